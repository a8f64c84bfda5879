/*
 * Drives the restore flow in three steps: request a code for an e-mail, enter the code while a
 * countdown runs, then enter the backup password. Each server call returns LiveData from the
 * repository; the screen observes the result and feeds it back through setEmailAuthVO or
 * setBackupFileVO, which move the step on. The one CountDownTimer is started, restarted and
 * cancelled as the steps change. The decrypted phrase is passed back into addPrivateTask.
 */
package com.prilavia.metapass.recovery

import android.os.CountDownTimer
import android.util.Patterns
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.prilavia.metapass.Event
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.BackupRepository
import com.prilavia.metapass.data.source.remote.BackupFileVO
import com.prilavia.metapass.data.source.remote.EmailAuthVO
import com.prilavia.metapass.util.backup.PBE
import com.prilavia.metapass.util.backup.PBEFile
import java.nio.charset.StandardCharsets
import javax.inject.Inject

/**
 * Restore from the server backup: e-mail code request, code entry (3 tries, 3 minutes), then the
 * backup password that decrypts the recovery phrase.
 */
class RecoveryViewModel @Inject constructor(
    private val backupRepository: BackupRepository
) : ViewModel() {

    /**
     * 180000 ms is three minutes. It is both the timer length and the first value shown, which
     * formats as 03:00.
     */
    private val lifeTime = 180000L
    private val maxPasswordTry = 10

    private var emailAuthVO: EmailAuthVO? = null
    private var backupFileVO: BackupFileVO? = null
    private var passwordTryCnt = 0
    /**
     * Reset only by setEmailAuthVO and raised only by updateAuthCodeError. Nothing here acts when
     * it reaches 3; it only appears in the error text.
     */
    var tryCnt = 0

    private val _recoveryStep = MutableLiveData(RecoveryStep.EMAIL_AUTH_CODE_REQUEST)
    val recoveryStep: LiveData<RecoveryStep> = _recoveryStep
    /**
     * True only in the INPUT_PASSWORD step, and false for every other step.
     */
    val isPasswordStep: LiveData<Boolean> = Transformations.map(recoveryStep) { it == RecoveryStep.INPUT_PASSWORD }

    val closeEvent = MutableLiveData<Event<Unit>>()
    val finishedLifeTimeEvent = MutableLiveData<Event<Unit>>()
    val completeInputAuthCodeEvent = MutableLiveData<Event<Unit>>()
    val overPasswordLimitEvent = MutableLiveData<Event<Unit>>()

    val email = MutableLiveData("")
    val authCode = MutableLiveData("")
    val password = MutableLiveData("")

    private val _authCodeError = MutableLiveData<String?>(null)
    val authCodeError: LiveData<String?> = _authCodeError
    private val _passwordError = MutableLiveData<String?>(null)
    val passwordError: LiveData<String?> = _passwordError

    val emailFocused = MutableLiveData(false)
    val authCodeFocused = MutableLiveData(false)
    val passwordFocused = MutableLiveData(false)

    /**
     * Any view id other than email or authCode is counted as the password field.
     */
    val onFocusedListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.email -> emailFocused.value = hasFocus
            R.id.authCode -> authCodeFocused.value = hasFocus
            else -> passwordFocused.value = hasFocus
        }
    }

    private val _reRequestable = MutableLiveData(false)
    val reRequestable: LiveData<Boolean> = _reRequestable

    private val viewLifeTime = MutableLiveData(lifeTime)
    val inputLifeTimeText: LiveData<String> = Transformations.map(viewLifeTime) {
        // Minutes are whole minutes and seconds are what is left. For example, 125000 ms gives
        // 125000/60000 = 2 and 125000/1000 % 60 = 5, so the text is 02:05.
        String.format("%02d:%02d", it / 60000, it / 1000 % 60)
    }

    /**
     * Ticks once a second and only updates the shown time; reaching zero fires
     * finishedLifeTimeEvent and does not change the step.
     */
    private val timer: CountDownTimer = object : CountDownTimer(lifeTime, 1000L) {
        override fun onTick(remainTime: Long) {
            viewLifeTime.value = remainTime
        }

        override fun onFinish() {
            finishedLifeTimeEvent.value = Event(Unit)
        }
    }

    /**
     * EMAIL_AUTH_VIEW_MAINTAIN keeps the current step, so the code entry stays as it is.
     */
    fun setStep(step: RecoveryStep) {
        if (step == RecoveryStep.EMAIL_AUTH_VIEW_MAINTAIN) return
        // Going back to the request step stops the countdown and clears any code and error left
        // from the last attempt.
        if (step == RecoveryStep.EMAIL_AUTH_CODE_REQUEST) {
            timer.cancel()
            authCode.value = ""
            _authCodeError.value = null
        }
        _recoveryStep.value = step
    }

    fun backStep() {
        // Back from code entry returns to the request step; back from any other step closes the
        // flow.
        if (recoveryStep.value == RecoveryStep.EMAIL_AUTHENTICATE) {
            setStep(RecoveryStep.EMAIL_AUTH_CODE_REQUEST)
        } else {
            closeEvent.value = Event(Unit)
        }
    }

    fun onEmailTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        _reRequestable.value = Patterns.EMAIL_ADDRESS.matcher(s).matches()
    }

    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        _authCodeError.value = null
        // The error clears on every edit, and the event fires when the code reaches exactly six
        // characters.
        if (s.length == 6) completeInputAuthCodeEvent.value = Event(Unit)
    }

    /**
     * A null e-mail is sent as an empty string.
     */
    fun requestEmailAuthCode(): LiveData<Resource<EmailAuthVO>> =
        backupRepository.requestEmailAuthCode(email.value ?: "")

    /**
     * A sent code opens the code entry with a fresh count and timer.
     */
    fun setEmailAuthVO(vo: EmailAuthVO?) {
        emailAuthVO = vo
        tryCnt = 0
        authCode.value = ""
        _authCodeError.value = null
        _recoveryStep.value = RecoveryStep.EMAIL_AUTHENTICATE
        // Cancelling before starting makes a re-request restart the full three minutes instead of
        // running two timers.
        timer.cancel()
        timer.start()
    }

    fun authenticateAuthCode(): LiveData<Resource<BackupFileVO>> =
        backupRepository.requestBackupFile(emailAuthVO?.authToken ?: "", authCode.value ?: "")

    fun updateAuthCodeError() {
        // Incremented before the message is built, so the first miss reads (1/3).
        tryCnt++
        _authCodeError.value = "인증번호가 일치하지 않습니다. ($tryCnt/3)"
    }

    fun setBackupFileVO(vo: BackupFileVO?) {
        backupFileVO = vo
        // Stopped here so that expiry cannot fire while the user is entering the password.
        timer.cancel()
        setStep(RecoveryStep.INPUT_PASSWORD)
    }

    /**
     * Decrypts the backed-up recovery phrase with the entered password. Null on a wrong password;
     * the tenth wrong one fires overPasswordLimitEvent.
     */
    fun authenticatePassword(): String? {
        return try {
            // Any exception from parsing the keystore JSON or from decryption counts as one failed
            // try, not only a wrong password.
            val pbeFile = Gson().fromJson(backupFileVO?.keystore, PBEFile::class.java)
            val mnemonic = String(PBE.decrypt(password.value ?: "", pbeFile), StandardCharsets.UTF_8)
            _passwordError.value = null
            mnemonic
        } catch (e: Exception) {
            passwordTryCnt++
            _passwordError.value = "비밀번호가 일치하지 않습니다.\n확인 후 다시 시도해주세요. ($passwordTryCnt/$maxPasswordTry)"
            // Uses >= rather than ==, so each failure after the tenth fires the event again.
            if (passwordTryCnt >= maxPasswordTry) overPasswordLimitEvent.value = Event(Unit)
            null
        }
    }

    fun addPrivateTask(restoreMnemonic: String): LiveData<Resource<Int>> =
        backupRepository.addPrivateTask(restoreMnemonic)

    override fun onCleared() {
        // Stops the timer so that it no longer posts ticks once the view model is cleared.
        timer.cancel()
    }
}
