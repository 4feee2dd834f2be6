// Plain stand-in for the Facebook Graph API: the response handed over with a request's result.
package com.facebook;

public class GraphResponse {
}
