package com.prilavia.metapass.activity

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.home.HomeFragment
import com.prilavia.metapass.util.NFCUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class HostCardEmulatorService : Hilt_HostCardEmulatorService() {

    /**
     * HCEService
     *
     * onDeactivated : NFC 트랜잭션 종료시 호출
     * AID : 어플리케이션 id
     * prefix : 프로토콜 예외처리/ 응답 헤더 참조
     */

    companion object {

        const val TAG = "CARD_EMU"

        //HCE 서비스와 매칭되는 AID 값
        const val AID: String = "A00000009980"

        //Select AID command
        const val SELECT_INS: String = "A4"
        const val DEFAULT_CLA: String = "00"
        private val SELECT_APDU: ByteArray = buildSelectApdu(AID)

        //Minimun APDU comman length
        const val MIN_APDU_LENGTH = 12

        //Exception
        const val CLA_NOT_SUPPORTED: String = "6E00"
        const val INS_NOT_SUPPORTED: String = "6D00"

        // Status codes
        const val STATUS_SUCCESS: String = "9000"
        const val STATUS_FAILED: String = "6F00"

        // Message : RX
        const val APDU_COMMAND = "APDU_COMMAND"
        const val INCOME_COMMAND = "INCOME_COMMAND"

        // Select AID
        private const val SELECT_APDU_HEADER = "00A40400"

        /**
         * Lc is the AID's byte count: the 12-hex-char AID gives 6, formatted "06" after header
         * 00A40400.
         */
        private fun buildSelectApdu(aid: String): ByteArray {
            // Format: [CLASS | INSTRUCTION | PARAMETER 1 | PARAMETER 2 | LENGTH | DATA]
            return NFCUtils.hexStringToByteArray(
                SELECT_APDU_HEADER + String.format(
                    "%02X",
                    aid.length / 2
                ) + aid
            )
        }
    }

    override fun onDeactivated(reason: Int) {
        Timber.d("Deactivated: $reason")
    }

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray? {

        val dataIntent = Intent(APDU_COMMAND)

        if (commandApdu == null) {
            // A null command is answered with 6F00 rather than with null.
            return NFCUtils.hexStringToByteArray(STATUS_FAILED)
        }
        val hexCommandApdu = NFCUtils.toHex(commandApdu)
        Timber.e(hexCommandApdu)

        dataIntent.putExtra(APDU_COMMAND, "\nincome Data: $hexCommandApdu")
        // Every non-null command is echoed to local listeners before any check runs.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(dataIntent)

        // 1. ISO7816-4 에서 규정 하고 있는 첫바이트는 명령의 Class byte
        //    이 정보를 기준으로 해당 ADPU를 지원하지 않는 CLA 인 경우 예외처리 한다.
        if (hexCommandApdu.take(2) != DEFAULT_CLA) {
            return NFCUtils.hexStringToByteArray(CLA_NOT_SUPPORTED)
        }

        // 2. 들어온 커맨드 APDU의 16진 문자열 최소 길이는 12자(6바이트) 이다.
        //    이 길이보다 작을 경우라면 예외처리 한다.
        if (hexCommandApdu.length < MIN_APDU_LENGTH) {
            // 12 hex chars equal 6 bytes.
            return NFCUtils.hexStringToByteArray(STATUS_FAILED)
        }

        // 3. ISO7816-4 에서 규정 하고 있는 두번째 바이트는 명령의 Instruction byte
        //    0xA4 커맨드는 선택을 하게 되고, 
        if (hexCommandApdu.substring(2, 4) != SELECT_INS) {
            return NFCUtils.hexStringToByteArray(INS_NOT_SUPPORTED)
        }

        // 4. 마지막으로 선택된 AID 가 HCE 서비스와 매칭 되는지 확인한다. 
        if (hexCommandApdu.length >= 22 && hexCommandApdu.substring(10, 22) == AID) {
            // 마지막으로 매칭 되는 AID 일 경우에 원하는 데이터를 응답한다.
            val csn = AppPreferences(applicationContext).getCSN()
            // The AID sits at hex offsets 10 to 22: 8 chars of CLA, INS, P1 and P2, 2 of Lc, then
            // 12. No stored CSN also yields 6F00.
            return if (csn != null) {
                // The response is the CSN string's UTF-8 bytes then 9000; e.g. "12" gives 31 32 90
                // 00.
                val csnBytes = csn.toByteArray()
                val csnHex = NFCUtils.toHex(csnBytes)
                Timber.e("$csn$STATUS_SUCCESS " + NFCUtils.hexStringToByteArray(csnHex + STATUS_SUCCESS))
                // HomeFragment listeners are notified only when a CSN is actually sent.
                val intent = HomeFragment.newLocalBroadcastIntent()
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                NFCUtils.hexStringToByteArray(csnHex + STATUS_SUCCESS)
            } else NFCUtils.hexStringToByteArray(STATUS_FAILED)
        } else {
            // A command too short to hold the AID, or a different AID, is reported to listeners
            // and answered with 6F00.
            dataIntent.putExtra(APDU_COMMAND, "\n연결에 실패하였습니다.")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(dataIntent)
            return NFCUtils.hexStringToByteArray(STATUS_FAILED)
        }
    }
}
