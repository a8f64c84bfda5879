/*
 * Wraps the backup server's HTTP calls and the on-chain identity lookup used for backup and
 * restore. Each method exposes its result as a LiveData of Resource that starts in the loading
 * state and is later replaced by success or error. The history query, upload, e-mail code and
 * backup-file methods each enqueue one Retrofit call and translate the server's result code into a
 * Resource with a user-facing message. requestBackup first builds its payload through
 * getBackupData, which signs a presentation with the device DID key and password-encrypts the
 * management mnemonic. addPrivateTask derives an address from a recovery phrase, asks the identity
 * registry contract whether that address is registered, and on success stores the DID and mnemonic
 * through KeyManager and prepares the wallet.
 */
package com.prilavia.metapass.data.source

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prilavia.qualator.core.contract.IdentityRegistry
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.qualator.core.protocol.MetaDelegator
import com.prilavia.qualator.core.wapper.NotSignTransactionManager
import com.prilavia.qualator.core.wapper.ZeroContractGasProvider
import com.prilavia.metapass.api.backup.BackupRequestDataVo
import com.prilavia.metapass.api.backup.BackupResponseVo
import com.prilavia.metapass.data.models.Backup
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.remote.BackupApiService
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.did.EmailCertCredential
import com.prilavia.metapass.data.source.remote.BackupFileVO
import com.prilavia.metapass.data.source.remote.EmailAuthVO
import com.prilavia.metapass.data.source.remote.ReqGetBackupEmailAuth
import com.prilavia.metapass.data.source.remote.ReqGetBackupFile
import com.prilavia.metapass.data.source.remote.ReqGetBackupHistory
import com.prilavia.metapass.util.backup.PBE
import com.prilavia.metapass.util.backup.PBEFile
import com.google.gson.Gson
import com.qualator.vc.VerifiablePresentation
import com.qualator.vc.VerifiableSignedJWT
import com.nimbusds.jose.JWSAlgorithm
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigInteger
import java.net.URI
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.utils.Numeric
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Server calls go through the injected BackupApiService, and stored credentials come from
 * ServiceDataSet. Key material and the DID come from the KeyManager singleton, using the
 * application context.
 */
