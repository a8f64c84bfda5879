/*
 * Gives each recovery stage a title text, and the three email stages share one title.
 */
package com.prilavia.metapass.recovery

enum class RecoveryStep(val status: String) {
    EMAIL_AUTH_CODE_REQUEST("복구하기"),
    EMAIL_AUTHENTICATE("복구하기"),
    EMAIL_AUTH_VIEW_MAINTAIN("복구하기"),
    INPUT_PASSWORD("복구 비밀번호 입력"),
    COMPLETE_RECOVERY("복구완료")
}
