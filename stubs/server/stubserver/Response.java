/*
 * An answer of the stub server (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonElement;

class Response {
    final int code;
    final JsonElement body;

    private Response(int code, JsonElement body) {
        this.code = code;
        this.body = body;
    }

    static Response json(int code, JsonElement body) {
        return new Response(code, body);
    }
}