class BackupRepository @Inject constructor(
        private val backupApiService: BackupApiService,
        private val serviceDataSet: ServiceDataSet,
        @ApplicationContext val context: Context) {

    /**
     * Looks up a backup tied to the e-mail and DID. Result codes 0 and 6 both post success with
     * the body's result, so an observer must inspect the Backup value, not the status, to know
     * whether a backup exists.
     */
    fun getBackupHistory(email: String, did: String): LiveData<Resource<Backup>> {
        val ret = MutableLiveData<Resource<Backup>>()
        // setValue runs synchronously and must be called on the main thread, so the caller sees
        // loading before the request is queued. The callbacks below use postValue, which works
        // from any thread.
        ret.setValue(Resource.loading(null))

        // enqueue returns at once, so ret is returned before any callback runs. Exactly one of
        // onResponse or onFailure later posts the final value.
        backupApiService.requestBackupSearch(email, did).enqueue(object: Callback<ReqGetBackupHistory> {
            override fun onResponse(call: Call<ReqGetBackupHistory>, response: Response<ReqGetBackupHistory>) {
                // isSuccessful covers only HTTP statuses 200 to 299. Any other status posts its
                // number as the error text; for example, a 404 becomes the message "404".
                if (response.isSuccessful) {
                    val data = response.body()
                    Timber.e("resultCode : ${data?.resultCode}")
                    when (data?.resultCode) {
                        0 -> {    // Success
                            ret.postValue(Resource.success(data?.result))
                        }
                        1 -> {    // Invalid Input Email
                            ret.postValue(Resource.error("파라미터 오류: 형식에 맞지 않는 이메일 주소입니다.", data?.result))
                        }
                        6 -> {    // Not Exist Backup Info
                            ret.postValue(Resource.success(data?.result))
                        }
                        else -> {
                            // Result codes not listed above land here and use the HTTP reason
                            // phrase as the message. So does a missing body, because a null data
                            // makes the when subject null.
                            ret.postValue(Resource.error(response.message(), null))
                        }
                    }
                } else {
                    Timber.e("response is failed: ${response.code()}")
                    ret.postValue(Resource.error(response.code().toString(), null))
                }
            }

            // Transport failures, such as no connection, a timeout or an unreadable body, arrive
            // here instead of in onResponse.
            override fun onFailure(call: Call<ReqGetBackupHistory>, t: Throwable) {
                Timber.e("${t.message}")
                var errorMessage = t.message ?: "알 수 없는 오류"
                // A failed host lookup is recognised only by this message text and is replaced
                // with a fixed connection-failure message. Any other exception posts its own
                // message, or an empty string when it has none.
                if (errorMessage.contains("No address associated with hostname")) {
                    ret.postValue(Resource.error("서버 접속에 실패하였습니다.\n잠시 후 다시 시도해주세요.", null))
                } else {
                    ret.postValue(Resource.error(t.message ?: "", null))
                }
            }

        })

        return ret
    }


    /**
     * Uploads an encrypted backup. The payload is built, signed and encrypted on the calling
     * thread before the request is queued. If there is no DID or no signer, the error is posted
     * without contacting the server.
     */
    fun requestBackup(password: String): LiveData<Resource<Boolean>> {
        val ret = MutableLiveData<Resource<Boolean>>()
        ret.setValue(Resource.loading(null))

        val requestData = getBackupData(password)
        if (requestData == null) {
            ret.postValue(Resource.error("백업데이터를 불러올 수 없습니다.", null))
            return ret
        }

        requestData.let {
            // Signs the Gson JSON of the payload, encoded as UTF-8 by Kotlin's default
            // toByteArray, and sends the signature together with the same object. Because the
            // signature covers this exact serialization, changing the fields of
            // BackupRequestDataVo changes what is signed.
            val signature = KeyManager.getInstance().signMessage(context, Gson().toJson(it).toByteArray())
            backupApiService.sendBackupFile(signature, it).enqueue(object: Callback<BackupResponseVo> {
                override fun onResponse(call: Call<BackupResponseVo>, response: Response<BackupResponseVo>) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        Timber.e("resultCode : ${data?.result_code}")

                        // Result-code errors carry false as data, while the HTTP failure branch
                        // below carries null. An observer can therefore tell a server rejection
                        // from a transport-level one by the data value.
                        when (data?.result_code) {
                            0 -> {    // Success
                                ret.postValue(Resource.success(true))
                            }
                            1 -> {    // Invalid Input Email
                                ret.postValue(Resource.error("파라미터 오류: 형식에 맞지 않는 이메일 주소입니다.", false))
                            }
                            7 -> {    // Fail Verify
                                ret.postValue(Resource.error("DID 서명 검증을 실패했습니다.", false))
                            }
                            10 -> {    // Invaild Request
                                ret.postValue(Resource.error("유효하지 않은 요청입니다.", false))
                            }
                            else -> {
                                ret.postValue(Resource.error(response.message(), false))
                            }
                        }
                    } else {
                        Timber.e("response is failed: ${response.code()}")
                        ret.postValue(Resource.error("유효하지 않은 요청입니다.", null))
                    }
                }

                override fun onFailure(call: Call<BackupResponseVo>, t: Throwable) {
                    Timber.e("${t.message}")
                    var errorMessage = t.message ?: "알 수 없는 오류"
                    if (errorMessage.contains("No address associated with hostname")) {
                        ret.postValue(Resource.error("서버 접속에 실패하였습니다.\n잠시 후 다시 시도해주세요.", null))
                    } else {
                        ret.postValue(Resource.error(t.message ?: "", null))
                    }
                }
            })
        }

        return ret
    }


    /**
     * Asks the server to send a verification code to the e-mail and delivers the body's
     * EmailAuthVO on code 0. Unlike in getBackupHistory, result code 6 is treated as an error
     * here.
     */
    fun requestEmailAuthCode(email: String): LiveData<Resource<EmailAuthVO>> {
        val ret = MutableLiveData<Resource<EmailAuthVO>>()
        ret.setValue(Resource.loading(null))

        Timber.e("email : ${email}")
        backupApiService.requestEmailAuthCode(email).enqueue(object: Callback<ReqGetBackupEmailAuth> {
            override fun onResponse(call: Call<ReqGetBackupEmailAuth>, response: Response<ReqGetBackupEmailAuth>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    Timber.e("resultCode : ${data?.resultCode}")
                    when (data?.resultCode) {
                        0 -> {    // Success
                            // Inside a numeric branch, data is known to be non-null, because a
                            // null body makes the subject null and falls through to else.
                            ret.postValue(Resource.success(data.result))
                        }
                        1 -> {    // Invalid Input Email
                            ret.postValue(Resource.error("형식에 맞지 않는 이메일 주소입니다.", null))
                        }
                        6 -> {    // Not Exist Backup Info
                            ret.postValue(Resource.error("해당 이메일로 백업된 정보가 없습니다.\n확인 후 다시 시도해주세요.", null))
                        }
                        10 -> {   // Invaild Request
                            ret.postValue(Resource.error("유효하지 않은 요청입니다.", null))
                        }
                        else -> {
                            ret.postValue(Resource.error(response.message(), null))
                        }
                    }
                } else {
                    Timber.e("response is failed: ${response.code()}")
                    ret.postValue(Resource.error("유효하지 않은 요청입니다." , null))
                }
            }

            override fun onFailure(call: Call<ReqGetBackupEmailAuth>, t: Throwable) {
                Timber.e("${t.message}")
                var errorMessage = t.message ?: "알 수 없는 오류"
                if (errorMessage.contains("No address associated with hostname")) {
                    ret.postValue(Resource.error("서버 접속에 실패하였습니다.\n잠시 후 다시 시도해주세요.", null))
                } else {
                    ret.postValue(Resource.error(t.message ?: "", null))
                }
            }
        })

        return ret
    }


    /**
     * Exchanges the auth token and the code the user entered for the backup file.
     */
    fun requestBackupFile(authToken: String, authCode: String): LiveData<Resource<BackupFileVO>> {
        val ret = MutableLiveData<Resource<BackupFileVO>>()
        ret.setValue(Resource.loading(null))

        backupApiService.requestBackupFile(authToken, authCode).enqueue(object: Callback<ReqGetBackupFile> {
            override fun onResponse(call: Call<ReqGetBackupFile>, response: Response<ReqGetBackupFile>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    Timber.e("resultCode : ${data?.resultCode}")

                    // Error codes 1 to 6 each carry a BackupFileVO built from the same number, so
                    // an observer can branch on the number instead of the message text. For
                    // example, code 4 (input limit exceeded) posts an error whose data is
                    // BackupFileVO(4). Other codes and HTTP failures carry null.
                    when (data?.resultCode) {
                        0 -> {    // Success
                            ret.postValue(Resource.success(data.result))
                        }
                        1 -> {    // Invalid Auth Token
                            ret.postValue(Resource.error("파라미터 오류: 올바르지 않은 인증코드 입니다.", BackupFileVO(1)))
                        }
                        2 -> {    // Invalid Token Time
                            ret.postValue(Resource.error("인증 유효시간을 초과되었습니다.\n인증번호 재요청 후 다시 시도해주세요.", BackupFileVO(2)))
                        }
                        3 -> {    // Already Processed
                            ret.postValue(Resource.error("이미 처리된 요청입니다.", BackupFileVO(3)))
                        }
                        4 -> {    // Fail Auth Token Limit
                            ret.postValue(Resource.error("인증번호 입력제한 횟수가 초과되었습니다.(3회)\n인증번호 재요청 후 다시 시도해주세요.", BackupFileVO(4)))
                        }
                        5 -> {    // Fail Verify Auth Token
                            ret.postValue(Resource.error("인증코드가 올바르지 않습니다.", BackupFileVO(5)))
                        }
                        6 -> {    // Fail Get Backup File
                            ret.postValue(Resource.error("백업파일이 존재하지 않습니다.", BackupFileVO(6)))
                        }
                        else -> {
                            ret.postValue(Resource.error(response.message(), null))
                        }
                    }
                } else {
                    Timber.e("response is failed: ${response.code()}")
                    ret.postValue(Resource.error(response.code().toString(), null))
                }
            }

            override fun onFailure(call: Call<ReqGetBackupFile>, t: Throwable) {
                Timber.e("${t.message}")
                var errorMessage = t.message ?: "알 수 없는 오류"
                if (errorMessage.contains("No address associated with hostname")) {
                    ret.postValue(Resource.error("서버 접속에 실패하였습니다.\n잠시 후 다시 시도해주세요.", null))
                } else {
                    ret.postValue(Resource.error(t.message ?: "", null))
                }
            }
        })

        return ret
    }


    /**
     * Builds the upload body, or returns null when the device has no DID or no ECDSA signer. The
     * body holds a signed presentation from the DID together with the management mnemonic
     * encrypted under the user's password.
     */
    private fun getBackupData(password: String): BackupRequestDataVo? {
        val did = KeyManager.getInstance().getDid(context)
        if (did == null) {
            return null
        }

        // Without the earlier app's e-mail credential, the wallet's e-mail certificate carries the e-mail.
        val vc : String? =
            serviceDataSet.getVcByNameAndTypeOfAA("METAPASSEmployeePresentation", "EmailCredential")
                ?: EmailCertCredential.find(context)?.serialized
        Timber.e("vc: ${vc}")

        // The presentation names the DID as holder, has the type BackupPresentation, and embeds
        // the single e-mail credential found above. That credential is null when neither source
        // has one.
        val vp = VerifiablePresentation()
        vp.holder = URI.create(did)
        vp.addTypes(Collections.singletonList("BackupPresentation"))
        vp.addVerifiableCredential(vc)

        val signer = KeyManager.getInstance().getECDSASigner(context) ?: return null

        // Signed as a JWT with ES256K under the signer's key id. The fourth argument is a fresh
        // random UUID string on every call, so two backups of the same data give different tokens.
        val vsjwt = VerifiableSignedJWT.sign(vp, JWSAlgorithm.ES256K, signer.getKid(), UUID.randomUUID().toString(), signer)

        val mnemonic = KeyManager.getInstance().getManagementMnemonic(context)
        var encryptedMnemonic : PBEFile? = null
        try{
            // PBE.create encrypts the UTF-8 bytes of the mnemonic with the password. An exception
            // is only printed, which leaves encryptedMnemonic null for the serialization below.
            encryptedMnemonic = PBE.create(password,
                mnemonic.toByteArray(StandardCharsets.UTF_8))
        } catch (ex : java.lang.Exception) {
            ex.printStackTrace()
        }

        val pbeStr = Gson().toJson(encryptedMnemonic)
        val token = vsjwt.serialize()
        // Build.MODEL, the device model name, fills the field the VO calls browser.
        val browser = Build.MODEL
        // The arguments are positional, in this order: token, encrypted mnemonic JSON, device
        // model, DID.
        return BackupRequestDataVo(
            token,
            pbeStr,
            browser,
            did
        )
    }



    /**
     * Restores an identity from a recovery phrase and reports progress as loading(0), then
     * loading(50) and loading(80), and finally success(100). Errors carry null data. The work runs
     * in a new CoroutineScope on Dispatchers.IO.
     */
    fun addPrivateTask(restoreMnemonic: String) : LiveData<Resource<Int>> {
        val ret = MutableLiveData<Resource<Int>>()
        ret.value = Resource.loading(0)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val delegate = MetaDelegator()
                // Going through entropy rebuilds the phrase in canonical form from the word list.
                // A phrase with an unknown word, a wrong length or a bad checksum throws here and
                // reaches the outer catch.
                val entropy = MnemonicUtils.generateEntropy(restoreMnemonic)
                val canonicalMnemonic = MnemonicUtils.generateMnemonic(entropy)
                // The seed uses no passphrase and the key is derived along
                // KeyManager.BIP44_META_PATH, so the same phrase always yields the same address.
                val seed = MnemonicUtils.generateSeed(canonicalMnemonic, null)
                val master = Bip32ECKeyPair.generateKeyPair(seed)
                val bip32ECKeyPair = Bip32ECKeyPair.deriveKeyPair(master, KeyManager.BIP44_META_PATH)
                // Keys.getAddress gives the hex address of the public key without a prefix, and
                // prependHexPrefix adds 0x.
                val address = Numeric.prependHexPrefix(Keys.getAddress(bip32ECKeyPair.publicKey))
                // The registry contract addresses come from MetaDelegator. Without them nothing
                // can be looked up, so the task ends with an error.
                val registryAddress = delegate.allServiceAddress
                if (registryAddress == null) {
                    ret.postValue(Resource.error("RegistryAddress is null",null))
                    return@launch
                }
                // Only read calls are made on this contract, and it is loaded with a
                // NotSignTransactionManager and a ZeroContractGasProvider.
                val identity: IdentityRegistry =
                    IdentityRegistry.load(
                        registryAddress.identityRegistry,
                        delegate.web3j,
                        NotSignTransactionManager(delegate.web3j),
                        ZeroContractGasProvider()
                    )

                ret.postValue(Resource.loading(50))
                try {
                    ret.postValue(Resource.loading(80))
                    // send() blocks until the node answers; this is acceptable only because the
                    // code runs on the IO dispatcher.
                    val isRegistered = identity.hasIdentity(address).send()
                    if (isRegistered) {
                        // The number returned by getEIN is turned into the DID string by
                        // MetaDelegator.einToDid.
                        val ein = identity.getEIN(address).send() as BigInteger
                        val did = delegate.einToDid(ein)
                        Timber.e("restore Did = $did")
                        // Stores the DID together with the phrase as it was passed in, not the
                        // canonical form derived above.
                        KeyManager.getInstance().setIdentity(context, did, restoreMnemonic)
                        // Phone verification, which follows, issues into the wallet: this device needs its holder key.
                        DidWalletService.getInstance(context).run { if (!hasIdentity()) createIdentity() }
                        // Marks credentials as issued and sets default favorites on the
                        // ServiceDataSet singleton, which is reached through getInstance rather
                        // than through the injected serviceDataSet.
                        ServiceDataSet.getInstance().updateHaveBeenIssuedVC(true)
                        ServiceDataSet.getInstance().setDefaultFavorites()
                        ret.postValue(Resource.success(100))
                    } else {
                        // An unregistered address is reported as an error result, not thrown.
                        ret.postValue(Resource.error("Don't has Identiy",null))
                    }

                } catch (e: Exception) {
                    // This inner catch covers the contract reads and the storage steps. The outer
                    // catch covers phrase parsing, key derivation and contract loading. Both post
                    // the exception message, or empty text when there is none.
                    Timber.e(e.message)
                    ret.postValue(Resource.error(e.message ?: "", null))
                }

            } catch (e:Exception) {
                Timber.e(e.message)
                ret.postValue(Resource.error(e.message ?: "", null))
            }
        }

        return ret
    }

}
