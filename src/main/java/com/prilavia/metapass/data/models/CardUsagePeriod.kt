/*
 * Holds a card's start and end date strings and reformats either one through
 * DatetimeUtils.getCardUsageTime when asked.
 */
package com.prilavia.metapass.data.models

import com.prilavia.metapass.util.DatetimeUtils
import java.text.ParseException

data class CardUsagePeriod (
    val startDate: String,
    val endData: String
){
    /**
     * A ParseException is declared here, not caught, so callers must handle it.
     */
    @Throws(ParseException::class)
    fun getConvertedStartDate(): String {
        return DatetimeUtils.getCardUsageTime(startDate)
    }

    @Throws(ParseException::class)
    fun getConvertedEndDate(): String {
        return DatetimeUtils.getCardUsageTime(endData)
    }
}
