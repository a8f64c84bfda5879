/*
 * Successful result wrapping the body that create found non-null.
 */
package com.prilavia.metapass.data.source.remote

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
