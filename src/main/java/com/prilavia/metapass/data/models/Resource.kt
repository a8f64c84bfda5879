/*
 * Wraps an optional result with a Status; the companion factories build one instance for each
 * state.
 */
package com.prilavia.metapass.data.models

data class Resource<out T>(val status: Status, val data: T?, val message: String?, var code : Int? = null, val errorBody : String? = null) {

    companion object {
        //result Success
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)

        //result Error
        fun <T> error(msg : String , data: T?, code : Int? = null, errorBody : String? = null) = Resource(Status.ERROR, data, msg, code, errorBody)

        //result Loading
        fun <T> loading(data: T?) = Resource(Status.LOADING, data, null)

    }

}
