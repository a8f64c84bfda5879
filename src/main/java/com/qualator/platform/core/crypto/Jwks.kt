/*
 * Converts between Java EC public keys and `PublicJwk` using nimbus `ECKey`. `toPublicJwk` takes
 * the base64url x and y coordinates from an `ECKey` built on the curve chosen by `alg`.
 * `toPublicKey` rebuilds the key from the JWK's `crv` name and coordinates.
 */
package com.qualator.platform.core.crypto

import com.qualator.platform.core.error.PlatformException
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.util.Base64URL
import java.security.PublicKey
import java.security.interfaces.ECPublicKey

/**
 * JWK conversion helpers for P-256 public keys.
 */
object Jwks {

    fun curveOf(alg: Algorithm): Curve = when (alg) {
        Algorithm.ES256 -> Curve.P_256
    }

    /** Converts an EC public key to a [PublicJwk] of the supplied [alg]/[kid]. */
    fun toPublicJwk(publicKey: PublicKey, alg: Algorithm, kid: String?): PublicJwk {
        // This is an unchecked cast: a non-EC key throws `ClassCastException` here rather than
        // `PlatformException`.
        val key = publicKey as ECPublicKey
        val ecKey = ECKey.Builder(curveOf(alg), key)
            .build()
        return PublicJwk(
            kty = "EC",
            crv = curveOf(alg).name,
            x = ecKey.x.toString(),
            y = ecKey.y.toString(),
            kid = kid,
            alg = alg
        )
    }

    /** Reconstructs a Java [PublicKey] from a [PublicJwk]. */
    fun toPublicKey(jwk: PublicJwk): PublicKey {
        return try {
            val curve = Curve.parse(jwk.crv)
            // The elvis throw runs inside the `try`, and its `PlatformException` passes through
            // the first catch unwrapped.
            val builder = ECKey.Builder(
                curve,
                Base64URL(jwk.x),
                Base64URL(
                    jwk.y ?: throw PlatformException("EC JWK missing y: ${jwk.kid}")
                )
            )
            // `build()` rejects coordinates that do not lie on the curve, and that failure is
            // wrapped as "Invalid public JWK".
            builder.build().toECPublicKey()
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("Invalid public JWK: ${jwk.kid}", e)
        }
    }

    fun toEcPublicKey(jwk: PublicJwk): ECPublicKey =
        toPublicKey(jwk) as ECPublicKey
}
