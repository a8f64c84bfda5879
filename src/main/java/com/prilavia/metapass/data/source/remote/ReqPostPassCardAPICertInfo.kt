/*
 * Body for postCertInfo in PassApiService; Gson writes the visit_dept, visit_name and visit_reason
 * keys from the properties of the same names.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ReqPostPassCardAPICertInfo(
    @SerializedName("visit_dept")
    var visit_dept: String,
    @SerializedName("visit_name")
    var visit_name: String,
    @SerializedName("visit_reason")
    var visit_reason: String
)
