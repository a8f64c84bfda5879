/*
 * Pairs each result constant with the string it is compared against.
 */
package com.prilavia.metapass.data.source.remote

enum class ResultValue(val value: String) {
    SUCCESS("SUCCESS"),
    FAIL("FAIL");

    companion object {
        /**
         * Returns true only for exactly "SUCCESS"; "FAIL" and any other text give false.
         */
        fun stringOf(v: String): Boolean {
            return v == SUCCESS.value
        }
    }
}
