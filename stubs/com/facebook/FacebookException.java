// Plain stand-in for the Facebook SDK: the error a login reports.
package com.facebook;

public class FacebookException extends RuntimeException {
}
