/*
 * Keeps one relay connection for the current long-distance room in a single shared instance.
 * enterRoom runs leaveRoom, records the room and role, then opens a WebSocket whose Listener sends
 * the ldjoin frame and sets connected once the socket opens. Sends made before that are logged and
 * dropped. Incoming text frames go through handleMessage, which feeds device data to BleManager
 * and the EventBus and turns string messages into LongDistanceEventBean events. leaveRoom clears
 * each Listener's current flag, so callbacks from a replaced socket change nothing.
 */
package com.garnetec.base_library.longdistance.manager;

import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.longdistance.bean.LongDistanceBean;
import com.garnetec.base_library.longdistance.event.LongDistanceEvent;
import com.garnetec.base_library.longdistance.event.LongDistanceEventBean;
import com.garnetec.base_library.remote.manager.RemoteManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Long-distance (logged-in) rooms: after the room is created on the app server, the members meet
 * in the same WebSocket relay as remote play (system property "remote.relay.url"), in the room of
 * the server's room id: {"op":"ldjoin","roomId","type","owner"}. Device frames go as
 * {"op":"data","hex"}, string messages (LongDistanceSendBean JSON) as {"op":"json","content"}.
 * Type 1 rooms (two people): both members control. Type 2 (group): the homeowner controls and
 * grants control to members with PERMISSION_DATA OPEN/CLOSE.
 */
public class LongDistanceSocketManager {
    private static final String TAG = "LongDistanceSocket";
    public static final String TYPE_CONTROL = "CONTROL_DATA";
    public static final String TYPE_PERMISSION = "PERMISSION_DATA";
    private static final LongDistanceSocketManager instance = new LongDistanceSocketManager();

    public static LongDistanceSocketManager getInstance() {
        return instance;
    }

    private OkHttpClient client;
    private WebSocket webSocket;
    private volatile boolean connected;
    /**
     * Starts as an empty room (null id, type 0) so getLongDistanceBean does not return null before
     * a room is entered; leaveRoom restores the same value.
     */
    private LongDistanceBean longDistanceBean = new LongDistanceBean(null, 0);
    private boolean homeowner;
    /**
     * Control right granted by the homeowner in a group room; only a PERMISSION_DATA frame sets
     * it, and entering or leaving a room clears it.
     */
    private boolean permission;
    private Listener listener;

    LongDistanceSocketManager() {
    }

    public LongDistanceBean getLongDistanceBean() {
        return longDistanceBean;
    }

    public boolean isHomeowner() {
        return homeowner;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Whether this member may control the others' toys now.
     */
    public boolean isRoomController() {
        // In a room for two both members control, whatever homeowner and permission say; with type
        // 0 (no room) the result depends on those two flags, which leaveRoom clears.
        if (longDistanceBean.getType() == 1) {
            return true;
        }
        return homeowner || permission;
    }

    /**
     * Enters the room of the server's room id and starts long-distance mode.
     */
    public synchronized void enterRoom(String roomId, int type, boolean isHomeowner) {
        // Tears down any previous room first, so its listener stops reacting and its socket is
        // closed before the new room state is written.
        leaveRoom();
        String url = RemoteManager.getRelayUrl();
        longDistanceBean = new LongDistanceBean(roomId, type);
        homeowner = isHomeowner;
        permission = false;
        // Without a relay URL the room and role are still recorded, but no socket opens, connected
        // stays false and isLoginRemoteMode stays cleared by leaveRoom, so every send is dropped.
        if (url == null || url.isEmpty()) {
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        SystemStaticValue.isLoginRemoteMode = true;
        listener = new Listener();
        // The socket is stored here and again in onOpen; until onOpen sets connected, send drops
        // messages.
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), listener);
    }

