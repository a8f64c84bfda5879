/*
 * Converts a key given as a string into a public key of type T.
 */
package com.eltario.did.resolver.client.document.key;

import java.security.PublicKey;

public interface PublicKeyType<T extends PublicKey>{
    T getPublicKey(String key);
}
