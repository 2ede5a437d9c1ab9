/*
 * One request the stub server received (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

public class Request {
    public String method;
    public String path;
    public Map<String, String> query = Collections.emptyMap();
    public Map<String, String> form = Collections.emptyMap();
    public Map<String, String> pathParams = Collections.emptyMap();
    /** The file name of each file part of a multipart body, by its part's name. */
    public Map<String, String> files = new java.util.LinkedHashMap<>();
    /** The bytes of each file part, by part name. */
    public Map<String, byte[]> fileContents = new java.util.LinkedHashMap<>();
    public String authorization;
    public String host;
    public String body;
    public JsonObject json = new JsonObject();
    JsonObject user;

    String token() {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return authorization.substring("Bearer ".length()).trim();
    }

    String fileName(String part) {
        return files.get(part);
    }

    /** A body value, from a JSON body or a form. */
    String value(String name) {
        if (json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsString();
        }
        return form.get(name);
    }
}
