package com.prilavia.metapass.did;

/** DID 지갑 동작 중 발생하는 예외. */
public class DidWalletException extends RuntimeException {
    /**
     * Unchecked, so it can be thrown from lambdas and callbacks without being declared.
     */
    public DidWalletException(String message) {
        super(message);
    }

    public DidWalletException(String message, Throwable cause) {
        super(message, cause);
    }
}
