/*
 * The endpoints of the app's API server that the app calls, each computing its answer from the state
 * (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonObject;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StubServer server) {
        server.route("POST", "v2/device", Endpoints::registerDevice);
    }

    static JsonObject message(String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("msg", msg);
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.add("response", response);
        return body;
    }

    static JsonObject success(int code, com.google.gson.JsonElement response) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("code", code);
        body.add("response", response);
        return body;
    }

    /** Keeps the device of the signed-in user: 201 when it is new to that user, 200 when it was known. */
    private static Response registerDevice(Request request, State state) {
        if (request.user == null) {
            return Response.json(401, message("Unauthenticated."));
        }
        String uuid = request.value("device_uuid");
        JsonObject device = state.find("devices", "device_uuid", uuid);
        boolean isNew = device == null || device.get("user_id").getAsInt() != request.user.get("id").getAsInt();
        if (device == null) {
            device = new JsonObject();
            state.table("devices").add(device);
        }
        for (String key : request.json.keySet()) {
            device.add(key, request.json.get(key));
        }
        device.add("user_id", request.user.get("id"));
        return Response.json(isNew ? 201 : 200, success(isNew ? 201 : 200, device));
    }
}
