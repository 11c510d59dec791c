/*
 * Holds one WebSocket to the room relay. Each public room action builds a JSON frame tagged with
 * "op" and sends it, and handleMessage parses each incoming text frame into room state and an
 * EventBus event. openConnect must complete (SocketEvent_Connected) before anything is sent,
 * because send drops frames while connected is false. The listener writes room state on OkHttp's
 * callback thread and callers read it through the getters; this object's lock guards the name
 * list. Each RelayListener carries a current flag, so callbacks from a replaced or closed socket
 * are ignored.
 */
package com.garnetec.base_library.remote.manager;

import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_library.remote.RemoteData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Remote play: one WebSocket to the room relay, carrying JSON text frames.
 * Client to relay: {"op":"create","roomName","product"}, {"op":"join","roomId"},
 * {"op":"recover","roomId","roomName","product"}, {"op":"name","name","ver"}, {"op":"names"},
 * {"op":"data","hex","write"}, {"op":"json","content"}, {"op":"leave"}.
 * Relay to client: created/joined/recovered (roomId, roomName, product), member (count),
 * names (names[]), name, data, json, error (message).
 * The relay address is the system property "remote.relay.url" (e.g. ws://127.0.0.1:PORT/remote).
 */
public class RemoteManager {
    public static final String RELAY_URL_PROPERTY = "remote.relay.url";
    private static final String TAG = "RemoteManager";
    private static final RemoteManager instance = new RemoteManager();

    public static RemoteManager getInstance() {
        return instance;
    }

    private OkHttpClient client;
    private WebSocket webSocket;
    private RelayListener listener;
    /**
     * Volatile because the listener sets it on OkHttp's callback thread while send and isConnected
     * read it from other threads.
     */
    private volatile boolean connected;

    private String roomId;
    private String roomName;
    private int product;
    private int memberCount;
    // my toy name as last announced, sent again to members who join later
    private JSONObject myNameFrame;
    /**
     * Other members' toy names. The listener writes them and getRoomNameList copies them out, both
     * under this object's lock; the list is cleared on every room entry and exit.
     */
    private final List<String> roomNameList = new ArrayList<>();

    RemoteManager() {
    }

    public static String getRelayUrl() {
        // An unset property gives an empty string, which openConnect reports as
        // SocketEvent_ConnectError.
        return System.getProperty(RELAY_URL_PROPERTY, "");
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Connects to the relay; posts SocketEvent_Connected or SocketEvent_ConnectError.
     */
    public synchronized void openConnect() {
        String url = getRelayUrl();
        if (url == null || url.isEmpty()) {
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ConnectError);
            return;
        }
        // An open socket is reused, and the caller still gets SocketEvent_Connected, so it can
        // wait for that event in either case.
        if (connected && webSocket != null) {
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_Connected);
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ConnectError);
            return;
        }
        // The old listener is marked stale before its socket is cancelled, so any late callback it
        // receives changes nothing here.
        if (listener != null) {
            listener.current = false;
        }
        if (webSocket != null) {
            webSocket.cancel();
        }
        listener = new RelayListener();
        // The connection opens asynchronously: connected becomes true only in
        // RelayListener.onOpen, so frames sent before SocketEvent_Connected are dropped.
        webSocket = client.newWebSocket(request, listener);
    }

    /**
     * Leaves the room, closes the connection and ends remote mode.
     */
    public synchronized void closeConnect() {
        // The listener is detached first so the closing handshake's callbacks are ignored;
        // connected is still true at this point, which lets the leave frame below go out before
        // the close.
        if (listener != null) {
            listener.current = false;
            listener = null;
        }
        if (webSocket != null) {
            if (roomId != null) {
                send(op("leave"));
            }
            webSocket.close(1000, "close");
            webSocket = null;
        }
        connected = false;
        clearRoom();
        // Remote mode ends, and the flag that stops partner frames from being written (see the
        // data case) is cleared for the next session.
        SystemStaticValue.isRemoteMode = false;
        SystemStaticValue.isIgnoreRemoteData = false;
    }

    /**
     * The relay answers with "created" and the room id, which onRoomEntered stores.
     */
    public void createRoom(String roomName, int product) {
        JSONObject o = op("create");
        put(o, "roomName", roomName);
        put(o, "product", product);
        send(o);
    }

    public void joinRoom(String roomCode) {
        JSONObject o = op("join");
        put(o, "roomId", roomCode);
        send(o);
    }

    public void recoverRoom(String roomCode, String roomName, int product) {
        JSONObject o = op("recover");
        put(o, "roomId", roomCode);
        put(o, "roomName", roomName);
        put(o, "product", product);
        send(o);
    }

    /**
     * Leaves the current room and keeps the connection.
     */
    public void leaveRoom() {
        // Local room state is cleared at once, without waiting for the relay.
        if (roomId != null) {
            send(op("leave"));
        }
        clearRoom();
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getProduct() {
        return product;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * The other members' toy names, as last received.
     */
    public synchronized List<String> getRoomNameList() {
        // Returns a copy so callers can iterate it while the listener thread replaces the list.
        return new ArrayList<>(roomNameList);
    }

    /**
     * Announces my toy name (and its protocol version) to the room.
     */
    public void sendConnectNameToRoom(String deviceName) {
        JSONObject o = op("name");
        put(o, "name", deviceName);
        BleManager bleManager = BleManager.getInstance();
        // The version is added only when a connected toy has a known product version; receivers
        // pass it to setRemoteVer.
        if (bleManager.currConnectBean != null && bleManager.currConnectBean.getProductVer() != null) {
            put(o, "ver", bleManager.currConnectBean.getProductVer().name());
        }
        // Kept so the member case can repeat this exact frame when someone joins later; clearRoom
        // drops it.
        myNameFrame = o;
        send(o);
    }

    public void queryRoomNameList() {
        send(op("names"));
    }

    /**
     * Sends a device frame (as given by ByteToString.getRemoteStr) to the other members.
     *
     * @param isWrite true: the receivers write the frame to their toy; false: they only post it
     */
    public void sendDataToRoom(String data, boolean isWrite) {
        // A null frame is ignored. The write flag is always put, because a received frame that
        // lacks it counts as a write.
        if (data == null) {
            return;
        }
        JSONObject o = op("data");
        put(o, "hex", data);
        put(o, "write", isWrite);
        send(o);
    }

    /**
     * Sends app-level JSON; the receivers get it as "content" of SocketEvent_ReceiveJSONData.
     */
    public void sendJsonDataToRoom(String json) {
        JSONObject o = op("json");
        put(o, "content", json);
        send(o);
    }

    // region ---------- internals ----------

    private synchronized void clearRoom() {
        roomId = null;
        roomName = null;
        product = 0;
        memberCount = 0;
        myNameFrame = null;
        roomNameList.clear();
    }

    private void send(JSONObject o) {
        WebSocket ws = webSocket;
        // The field is read once into a local, so a concurrent closeConnect that nulls it cannot
        // take effect between the check and the send. Dropped frames are not queued for later.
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

    /**
     * JSONObject.put throws the checked JSONException for invalid input such as non-finite
     * numbers; rethrowing it unchecked keeps each frame builder to single lines.
     */
    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void onRoomEntered(JSONObject o, SocketEvent event) {
        synchronized (this) {
            roomId = o.optString("roomId");
            roomName = o.optString("roomName");
            product = o.optInt("product");
            // A frame without a count means the entering client is alone, so the default is 1.
            memberCount = o.optInt("count", 1);
            // Names from a previous room are dropped; the new ones arrive in later name or names
            // frames.
            roomNameList.clear();
        }
        SocketEventBus.sendSocketEvent(event);
    }

    void handleMessage(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        // An unknown or missing op falls to the default case and is ignored.
        switch (o.optString("op")) {
            case "created":
                onRoomEntered(o, SocketEvent.SocketEvent_CreateSuccess);
                break;
            case "joined":
                onRoomEntered(o, SocketEvent.SocketEvent_JoinSuccess);
                break;
            case "recovered":
                onRoomEntered(o, SocketEvent.SocketEvent_RecoverSuccess);
                break;
            case "error":
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ReceiveError, o);
                break;
            case "member":
                int count = o.optInt("count");
                // A higher count means someone arrived, so my last name frame is sent again. E.g.
                // count 2 to 3 with a name already announced resends it, while 3 to 2 resends
                // nothing.
                if (count > memberCount && myNameFrame != null) {
                    send(myNameFrame);
                }
                memberCount = count;
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_RoomNumJoin, o);
                break;
            case "name":
                // The sender's version becomes the remote product version before subscribers hear
                // of the name.
                setRemoteVer(o.optString("ver"));
                synchronized (this) {
                    // Each name is stored once; a repeated name changes nothing but still posts
                    // the event.
                    if (!roomNameList.contains(o.optString("name"))) {
                        roomNameList.add(o.optString("name"));
                    }
                }
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_RoomNameList, o);
                break;
            case "names":
                JSONArray names = o.optJSONArray("names");
                synchronized (this) {
                    // A names reply replaces the whole list, and a missing array leaves it empty.
                    // Only the first entry of vers sets the remote version.
                    roomNameList.clear();
                    for (int i = 0; names != null && i < names.length(); i++) {
                        roomNameList.add(names.optString(i));
                    }
                }
                JSONArray vers = o.optJSONArray("vers");
                if (vers != null && vers.length() > 0) {
                    setRemoteVer(vers.optString(0));
                }
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_RoomNameList, o);
                break;
            case "data":
                byte[] bytes = ConvertUtils.hexString2Bytes(o.optString("hex"));
                // the partner's frame goes to my toy unless a local dialog is playing
                if (o.optBoolean("write", true) && !SystemStaticValue.isIgnoreRemoteData && bytes.length > 0) {
                    BleManager.getInstance().addSendDataArrayList(bytes);
                }
                // The bytes are posted both raw and wrapped in RemoteData, whether or not they
                // were written, so subscribers of either type see every partner frame.
                EventBus.getDefault().post(bytes);
                EventBus.getDefault().post(new RemoteData(bytes));
                break;
            case "json":
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ReceiveJSONData, o);
                break;
            default:
                break;
        }
    }

    private void setRemoteVer(String ver) {
        if (ver == null || ver.isEmpty()) {
            return;
        }
        // valueOf needs the exact constant name that the sender's ProductVerEnum.name() produced;
        // an unknown name leaves the remote version unchanged.
        try {
            BleManager.getInstance().setRemoteProductVerEnum(ProductVerEnum.valueOf(ver));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private class RelayListener extends WebSocketListener {
        /**
         * Set false when this listener is replaced, detached or has failed; every callback checks
         * it before touching shared state.
         */
        volatile boolean current = true;

        @Override
        public void onOpen(WebSocket ws, Response response) {
            if (!current) {
                return;
            }
            // connected is set before the event is posted, so a subscriber can send at once.
            webSocket = ws;
            connected = true;
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_Connected);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (!current) {
                return;
            }
            try {
                handleMessage(text);
            } catch (JSONException e) {
                Log.w(TAG, "bad frame " + text, e);
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            // After this, send drops frames because connected is false, even though webSocket
            // still holds the closed socket.
            if (current) {
                connected = false;
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            if (!current) {
                return;
            }
            // A failure retires this listener, so nothing it reports afterwards is handled.
            current = false;
            boolean wasConnected = connected;
            connected = false;
            webSocket = null;
            // Losing a link that was open reports ReceiveError, while failing to open at all
            // reports ConnectError. Room state is not cleared here.
            SocketEventBus.sendSocketEvent(wasConnected ? SocketEvent.SocketEvent_ReceiveError : SocketEvent.SocketEvent_ConnectError);
        }
    }

    // endregion
}
