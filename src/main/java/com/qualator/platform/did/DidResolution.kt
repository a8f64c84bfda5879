package com.qualator.platform.did

import com.qualator.platform.core.model.DidDocument

/** Result of resolving a DID. */
data class DidResolution(
    val document: DidDocument,
    val metadata: ResolutionMetadata,
)
