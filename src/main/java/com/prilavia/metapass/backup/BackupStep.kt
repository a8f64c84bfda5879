/*
 * Lists the backup flow steps, each with a status label; two share one.
 */
package com.prilavia.metapass.backup

enum class BackupStep(val status: String) {
    CHECK_BACKUP_HISTORY("백업하기"),
    INPUT_EMAIL("백업하기"),
    INPUT_PASSWORD("백업 비밀번호 설정"),
    CHECK_PASSWORD("백업 비밀번호 확인"),
    BACKUP_COMPLETE("백업 완료")
}
