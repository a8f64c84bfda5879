/*
 * Groups integer result codes, with zero for success and negative values for the other outcomes.
 */
package com.prilavia.metapass.data.models

import androidx.annotation.IntDef

object RequestUidStatus {
    const val SUCCESS = 0
    const val NO_PARAMS = -2
    const val DECRYPT_FAILED = -4
    const val NO_NUMBER = -5
    const val NO_CARD = -6
    const val UNAVAILABLE_SITE_TOKEN = -7
    const val UID_DB_FAILED = -8

    /**
     * The source-only IntDef lets lint flag Int values outside these seven constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SUCCESS,NO_PARAMS,DECRYPT_FAILED,NO_NUMBER,NO_CARD,UNAVAILABLE_SITE_TOKEN,UID_DB_FAILED)
    annotation class RequestUidStatus
}
