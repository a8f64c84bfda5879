/*
 * Successful response with no body; keeps the HTTP status code.
 */
package com.prilavia.metapass.data.source.remote

@Suppress("UNUSED")
class ApiEmptyResponse<T>(val code: Int) : ApiResponse<T>()
