/* Part of the cloud stand-in (see CloudStandIn): one request as a route sees it. */
package com.belrelio.cloudstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Call {

    public final CloudStandIn stub;
    public final Store store;
    private final Map<String, String> params;
    private final JsonObject body;
    private final String token;
    /** The request's body as sent, and its Content-Type (for bodies serve() does not parse, e.g. multipart). */
    public final byte[] raw;
    public final String contentType;

    Call(CloudStandIn stub, Map<String, String> params, JsonObject body, String token, byte[] raw, String contentType) {
        this.stub = stub;
        this.store = stub.store;
        this.params = params;
        this.body = body;
        this.token = token;
        this.raw = raw;
        this.contentType = contentType;
    }

    /** A query or form parameter, or a field of a JSON body; null when absent. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
            JsonElement e = body.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** Like param, but a missing or empty value fails with code 0 and the given message. */
    public String require(String name, String message) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubError(0, message);
        }
        return value;
    }

    /** The signed-in user of this request's token; without one the service answers code 3. */
    public Map<String, Object> user() {
        Map<String, Object> user = token == null ? null : store.userByToken(token);
        if (user == null) {
            throw new StubError(3, "登录已失效，请重新登录");
        }
        return user;
    }
}
