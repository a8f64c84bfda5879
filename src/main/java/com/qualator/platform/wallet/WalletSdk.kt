package com.qualator.platform.wallet

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.KeyBackend
import com.qualator.platform.core.error.PlatformException
import com.qualator.platform.core.model.Credential
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.core.model.StatusRef
import com.qualator.platform.did.DidResolver
import com.qualator.platform.did.KeyProof
import com.qualator.platform.oid4vc.DelegationRequest
import com.qualator.platform.oid4vc.Grants
import com.qualator.platform.vc.CredentialVerifier
import com.qualator.platform.vc.DelegationStatusProof
import com.qualator.platform.vc.SdJwtPresentation
import com.qualator.platform.vc.SdJwtVcBuilder
import com.qualator.platform.vc.SdJwtVcVerifier
import com.nimbusds.jose.util.JSONObjectUtils
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.ParseException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The Wallet SDK.
 *
 * - Accepts credential offers and requests credentials bound to the holder key.
 * - [present] signs selective-disclosure presentations with the holder's own `holderKeys.signer`.
 * - [approveDelegation] requires a verified [UserAuth] and lets the user's own key issue a
 *   delegation VC; [revokeDelegation] revokes it through the status client.
 * - [exportBackup]/[importBackup] move an encrypted blob of the held credentials. Whether a
 *   restored credential can still be presented with this wallet's key is reported by [isPresentable].
 */
