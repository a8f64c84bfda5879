/*
 * Names the three states a Resource can report: success, error or loading.
 */
package com.prilavia.metapass.data.models

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
