/*
 * Stand-in for the Pusher server of the classes' live chat (the Pusher service can't be had): it speaks Pusher's
 * WebSocket protocol (version 7) over TLS, with the certificate in stubs/pusher that the run and the tests trust, on
 * Java-WebSocket's server. A connection is established with a socket id, subscribes to public channels, answers
 * pings, and receives the events that the stub server's live chat endpoints broadcast to every subscriber.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PusherServer extends WebSocketServer {

    public static final int DEFAULT_PORT = 18090;
    private static final String KEYSTORE = "stubs/pusher/pusher-keystore.p12";
    private static final char[] PASSWORD = "telretix".toCharArray();

    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();

    private PusherServer(int port) throws IOException, GeneralSecurityException {
        super(new InetSocketAddress("127.0.0.1", port));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        setReuseAddr(true);
    }

    /** Starts the server on this port. */
    static PusherServer start(int port) throws IOException {
        try {
            PusherServer server = new PusherServer(port);
            server.start();
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Sends an event to every connection subscribed to the channel; the data goes as a JSON string, as Pusher's does. */
    void broadcast(String channel, String event, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("channel", channel);
        message.addProperty("data", data.toString());
        for (Map.Entry<WebSocket, Set<String>> connection : subscriptions.entrySet()) {
            if (connection.getValue().contains(channel) && connection.getKey().isOpen()) {
                connection.getKey().send(message.toString());
            }
        }
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        // The handshake's path is never read, so any app key and protocol version is accepted,
        // unlike Pusher, which closes a connection whose app key it does not know.
        subscriptions.put(connection, ConcurrentHashMap.newKeySet());
        JsonObject established = new JsonObject();
        established.addProperty("socket_id", sockets.incrementAndGet() + "." + System.nanoTime() % 1_000_000);
        established.addProperty("activity_timeout", 120);
        connection.send(event("pusher:connection_established", null, established.toString()));
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data")
                : message.has("data") && message.get("data").isJsonPrimitive() ? JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject() : new JsonObject();
        switch (event) {
            case "pusher:subscribe":
                String channel = data.get("channel").getAsString();
                // Any channel name is subscribed with no auth check, unlike Pusher, which requires
                // an auth signature before subscribing to private- and presence- channels.
                subscriptions.get(connection).add(channel);
                connection.send(event("pusher_internal:subscription_succeeded", channel, "{}"));
                break;
            case "pusher:unsubscribe":
                subscriptions.get(connection).remove(data.get("channel").getAsString());
                break;
            case "pusher:ping":
                connection.send(event("pusher:pong", null, "{}"));
                break;
            default:
                // Client events are not allowed on public channels
                break;
        }
    }

    private static String event(String name, String channel, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", name);
        if (channel != null) {
            message.addProperty("channel", channel);
        }
        message.addProperty("data", data);
        return message.toString();
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        subscriptions.remove(connection);
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        if (connection != null) {
            subscriptions.remove(connection);
        }
    }

    @Override
    public void onStart() {
    }
}