class WalletSdk(
    private val config: WalletConfig,
    private val holderKeys: KeyBackend,
    private val resolver: DidResolver,
    private val storage: CredentialStore? = null,
) {

    data class WalletConfig(
        val holderDid: String,
        val holderKid: String,
        val alg: Algorithm = Algorithm.ES256,
    )

    data class OfferResult(
        val issuerBaseUrl: String,
        val preAuthorizedCode: String?,
        val issuerState: String? = null,
        val credentialConfigurationIds: List<String> = emptyList(),
        val txCodeSpec: TxCodeSpec? = null,
    )

    data class TxCodeSpec(val length: Int?, val inputMode: String?)

    data class PresentationRequest(
        val vct: String,
        val disclose: List<String> = emptyList(),
        val audience: String,
        val nonce: String,
    )

    /** Proof the holder authenticated (e.g. biometric) before approving a delegation. */
    data class UserAuth(val method: String, val verified: Boolean) {
        companion object {
            fun biometric() = UserAuth(method = "biometric", verified = true)
        }
    }

    private var delegationStorage: CredentialStore? = null
    private var statusClient: DelegationStatusClient? = null
    private var walletAttestation: ((String) -> Map<String, String>)? = null

    // Every held credential is verified before it is stored.
    private val verifier: CredentialVerifier =
        CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).build()
    /**
     * Copy-on-write lets `credentials`, `present` and `persist` iterate a stable snapshot while
     * other calls add or remove entries.
     */
    private val store = CopyOnWriteArrayList<Credential>()

    /**
     * Runs during construction, in declaration order, so only `verifier` and `store` (declared
     * above) exist here. `delegations`, `random` and `http` are declared below and are still
     * unset, so this block must not touch them. Saved credentials that no longer verify are
     * dropped silently and are not re-saved until the next persist.
     */
    init {
        // Load previously saved credentials, keeping only those that still verify.
        storage?.loadAll()?.forEach { serialized -> verifier.verify(serialized).credential?.let { store.add(it) } }
    }

    /**
     * Configure the delegation-status client. The wallet uses it to allocate and revoke the status
     * entries of the delegations it issues.
     */
    fun withDelegationStatusClient(client: DelegationStatusClient): WalletSdk {
        statusClient = client; return this
    }

    /**
     * Attestation provider. Called with the issuer base URL for each token request; the returned
     * map is sent as extra request headers (e.g. client attestation + PoP).
     */
    fun withWalletAttestation(provider: (String) -> Map<String, String>): WalletSdk {
        walletAttestation = provider; return this
    }

    /**
     * Attach persistence for issued delegations. Previously saved delegation records are loaded
     * immediately (unreadable entries are skipped); later changes are written back through [store].
     */
    fun withDelegationStore(store: CredentialStore): WalletSdk {
        delegationStorage = store
        for (json in store.loadAll()) {
            // Missing or mistyped fields throw ClassCastException or NullPointerException from the
            // casts in `recordFromJson`, and that record is skipped. Loaded records are appended
            // to any already held.
            try {
                delegations.add(recordFromJson(json))
            } catch (e: RuntimeException) {
            } catch (e: ParseException) {
            }
        }
        return this
    }

    /**
     * Accept a credential offer. Supports the three delivery forms an OIDC4VC credential_offer
     * deep link can take: inline `credential_offer=<json>`, fetched `credential_offer_uri=<https>`,
     * and the platform's simplified `{issuerBase}/credential_offer?code=`.
     * The returned [OfferResult.credentialConfigurationIds] lets a wallet pick the vct to issue.
     */
    fun handleOffer(offerUri: String): OfferResult {
        try {
            val query = parseQuery(offerUri)
            if (query.containsKey("credential_offer") || query.containsKey("credential_offer_uri")) {
                // When both forms are present, the inline offer wins. The `!!` only runs when
                // `credential_offer` is absent, which means `credential_offer_uri` is present.
                val json = query["credential_offer"] ?: fetchText(query["credential_offer_uri"]!!)
                val o = JSONObjectUtils.parse(json)
                val issuerBase = o["credential_issuer"] as? String
                    ?: throw PlatformException("offer missing credential_issuer")
                val ids = (o["credential_configuration_ids"] as? List<*>)?.map { it.toString() } ?: emptyList()
                val grants = o["grants"] as? Map<*, *> ?: emptyMap<Any, Any>()
                val preAuth = grants[Grants.PRE_AUTHORIZED] as? Map<*, *>
                val preAuthorizedCode = preAuth?.get("pre-authorized_code") as? String
                val txCodeSpec = (preAuth?.get("tx_code") as? Map<*, *>)?.let {
                    TxCodeSpec((it["length"] as? Number)?.toInt(), it["input_mode"] as? String)
                }
                val authGrant = grants[Grants.AUTHORIZATION_CODE] as? Map<*, *>
                val issuerState = authGrant?.get("issuer_state") as? String
                return OfferResult(issuerBase, preAuthorizedCode, issuerState, ids, txCodeSpec)
            }
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("Malformed credential offer: $offerUri", e)
        }
        // Reached only when neither offer key is present. Everything before "/credential_offer" is
        // the issuer base, e.g. "{base}/credential_offer?code=abc" gives base "{base}" and code
        // "abc".
        val idx = offerUri.indexOf("/credential_offer")
        if (idx < 0) throw PlatformException("Unsupported offer URI: $offerUri")
        val code = parseQuery(offerUri)["code"] ?: throw PlatformException("offer missing code")
        val issuerBase = offerUri.substring(0, idx)
        return OfferResult(issuerBase, code, issuerState = null)
    }

    /**
     * Redeem the offer's pre-authorized code (plus an optional tx_code) at `/token`, then request
     * the credential of [vct] with a key proof over the returned `c_nonce`.
     */
    @JvmOverloads
    fun acceptOffer(offer: OfferResult, vct: String, txCode: String? = null): Credential {
        val code = offer.preAuthorizedCode ?: throw PlatformException("offer has no pre-authorized_code grant")
        return try {
            val body = buildMap<String, Any?> {
                put("grant_type", Grants.PRE_AUTHORIZED)
                put("code", code)
                // A null or blank tx_code is left out of the token request.
                if (!txCode.isNullOrBlank()) put("tx_code", txCode)
            }
            val token = postJson("${offer.issuerBaseUrl}/token", body, walletAttestation?.invoke(offer.issuerBaseUrl))
            requestCredential(offer.issuerBaseUrl, vct, token)
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("acceptOffer failed", e)
        }
    }

    /**
     * Accept an authorization_code offer: call `/oauth/authorize` with the issuer_state and a PKCE
     * S256 challenge to obtain a code, exchange the code + PKCE verifier at `/token`, then request
     * the credential with a c_nonce proof.
     */
    fun acceptAuthorizationCodeOffer(offer: OfferResult, vct: String): Credential {
        val issuerState = offer.issuerState ?: throw PlatformException("offer has no authorization_code grant")
        return try {
            // Each token is a 130-bit random number in base 32 (digits 0-9a-v), at most 26
            // characters, so the verifier is at most 52 characters. It stays within the unreserved
            // characters PKCE allows.
            val verifier = randomToken() + randomToken()
            // S256 challenge: base64url (unpadded) of the SHA-256 over the verifier's ASCII bytes.
            // The plain verifier is sent only later, at `/token`.
            val challenge = CompactJws.sha256Base64Url(verifier.toByteArray(Charsets.US_ASCII))
            val authz = getJson(
                "${offer.issuerBaseUrl}/oauth/authorize?issuer_state=${urlEncode(issuerState)}" +
                    "&code_challenge=${urlEncode(challenge)}&code_challenge_method=S256",
            )
            // `error_code` is preferred over `error` when building the exception.
            val code = authz["code"] as? String
                ?: throw IssuanceException("authorization", (authz["error_code"] ?: authz["error"]) as? String, authz["error_description"] as? String)
            val token = postJson(
                "${offer.issuerBaseUrl}/token",
                mapOf("grant_type" to Grants.AUTHORIZATION_CODE, "code" to code, "code_verifier" to verifier),
                walletAttestation?.invoke(offer.issuerBaseUrl),
            )
            requestCredential(offer.issuerBaseUrl, vct, token)
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("acceptAuthorizationCodeOffer failed", e)
        }
    }

    private fun requestCredential(issuerBaseUrl: String, vct: String, token: Map<String, Any?>): Credential {
        val access = token["access_token"] as? String
            ?: throw IssuanceException("token", (token["error_code"] ?: token["error"]) as? String, token["error_description"] as? String)
        val nonce = token["c_nonce"] as? String
        // A token response without c_nonce still yields a proof, built over an empty nonce.
        val proof = KeyProof.create(holderKeys.signer(config.holderKid, config.alg), holderKeys.publicJwk(config.holderKid), issuerBaseUrl, nonce ?: "")

        val cred = postJson("$issuerBaseUrl/credential", mapOf("vct" to vct, "proof" to proof, "accessToken" to access))
        val serialized = cred["credential"] as? String
            ?: throw IssuanceException("issuance", (cred["error_code"] ?: cred["error"]) as? String, cred["error_description"] as? String)
        // The wallet refuses to hold an unverifiable credential.
        val credential = verifier.verify(serialized).credential
            ?: throw PlatformException("issued credential failed verification")
        // Storage is rewritten with the whole held list, not just the new credential.
        store.add(credential); persist(); return credential
    }

    fun credentials(): List<Credential> = store.toList()

    /** Remove a held credential by its serialized artifact. */
    fun removeCredential(serialized: String): Boolean {
        // Removes every held copy with an identical serialized form. Storage is rewritten only
        // when something was removed.
        val removed = store.removeAll { it.serialized == serialized }
        if (removed) persist()
        return removed
    }

    /**
     * Whether a credential can be presented with this wallet's holder key.
     * True when the credential is not holder-bound, or when its bound key's thumbprint matches the
     * wallet's holder key. False on a mismatch or when the comparison fails.
     */
    fun isPresentable(credential: Credential): Boolean {
        val binding = credential.holderBinding ?: return true
        return try {
            // Thumbprints are compared rather than JWK objects, so member order and extra members
            // do not matter. Any failure reading either key counts as not presentable.
            binding.holderKey.thumbprint() == holderKeys.publicJwk(config.holderKid).thumbprint()
        } catch (e: RuntimeException) {
            false
        }
    }

    /**
     * Build a selective-disclosure presentation signed with the [holderKeys] signer.
     * Throws a [PlatformException] if no presentable held credential matches the request's vct.
     */
    fun present(request: PresentationRequest): String {
        // Present the first held credential of this type that this wallet's key can show.
        val credential = store.firstOrNull { it.vct == request.vct && isPresentable(it) }
            ?: throw PlatformException("No presentable credential for vct: ${request.vct}")
        return presentCredential(credential, request)
    }

    /**
     * Present the exact selected [credential]. Its vct must match the request, and a credential
     * whose bound key is not this wallet's key is refused.
     */
    fun present(credential: Credential, request: PresentationRequest): String {
        if (credential.vct != request.vct) {
            throw PlatformException("Credential vct does not match request: ${request.vct}")
        }
        return presentCredential(credential, request)
    }

    private fun presentCredential(credential: Credential, request: PresentationRequest): String {
        // This check runs for both `present` overloads, so an explicitly selected credential is
        // refused on a key mismatch too.
        if (!isPresentable(credential)) {
            throw PlatformException("Credential holder key mismatch — re-issuance required for vct: ${request.vct}")
        }
        return SdJwtPresentation.from(credential)
            .disclose(*request.disclose.toTypedArray())
            .present(holderKeys.signer(config.holderKid, config.alg), request.audience, request.nonce)
    }

    // ---- backup ----
    fun exportBackup(key: ByteArray): ByteArray = WalletBackup.encrypt(store.map { it.serialized }, key)

    fun importBackup(blob: ByteArray, key: ByteArray) {
        for (s in WalletBackup.decrypt(blob, key)) {
            // Backup entries that fail verification are dropped. Accepted ones are appended
            // without deduplication, and storage is rewritten even when nothing was added.
            verifier.verify(s).credential?.let { store.add(it) }
        }
        persist()
    }

    private fun persist() {
        storage?.save(store.map { it.serialized })
    }

    // ---- delegation ----
    /**
     * Verify a delegation request before it is shown to the user for approval.
     */
    fun reviewDelegationRequest(requestJwt: String): DelegationRequest = DelegationRequest.verify(requestJwt, resolver)

    // Delegations issued by this wallet.
    private val delegations = CopyOnWriteArrayList<DelegationRecord>()

    private class DelegationRecord(
        val delegationId: String,
        val delegatee: String,
        val scope: List<String>,
        val validUntil: Instant?,
        val statusRef: StatusRef,
        val serializedVc: String,
        @Volatile var revoked: Boolean = false,
    )

    data class DelegationSummary(
        val delegationId: String,
        val delegatee: String,
        val scope: List<String>,
        val validUntil: Instant?,
        val revoked: Boolean,
    )

    /**
     * After verified user authentication, issue a delegation VC of the request's vct:
     * 1. allocate a status entry through the status client,
     * 2. sign the VC with the user key, carrying the status reference, the agent key as `cnf`
     *    and selectively disclosed scope + constraints,
     * 3. record the delegation locally.
     */
    fun approveDelegation(req: DelegationRequest, auth: UserAuth): String {
        // Only the `verified` flag is checked; the method string is not inspected.
        if (!auth.verified) throw PlatformException("user authentication required to approve delegation")
        val status = statusClient ?: throw PlatformException("delegation status client not configured")
        val issuer = config.holderDid
        val signer = userSigner()

        val delegationId = "del-${UUID.randomUUID()}"
        val allocNonce = UUID.randomUUID().toString()
        val allocProof = DelegationStatusProof.create(signer, issuer, DelegationStatusProof.ALLOCATE, delegationId, allocNonce)
        // The status entry is allocated before signing because the VC embeds the returned
        // reference. A fresh nonce and the action name bind each proof to this one allocation.
        val ref = status.allocate(delegationId, allocProof)

        // The constraints' validUntil becomes the VC expiry; scope and constraints are selectively disclosed.
        val validUntil = validUntilInstant(req.constraints)
        val builder = SdJwtVcBuilder.of(req.vct)
            .issuer(issuer)
            .claim("delegator", issuer)
            .claim("delegatee", req.delegatee)
            .claim("delegationId", delegationId)
            .sdClaim("scope", req.scope)
            .sdClaim("constraints", req.constraints)
            .cnf(req.agentKey)
            .status(ref)
        if (validUntil != null) builder.expiresAt(validUntil)
        val vc = builder.sign(signer)

        // The record is added only after signing succeeds, and it is saved before the VC is
        // returned.
        delegations.add(DelegationRecord(delegationId, req.delegatee, req.scope, validUntil, ref, vc.serialized))
        persistDelegations()
        return vc.serialized
    }

    /** The delegations this wallet has issued. */
    fun myDelegations(): List<DelegationSummary> =
        delegations.map { DelegationSummary(it.delegationId, it.delegatee, it.scope, it.validUntil, it.revoked) }

    /**
     * Revoke a delegation through the status client and mark the local record revoked.
     * The delegation is never re-approved.
     */
    fun revokeDelegation(delegationId: String) {
        val status = statusClient ?: throw PlatformException("delegation status client not configured")
        val rec = delegations.firstOrNull { it.delegationId == delegationId }
            ?: throw PlatformException("unknown delegationId: $delegationId")
        val signer = userSigner()
        val nonce = UUID.randomUUID().toString()
        val proof = DelegationStatusProof.create(signer, config.holderDid, DelegationStatusProof.REVOKE, delegationId, nonce)
        // The remote revoke runs first. If it throws, the local record stays unrevoked and nothing
        // is persisted, so local state never claims a revocation the status list lacks.
        status.revoke(rec.statusRef, delegationId, proof)
        // Volatile, so `myDelegations` on another thread sees the flag once the remote revoke has
        // completed.
        rec.revoked = true
        persistDelegations()
    }

    /**
     * Permanently remove an inactive (revoked or expired) delegation record from the local store.
     * Revoke first, then call this to clear the list entry.
     * Allowed only when `revoked == true` or `validUntil` is already in the past. Active delegations
     * cannot be removed — revoke first. Persists the updated store via [persistDelegations].
     */
    fun removeDelegation(delegationId: String) {
        val rec = delegations.firstOrNull { it.delegationId == delegationId }
            ?: throw PlatformException("unknown delegationId: $delegationId")
        // Only a strictly past `validUntil` counts as expired. A record without `validUntil` never
        // expires, so it must be revoked before removal.
        val expired = rec.validUntil?.isBefore(Instant.now()) == true
        if (!rec.revoked && !expired) {
            throw PlatformException("cannot remove active delegation: revoke it first")
        }
        delegations.remove(rec)
        persistDelegations()
    }

    private fun persistDelegations() {
        val st = delegationStorage ?: return
        st.save(delegations.map { recordToJson(it) })
    }

    private fun recordToJson(r: DelegationRecord): String {
        val map = linkedMapOf<String, Any>()
        map["delegationId"] = r.delegationId
        map["delegatee"] = r.delegatee
        map["scope"] = r.scope
        // Stored as whole epoch seconds and omitted when null; `recordFromJson` reads the absence
        // back as null.
        if (r.validUntil != null) map["validUntil"] = r.validUntil.epochSecond
        map["listUri"] = r.statusRef.uri
        map["index"] = r.statusRef.index
        map["revoked"] = r.revoked
        map["vc"] = r.serializedVc
        return JSONObjectUtils.toJSONString(map)
    }

    @Suppress("UNCHECKED_CAST")
    private fun recordFromJson(json: String): DelegationRecord {
        val m = JSONObjectUtils.parse(json)
        val scope = (m["scope"] as? List<*>)?.map { it.toString() } ?: emptyList()
        val validUntil = (m["validUntil"] as? Number)?.let { Instant.ofEpochSecond(it.toLong()) }
        // `listUri` and `index` are required. A record lacking either throws and is skipped by the
        // loader.
        val ref = StatusRef(m["listUri"] as String, (m["index"] as Number).toLong())
        val r = DelegationRecord(
            delegationId = m["delegationId"] as String,
            delegatee = m["delegatee"] as String,
            scope = scope,
            validUntil = validUntil,
            statusRef = ref,
            serializedVc = m["vc"] as String,
        )
        // Only a JSON boolean true marks the record revoked; a missing or any other value loads as
        // active.
        r.revoked = m["revoked"] == true
        return r
    }

    /**
     * The signer for delegation issuance + status authorization. If the holder DID is a did:jwk,
     * the kid becomes `{userDid}#0`; otherwise [WalletConfig.holderKid] is used. The holder signer
     * is returned as is when its kid already matches, otherwise it is wrapped with the new kid.
     */
    private fun userSigner(): CredentialSigner {
        val inner = holderKeys.signer(config.holderKid, config.alg)
        // A did:jwk holder signs as "{did}#0", e.g. "did:jwk:abc" becomes "did:jwk:abc#0". Any
        // other DID keeps `holderKid` unchanged.
        val userKid = config.holderDid.let { did -> if (did.startsWith("did:jwk:")) "$did#0" else config.holderKid }
        if (userKid == inner.keyId) return inner
        // The wrapper changes only the advertised kid; signatures still come from the same holder
        // key and algorithm.
        return object : CredentialSigner {
            override val algorithm: Algorithm get() = inner.algorithm
            override val keyId = userKid
            override fun sign(signingInput: ByteArray) = inner.sign(signingInput)
        }
    }

    /**
     * A Number is taken as epoch seconds. A date string maps to midnight UTC of the following day,
     * so the whole named day stays valid. A non-ISO string makes `LocalDate.parse` throw out of
     * `approveDelegation`; any other type or a blank string means no expiry.
     */
    private fun validUntilInstant(constraints: Map<String, Any?>): Instant? =
        when (val v = constraints["validUntil"]) {
            is Number -> Instant.ofEpochSecond(v.toLong())
            // YYYY-MM-DD -> end of that UTC day (exclusive instant = start of the next UTC day),
            // treating the date as an inclusive end date.
            is String -> if (v.isNotBlank()) LocalDate.parse(v).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant() else null
            else -> null
        }

    private val random = SecureRandom()

    private fun randomToken(): String = BigInteger(130, random).toString(32)

    // ---- minimal HTTP helpers ----

    private fun getJson(url: String): Map<String, Any?> =
        JSONObjectUtils.parse(fetchText(url))

    /**
     * The HTTP status is not checked. An error response's JSON body is returned like a success,
     * and callers read its error_code/error fields.
     */
    private fun fetchText(url: String): String =
        http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
            resp.body?.string() ?: throw PlatformException("Empty response: $url")
        }

    private fun postJson(url: String, body: Map<String, Any?>, headers: Map<String, String>? = null): Map<String, Any?> {
        val rb = JSONObjectUtils.toJSONString(body).toRequestBody(JSON)
        val req = Request.Builder().url(url).post(rb)
        headers?.forEach { (name, value) -> req.header(name, value) }
        http.newCall(req.build()).execute().use { resp ->
            return JSONObjectUtils.parse(resp.body?.string() ?: throw PlatformException("Empty response: $url"))
        }
    }

    /**
     * Declared after the init block but used only by methods called after construction.
     */
    private val http = OkHttpClient.Builder().build()

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        // Pairs without "=" are dropped, a repeated key keeps its last value, and URLDecoder turns
        // "+" into a space.
        private fun parseQuery(uri: String): Map<String, String> {
            val out = linkedMapOf<String, String>()
            val q = uri.indexOf('?')
            if (q < 0) return out
            uri.substring(q + 1).split("&").forEach { pair ->
                val kv = pair.split("=", limit = 2)
                if (kv.size == 2) {
                    out[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv[1], "UTF-8")
                }
            }
            return out
        }

        private fun urlEncode(s: String): String = URLEncoder.encode(s, "UTF-8")
    }

}
