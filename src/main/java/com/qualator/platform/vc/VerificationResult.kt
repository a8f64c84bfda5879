/*
 * Outcome of a verification: a validity flag, the parsed credential if any, and the reasons.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.model.Credential

data class VerificationResult(
    val valid: Boolean,
    val credential: Credential?,
    val reasons: List<String>,
)
