/*
 * Lists pass certificate states, each carrying a string identical to its name. stringOf maps such
 * a string back to its constant.
 */
package com.prilavia.metapass.data.models

enum class PassCertStatus(val value: String) {
    NONE("NONE"),
    OPEN("OPEN"),
    ADMIN_DENIED("ADMIN_DENIED"),
    AUTO_DENIED("AUTO_DENIED"),
    ACTIVE("ACTIVE"),
    EXPIRED("EXPIRED"),
    USER_REVOKE("USER_REVOKE"),
    ADMIN_REVOKE("ADMIN_REVOKE");

    companion object {
        /**
         * Matching is exact and case-sensitive. "ACTIVE" gives ACTIVE, but "active" or any unknown
         * string gives NONE. A new constant needs its own branch here, or it also maps to NONE.
         */
        fun stringOf(v: String): PassCertStatus {
            return when (v) {
                OPEN.value -> OPEN
                ADMIN_DENIED.value -> ADMIN_DENIED
                AUTO_DENIED.value -> AUTO_DENIED
                ACTIVE.value -> ACTIVE
                EXPIRED.value -> EXPIRED
                USER_REVOKE.value -> USER_REVOKE
                ADMIN_REVOKE.value -> ADMIN_REVOKE
                else -> NONE
            }
        }
    }
}
