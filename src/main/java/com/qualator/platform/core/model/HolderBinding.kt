package com.qualator.platform.core.model

import com.qualator.platform.core.crypto.PublicJwk

/** 보유자 키 바인딩. */
data class HolderBinding(val holderKey: PublicJwk)
