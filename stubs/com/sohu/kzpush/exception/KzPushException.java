// Stand-in for the push SDK's exception (the SDK is not served anywhere).
package com.sohu.kzpush.exception;

public class KzPushException extends Exception {

    public KzPushException(String message) {
        super(message);
    }
}
