/*
 * Acts as a second room member. It is an OkHttp WebSocket client that connects to the relay URL in
 * its constructor, records each JSON text message in arrival order, and sends flat JSON objects
 * built from key/value pairs. OkHttp calls onOpen and onMessage on its own threads while tests
 * poll isOpen, last and all. For that reason the flag is volatile, and the list is read and
 * written only under its own lock.
 */
package com.fentero.liwumao.remote;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** A second room member for the tests: a plain WebSocket client of the relay that records what it receives. */
final class RelayClient extends WebSocketListener {
    /**
     * Guarded by its own monitor. Text that fails to parse as JSON is dropped in onMessage and
     * never reaches it.
     */
    private final List<JSONObject> received = new ArrayList<>();
    private final WebSocket socket;
    private volatile boolean open;

    RelayClient(String url) {
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        open = true;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject o = new JSONObject(text);
            synchronized (received) {
                received.add(o);
            }
        } catch (JSONException ignored) {
        }
    }

    boolean isOpen() {
        return open;
    }

    /**
     * Arguments alternate key and value: send("op", "join", "roomId", code) sends
     * {"op":"join","roomId":code}. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    void send(String... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSON error becomes an AssertionError, so the calling test fails at this point.
            throw new AssertionError(e);
        }
        socket.send(o.toString());
    }

    /** The last received message of an op, or null. */
    JSONObject last(String op) {
        synchronized (received) {
            // Scans from the newest message back, so the first match is the most recent one.
            for (int i = received.size() - 1; i >= 0; i--) {
                if (op.equals(received.get(i).optString("op"))) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    List<JSONObject> all(String op) {
        // Returns a new list, so callers can iterate it outside the lock while messages keep
        // arriving.
        List<JSONObject> out = new ArrayList<>();
        synchronized (received) {
            for (JSONObject o : received) {
                if (op.equals(o.optString("op"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    void close() {
        // 1000 is the WebSocket normal-closure code.
        socket.close(1000, "bye");
    }
}
