package com.qualator.platform.did

import java.time.Instant

/** Metadata describing a DID resolution. */
data class ResolutionMetadata(
    val contentType: String,
    val retrieved: Instant?,
    val cached: Boolean,
)
