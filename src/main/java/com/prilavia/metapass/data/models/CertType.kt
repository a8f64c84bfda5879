/*
 * Names four certificate kinds, each with a Korean display label string.
 */
package com.prilavia.metapass.data.models

enum class CertType(val value: String) {
    EMPLOYEE_ID("모바일사원증"),
    PASS("모바일출입증"),
    MOBILE("휴대폰 인증서"),
    EMAIL("이메일 인증서")
}
