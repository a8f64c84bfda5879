/*
 * Abstract base for certificate models: subclasses supply the type, dates and title, while the
 * base formats the dates and holds an observable turned-over flag.
 */
package com.prilavia.metapass.data.models

import androidx.databinding.ObservableBoolean
import com.prilavia.metapass.util.DatetimeUtils

/**
 * 각 타입별 인증서 내용을 담을 껍데기 추상 클래스. createdAt, expiredAt 필드를 항상 가진다.
 */
abstract class Certification {
    abstract val certType: CertType
    abstract var createdAt: String?
    abstract var expiredAt: String?
    abstract var aaTitle: String?

    private val turnedOver = ObservableBoolean(false)

    fun isTurnedOver(): ObservableBoolean = turnedOver

    /**
     * A null date falls back to "" here and to "-" in getExpiredDate before formatting.
     */
    fun getIssuanceDate(): String {
        return DatetimeUtils.timestampToDate(createdAt ?: "")
    }

    fun getExpiredDate(): String {
        return DatetimeUtils.timestampToDate(expiredAt ?: "-")
    }

    /**
     * Each call flips the flag, so two calls restore it.
     */
    fun turnOver() {
        turnedOver.set(!turnedOver.get())
    }
}
