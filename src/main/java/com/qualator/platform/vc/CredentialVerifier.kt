/*
 * Verifies one serialized SD-JWT VC. It checks the format, reads iss from the still-unverified
 * payload, resolves that DID's document and passes both to the FormatVerifier registered for the
 * format, which returns the parsed Credential. After that, each optional client set on the Builder
 * can add a failure reason: trust registry, status list and catalog, plus a built-in expiry check.
 * Any exception thrown along the way becomes an invalid result that carries the exception's
 * message and no credential.
 */
package com.qualator.platform.vc

import com.qualator.platform.clients.CatalogPolicy
import com.qualator.platform.clients.CredentialCatalogClient
import com.qualator.platform.clients.StatusListClient
import com.qualator.platform.clients.TrustRegistryClient
import com.qualator.platform.core.model.Credential
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.did.DidResolver
import java.time.Instant

/** 검증기: 형식별 검증 위임 + DID 해석 + (상태/카탈로그/인가는 클라이언트 주입). */
class CredentialVerifier private constructor(builder: Builder) {
    private val resolver = builder.resolver
    /**
     * toMap copies the Builder's HashMap, so calling formatVerifier on the same Builder after
     * build() does not change verifiers that were already built.
     */
    private val formatVerifiers = builder.formatVerifiers.toMap()
    private val statusClient = builder.statusClient
    private val trustRegistry = builder.trustRegistry
    private val catalog = builder.catalog

    class Builder(
        internal val resolver: DidResolver,
    ) {
        internal val formatVerifiers = HashMap<com.qualator.platform.core.model.CredentialFormat, FormatVerifier>()
        internal var statusClient: StatusListClient? = null
        internal var trustRegistry: TrustRegistryClient? = null
        internal var catalog: CredentialCatalogClient? = null

        fun formatVerifier(
            format: com.qualator.platform.core.model.CredentialFormat,
            verifier: FormatVerifier,
        ) = apply { formatVerifiers[format] = verifier }

        fun statusClient(status: StatusListClient) = apply { this.statusClient = status }

        fun trustRegistry(trust: TrustRegistryClient) = apply { this.trustRegistry = trust }

        fun catalog(catalog: CredentialCatalogClient) = apply { this.catalog = catalog }

        fun build() = CredentialVerifier(this)
    }

    companion object {
        fun builder(resolver: com.qualator.platform.did.DidResolver) = Builder(resolver)

        private fun detectFormat(serialized: String): CredentialFormat {
            // Only a '~' separator is looked for, so any string containing one is treated as an
            // SD-JWT VC. The VcException thrown for anything else is caught in verify and reported
            // as a reason.
            return if (serialized.contains("~")) CredentialFormat.SD_JWT_VC else throw VcException("Unsupported credential format (SD-JWT VC only)")
        }

        /**
         * Unknown type names always match. "integer" accepts whole-valued numbers of any Number
         * type: 3.0 passes because floor(3.0) equals 3.0, while 2.5 fails because floor gives 2.0.
         */
        private fun matchesType(
            value: Any,
            type: String,
        ): Boolean =
            when (type) {
                "string" -> value is String
                "number" -> value is Number
                "integer" -> value is Number && value.toDouble() == Math.floor(value.toDouble())
                "boolean" -> value is Boolean
                "array" -> value is List<*>
                "object" -> value is Map<*, *>
                else -> true
            }

        /** 검증(서명 전) SD-JWT VC에서 iss(issuer DID) 추출 - Disclosure는 서명 후에만 검증되므로 파싱만. */
        private fun extractIssuer(serialized: String): String {
            return try {
                // limit = 2 keeps only the issuer-signed JWT before the first '~'. A token with no
                // '.' makes [1] throw, and that is wrapped below as "Cannot extract issuer".
                val jwt = serialized.split("~", limit = 2)[0]
                val payloadB64 = jwt.split(".")[1]
                val claims = com.nimbusds.jose.util.JSONObjectUtils.parse(
                    com.nimbusds.jose.util.Base64URL(payloadB64).decodeToString(),
                )
                (claims["iss"] as? String) ?: throw VcException("Missing iss")
            } catch (e: VcException) {
                // The VcException is rethrown as it is, so "Missing iss" is not hidden under the
                // generic wrapper in the next catch.
                throw e
            } catch (e: Exception) {
                throw VcException("Cannot extract issuer", e)
            }
        }
    }

    fun verify(serialized: String): VerificationResult {
        val reasons = mutableListOf<String>()
        return try {
            val format = detectFormat(serialized)
            val fv = formatVerifiers[format] ?: return VerificationResult(false, null, listOf("No verifier for format: $format"))

            val issuerDid = extractIssuer(serialized)
            // The DID document comes from the iss the token claims about itself. The format
            // verifier receives it together with the raw token.
            val doc = resolver.resolve(issuerDid).document
            val credential = fv.verify(serialized, doc)

            // Checks from here on append reasons instead of stopping, so one result can list
            // expiry, accreditation, revocation and schema problems together.
            credential.expiresAt?.let { if (it.isBefore(Instant.now())) reasons.add("Credential expired at $it") }
            // If isAccredited throws, the outer catch returns a result with a null credential even
            // when the signature was valid.
            trustRegistry?.let { if (!it.isAccredited(issuerDid)) reasons.add("Issuer not accredited: $issuerDid") }
            val status = credential.status
            if (statusClient != null && status != null && statusClient.isRevoked(status)) {
                reasons.add("Credential revoked")
            }
            if (catalog != null && credential.vct != null) {
                validateSchema(credential, reasons)
            }

            VerificationResult(reasons.isEmpty(), credential, reasons)
        } catch (e: Exception) {
            reasons.add(e.message ?: e.toString())
            VerificationResult(false, null, reasons)
        }
    }

    private fun validateSchema(
        credential: Credential,
        reasons: MutableList<String>,
    ) {
        try {
            val vct = credential.vct ?: return
            // catalog is non-null here because verify calls this only after checking catalog !=
            // null.
            val schema = catalog!!.schema(vct)
            for (required in CatalogPolicy.requiredClaims(schema)) {
                if (credential.claim(required) == null) reasons.add("Missing required claim: $required")
            }
            for ((name, type) in CatalogPolicy.propertyTypes(schema)) {
                val value = credential.claim(name) ?: continue
                if (!matchesType(value, type)) reasons.add("Claim type mismatch: $name expected $type")
            }
        } catch (e: Exception) {
            reasons.add("Schema validation failed: ${e.message}")
        }
    }
}
