/* Part of the cloud stand-in (see CloudStandIn): a reply with a code other than 1. */
package com.belrelio.cloudstub;

public class StubError extends RuntimeException {

    public final int code;
    public final Object data;

    public StubError(int code, String message) {
        this(code, message, null);
    }

    /** A reply with another code that still carries data, like the update check's 10000. */
    public StubError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
