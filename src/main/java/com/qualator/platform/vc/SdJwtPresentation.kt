package com.qualator.platform.vc

import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.model.Credential

/**
 * From a stored SD-JWT VC, select exactly which claims to disclose and sign
 * a Key Binding JWT with the holder key.
 */
class SdJwtPresentation private constructor(
    private val issuerJwt: String,
    disclosuresByName: Map<String, String>,
) {
    /**
     * Copied so later changes to the caller's map do not alter what can be disclosed.
     */
    private val disclosuresByName = LinkedHashMap(disclosuresByName)
    /**
     * Keeps first-selection order and drops repeats, so disclosing a claim twice emits it once.
     */
    private val selected = LinkedHashSet<String>()

    /** Disclose exactly these (top-level) claims. @throws VcException if a path was never selectively disclosable. */
    fun disclose(vararg claimPaths: String): SdJwtPresentation {
        for (path in claimPaths) {
            // Throws on the first unknown path; paths earlier in the same call stay selected.
            if (path !in disclosuresByName) throw VcException("Not a selectively-disclosable claim: $path")
            selected += path
        }
        return this
    }

    /**
     * Build the presentation: core (issuer JWT + selected disclosures) followed by
     * a Key Binding JWT signed by [holder] (aud = verifier, nonce = challenge).
     */
    fun present(holder: CredentialSigner, audience: String, nonce: String): String {
        val core = core()
        // The hash covers the issuer JWT plus the selected disclosures, including the trailing
        // '~', so it must be taken over exactly the string that is sent.
        val sdHash = SdJwtCodec.sha256Base64Url(core.toByteArray(Charsets.US_ASCII))
        return core + KeyBindingJwt.create(holder, sdHash, audience, nonce)
    }

    private fun core(): String {
        // The core always ends with '~', so the Key Binding JWT is appended directly. With nothing
        // selected, the core is "issuerJwt~".
        val sb = StringBuilder(issuerJwt).append('~')
        for (name in selected) sb.append(disclosuresByName[name]).append('~')
        return sb.toString()
    }

    companion object {
        fun from(sdJwtVc: Credential): SdJwtPresentation {
            val parts = sdJwtVc.serialized.split("~")
            val byName = LinkedHashMap<String, String>()
            for (i in 1 until parts.size) {
                val encoded = parts[i]
                // Skip empty segments and any trailing JWT (key binding).
                if (encoded.isEmpty() || '.' in encoded) continue
                val d = Disclosure.parse(encoded)
                // A later disclosure with the same name replaces the earlier one.
                byName[d.name] = encoded
            }
            return SdJwtPresentation(parts[0], byName)
        }
    }
}
