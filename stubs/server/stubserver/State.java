/*
 * The stub server's state, in memory, seeded from stubs/data/seed.json (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class State {

    private final JsonObject data;

    private State(JsonObject data) {
        this.data = data;
    }

    static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The seed, where a row's "hours_ago" becomes its created_at that many hours before now, and "hours_from_now" its scheduled_for. */
    static State seeded() {
        JsonObject data = JsonParser.parseReader(StubServer.seedReader()).getAsJsonObject();
        for (String table : data.keySet()) {
            for (JsonElement row : data.get(table).getAsJsonArray()) {
                if (row.getAsJsonObject().has("hours_from_now")) {
                    row.getAsJsonObject().addProperty("scheduled_for", java.time.LocalDateTime.now()
                            .plusHours(row.getAsJsonObject().remove("hours_from_now").getAsLong()).format(TIME));
                }
                if (row.getAsJsonObject().has("hours_ago")) {
                    row.getAsJsonObject().addProperty("created_at", java.time.LocalDateTime.now()
                            .minusHours(row.getAsJsonObject().remove("hours_ago").getAsLong()).format(TIME));
                }
            }
        }
        return new State(data);
    }

    /** A table of the state, such as "users" or "devices"; created empty when the seed has none. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userForToken(String token) {
        JsonObject session = token == null ? null : find("sessions", "token", token);
        return session == null ? null : find("users", "id", session.get("user_id").getAsString());
    }

    boolean removeIf(String table, java.util.function.Predicate<JsonElement> test) {
        boolean removed = false;
        for (java.util.Iterator<JsonElement> rows = table(table).iterator(); rows.hasNext(); ) {
            if (test.test(rows.next())) {
                rows.remove();
                removed = true;
            }
        }
        return removed;
    }

    int nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
