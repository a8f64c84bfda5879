/*
 * Single-method contract that turns one input string into a formatted string.
 */
package com.prilavia.metapass.api.authAPI.model

interface Formatter {
    fun format(data: String): String
}
