/*
 * Holds the grant-type identifier strings for OpenID4VCI token requests as constants.
 */
package com.qualator.platform.oid4vc

/** OpenID4VCI grant types. */
object Grants {
    const val AUTHORIZATION_CODE = "authorization_code"
    const val PRE_AUTHORIZED = "urn:ietf:params:oauth:grant-type:pre-authorized_code"
}
