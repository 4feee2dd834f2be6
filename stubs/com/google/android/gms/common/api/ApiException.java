// Plain stand-in for Play services: the error a failed call answers with.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
