package com.qualator.platform.core.crypto

/** Supported signing algorithms. */
enum class Algorithm { ES256 }
