/*
 * Holds current and minimum version strings from JSON, and turns each into a Long through
 * SplashActivity.getVersionToInt when asked.
 */
package com.prilavia.metapass.api.authAPI.model

import com.prilavia.metapass.activity.SplashActivity
import com.google.gson.annotations.SerializedName

data class DataVo(@SerializedName("current") var current: String, @SerializedName("min") var min:String){

    fun getCurrentVersion() : Long {
        return SplashActivity.getVersionToInt(current)
    }

    fun getMinVersion() : Long {
        return SplashActivity.getVersionToInt(min)
    }
}
