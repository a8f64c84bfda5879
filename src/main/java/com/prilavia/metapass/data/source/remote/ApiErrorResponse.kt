/*
 * Failure result: status code, message to show, and raw error body.
 */
package com.prilavia.metapass.data.source.remote

data class ApiErrorResponse<T>(val errorCode: Int, val errorMessage: String, val errorBody: String? = null) :
    ApiResponse<T>()
