// Plain stand-in for the Fyber SDK virtual-currency callback (obfuscated name kept, as the callers
// use it): a(b_2) success, a(com.fyber.d.a_2) error response, a(f) request error.
package com.fyber.g;

public interface h {
    void a(com.fyber.d.b_2 response);

    void a(com.fyber.d.a_2 errorResponse);

    void a(f error);
}