    public synchronized void leaveRoom() {
        if (listener != null) {
            // A superseded listener may still get onOpen or onMessage from its socket; clearing
            // current makes those callbacks return without touching the shared fields.
            listener.current = false;
            listener = null;
        }
        if (webSocket != null) {
            // The leave op is queued before the normal close (code 1000) so the relay learns of
            // the departure on the same socket.
            webSocket.send(op("leave").toString());
            webSocket.close(1000, "leave");
            webSocket = null;
        }
        connected = false;
        longDistanceBean = new LongDistanceBean(null, 0);
        homeowner = false;
        permission = false;
        SystemStaticValue.isLoginRemoteMode = false;
        // Both remote flags are cleared, so BLE forwarding of remote data is back to its default
        // after leaving.
        SystemStaticValue.isIgnoreRemoteData = false;
    }

    public void sendDataToRoom(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        JSONObject o = op("data");
        put(o, "hex", ByteToString.getRemoteStr(bytes));
        send(o);
    }

    public void sendStringDataToRoom(String json) {
        JSONObject o = op("json");
        put(o, "content", json);
        send(o);
    }

    private void send(JSONObject o) {
        // Reads the field once, so a concurrent leaveRoom cannot null it between the check and the
        // send.
        WebSocket ws = webSocket;
        if (ws == null || !connected) {
            Log.w(TAG, "not connected, dropped " + o);
            return;
        }
        ws.send(o.toString());
    }

    private static JSONObject op(String op) {
        JSONObject o = new JSONObject();
        put(o, "op", op);
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one so the builders above need no
            // throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    void handleMessage(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        switch (o.optString("op")) {
            case "data":
                byte[] bytes = ConvertUtils.hexString2Bytes(o.optString("hex"));
                // Frames are queued to the BLE device only when remote data is not ignored and not
                // empty, but every frame is still posted on the EventBus as a byte array.
                if (!SystemStaticValue.isIgnoreRemoteData && bytes.length > 0) {
                    BleManager.getInstance().addSendDataArrayList(bytes);
                }
                EventBus.getDefault().post(bytes);
                break;
            case "json":
                // content holds the JSON of a LongDistanceSendBean; when it is missing, "{}"
                // yields an empty type that matches neither branch.
                JSONObject content = new JSONObject(o.optString("content", "{}"));
                String type = content.optString("type");
                String value = content.optString("content");
                if (TYPE_CONTROL.equals(type)) {
                    LongDistanceEventBean.sendEvent(LongDistanceEvent.LongDistance_Room_Control, value);
                } else if (TYPE_PERMISSION.equals(type)) {
                    // Any value other than "OPEN" revokes control, so a malformed permission
                    // message closes it.
                    permission = "OPEN".equals(value);
                    LongDistanceEventBean.sendEvent(permission ? LongDistanceEvent.LongDistance_Room_OpenPermission
                            : LongDistanceEvent.LongDistance_Room_ClosePermission, value);
                }
                break;
            default:
                break;
        }
    }

    private class Listener extends WebSocketListener {
        volatile boolean current = true;

        @Override
        public void onOpen(WebSocket ws, Response response) {
            // Ignores a socket that opened after leaveRoom or a newer enterRoom replaced its
            // listener.
            if (!current) {
                return;
            }
            webSocket = ws;
            connected = true;
            JSONObject o = op("ldjoin");
            // The join frame reads the room fields at open time, so it carries the values set by
            // the enterRoom that created this listener.
            put(o, "roomId", longDistanceBean.getRoomId());
            put(o, "type", longDistanceBean.getType());
            put(o, "owner", homeowner);
            ws.send(o.toString());
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (!current) {
                return;
            }
            try {
                // A frame that is not valid JSON is logged and skipped; the connection stays open.
                handleMessage(text);
            } catch (JSONException e) {
                Log.w(TAG, "bad frame " + text, e);
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            // A failure or close only marks the room disconnected; nothing here reconnects, so
            // sends are dropped until enterRoom runs again.
            if (current) {
                connected = false;
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            if (current) {
                connected = false;
            }
        }
    }
}
