/*
 * Shared fixtures for the tests: a loopback HTTP server that mounts handlers by path prefix and
 * can host an Oid4vciIssuer, a fresh P-256 did:jwk key for each DidKey, a resolver for the jwk and
 * web DID methods, and wallet builders. The holder DID comes from the same "holder" key that the
 * key backend signs with. take chains handleOffer into acceptOffer, so one call gives a wallet an
 * issued badge credential. holderKeys, store and wallet build new state on each call, so tests
 * share keys or a store only by passing the same instance.
 */
package com.qualator.platform

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.Es256Signer
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.SoftKeyBackend
import com.qualator.platform.did.DidJwk
import com.qualator.platform.did.DidResolver
import com.qualator.platform.did.JwkMethodResolver
import com.qualator.platform.did.WebMethodResolver
import com.qualator.platform.wallet.CredentialStore
import com.qualator.platform.wallet.EncryptedFileCredentialStore
import com.qualator.platform.wallet.WalletSdk
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import standin.server.Oid4vciIssuer

const val BADGE = "https://employee.qualator.club/creds/employee-badge/v1"
val BADGE_CLAIMS: Map<String, Any> = mapOf("name" to "Kim Minji", "employeeNumber" to "E-1024", "department" to "R&D")

/** A loopback HTTP server on a free port; handlers are mounted by path prefix. */
class Loopback : AutoCloseable {
    // Port 0 lets the system pick a free port, and the server starts right away, so base is usable
    // as soon as the object exists.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply { start() }
    val base = "http://127.0.0.1:${server.address.port}"

    fun route(prefix: String, handler: (HttpExchange, String) -> Unit) = apply {
        // The handler gets the request path with the prefix removed. For example, prefix
        // "/trust/accreditations/" and path "/trust/accreditations/did:jwk:abc" hand it
        // "did:jwk:abc".
        server.createContext(prefix) { ex -> handler(ex, ex.requestURI.path.removePrefix(prefix)) }
    }

    // The issuer's base URL and its mounted route share "/issuer", so the URLs it advertises lead
    // back to its own handler.
    fun issuer(): Oid4vciIssuer = Oid4vciIssuer("$base/issuer").also { i -> route("/issuer") { ex, rest -> i.handle(ex, rest) } }

    override fun close() = server.stop(0)
}

fun HttpExchange.reply(code: Int, body: String) {
    val bytes = body.toByteArray()
    // A length of -1 tells HttpExchange that no body follows, so reply(404, "") sends headers
    // only.
    sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

/** A did:jwk key pair that signs as `{did}#0` (issuers, requesters, verifiers). */
class DidKey {
    private val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    val jwk = Jwks.toPublicJwk(pair.public, Algorithm.ES256, null)
    val did = DidJwk.create(jwk)
    /**
     * The kid is the DID plus "#0", the verification method id that the jwk resolver's document is
     * looked up by.
     */
    val signer = Es256Signer("$did#0", pair.private)
    /** Signs under this DID's kid with [other]'s private key: a forged signature. */
    fun forgedBy(other: DidKey) = Es256Signer("$did#0", other.pair.private)
}

val resolver: DidResolver = DidResolver.builder().register("jwk", JwkMethodResolver()).register("web", WebMethodResolver()).build()

fun holderKeys(): SoftKeyBackend = SoftKeyBackend.create().generate("holder")

/**
 * Each call makes a new temporary directory, so two stores share contents only when they are the
 * same instance.
 */
fun store(): CredentialStore = EncryptedFileCredentialStore(Files.createTempDirectory("wallet").resolve("vc.bin"), ByteArray(32) { it.toByte() })

/**
 * The store stays null unless one is passed, and the holder DID is built from the backend's
 * "holder" public key.
 */
fun wallet(keys: SoftKeyBackend = holderKeys(), store: CredentialStore? = null) =
    WalletSdk(WalletSdk.WalletConfig(DidJwk.create(keys.publicJwk("holder")), "holder"), keys, resolver, store)

fun WalletSdk.take(issuer: Oid4vciIssuer, vct: String = BADGE, claims: Map<String, Any> = BADGE_CLAIMS) =
    acceptOffer(handleOffer(issuer.offer(vct, claims, null)), vct)
