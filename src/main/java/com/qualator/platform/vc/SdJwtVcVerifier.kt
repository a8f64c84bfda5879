/*
 * Checks an SD-JWT VC against its issuer's DID document and turns it into a Credential. The
 * serialized string is split on "~". The first piece is the issuer JWT: its header kid picks the
 * verification method, and SdJwtCodec checks its signature. Later pieces count as disclosures only
 * if their digest is in the signed _sd list.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.model.Credential
import com.qualator.platform.core.model.DidDocument
import com.nimbusds.jose.util.Base64URL
import com.nimbusds.jose.util.JSONObjectUtils
import java.time.Instant

/** SD-JWT 발급본 검증. 발급자 서명과 딸려온 disclosure 무결성을 확인한다.
 *  Key Binding JWT(KB-JWT) 세그먼트는 여기서 무시한다. */
class SdJwtVcVerifier : FormatVerifier {

    override fun verify(serialized: String, issuerDocument: DidDocument): Credential {
        // Example: "a.b.c~D1~D2~" splits into ["a.b.c", "D1", "D2", ""], and the filter below
        // drops the trailing empty piece.
        val parts = serialized.split("~")
        val jwt = parts[0]
        val header = parseSegment(jwt.split(".")[0])
        val kid = header["kid"] as? String
        // Any alg other than ES256, a missing one included, throws before any key lookup.
        val alg = algorithmOf(header["alg"] as? String)

        // The key comes from the issuer document rather than the token, so the signature check
        // only passes with a key that document lists.
        val vm = issuerDocument.findVerificationMethod(kid.orEmpty())
            ?: throw VcException("kid not found in issuer DID document: $kid")

        val payload = SdJwtCodec.verifyJwt(jwt, Jwks.toPublicKey(vm.publicKey), alg)

        // 발급자가 서명한 _sd(digest 목록) — 진짜는 여기 들어있는 digest 안에서만 나온다.
        @Suppress("UNCHECKED_CAST")
        val sdDigests = HashSet<String>((payload["_sd"] as? List<String>).orEmpty())

        // 가시 클레임 = 등록 클레임 외 항목. 그 위에 무결성이 확인된 disclosure만 얹는다.
        val visible = payload.filterKeys { it !in SdJwtClaims.REGISTERED }.toMutableMap<String, Any?>()

        // Pieces containing "." are skipped. A disclosure whose name matches a visible payload
        // claim overwrites that claim.
        for (seg in parts.subList(1, parts.size).filter { it.isNotEmpty() && "." !in it }) {
            val d = Disclosure.parse(seg)
            if (d.digest() !in sdDigests) throw VcException("Disclosure digest not present in _sd: ${d.name}")
            visible[d.name] = d.value
        }

        // iat is required, so the cast throws if it is absent or not a number; exp is optional and
        // becomes null.
        val issuedAt = Instant.ofEpochSecond((payload["iat"] as Number).toLong())
        val expiresAt = (payload["exp"] as? Number)?.let { Instant.ofEpochSecond(it.toLong()) }

        return SdJwtVcCredential(
            serialized = serialized,
            vctValue = payload["vct"] as? String ?: throw VcException("SD-JWT VC missing vct"),
            issuer = payload["iss"] as? String ?: throw VcException("SD-JWT VC missing iss"),
            subject = payload["sub"] as? String,
            issuedAt = issuedAt,
            expiresAt = expiresAt,
            status = SdJwtClaims.parseStatus(payload),
            holderBinding = SdJwtClaims.parseCnf(payload),
            claims = visible,
        )
    }

    /**
     * Only used for the JWT header; Base64URL decoding and JSON errors both come out as
     * VcException.
     */
    private fun parseSegment(base64url: String): Map<String, Any?> = try {
        JSONObjectUtils.parse(Base64URL(base64url).decodeToString())
    } catch (e: Exception) {
        throw VcException("Invalid JWT header", e)
    }

    private fun algorithmOf(alg: String?): Algorithm =
        if (alg == "ES256") Algorithm.ES256 else throw VcException("Unsupported alg (ES256 only): $alg")
}
