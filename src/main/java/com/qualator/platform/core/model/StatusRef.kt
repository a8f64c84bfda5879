package com.qualator.platform.core.model

/** 상태 목록 URI와 그 안의 인덱스. */
data class StatusRef(val uri: String, val index: Long)
