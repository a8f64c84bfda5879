package com.qualator.platform.wallet

import com.qualator.platform.core.error.PlatformException

/**
 * 발급 흐름의 어느 단계에서 실패했는지를 담는다.
 */
class IssuanceException(
    val step: String,
    val code: String?,
    val description: String?,
) : PlatformException("$step failed: ${description ?: code ?: "unknown"}")
