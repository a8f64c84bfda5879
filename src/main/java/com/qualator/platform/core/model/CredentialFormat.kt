package com.qualator.platform.core.model

/** 자격증명 형식. */
enum class CredentialFormat { SD_JWT_VC }
