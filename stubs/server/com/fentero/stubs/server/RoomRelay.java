// Stand-in for the remote-play / long-distance room relay (a WebSocket server the real app reaches
// over the internet). Plain JDK: a ServerSocket on the loopback address doing the RFC 6455
// handshake and framing, JSON text frames (Gson). It keeps rooms and forwards each member's
// messages to the other members. Protocol: see com.garnetec.base_library.remote.manager.RemoteManager.
package com.fentero.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomRelay {
    /** The system property RemoteManager and LongDistanceSocketManager read the relay's address from. */
    public static final String URL_PROPERTY = "remote.relay.url";

    public static class Room {
        public final String id;
        public final String name;
        public final int product;
        public final List<Member> members = new CopyOnWriteArrayList<>();

        Room(String id, String name, int product) {
            this.id = id;
            this.name = name;
            this.product = product;
        }
    }

    public static class Member {
        final WsConnection conn;
        volatile Room room;
        volatile String name;
        volatile String ver;

        Member(WsConnection conn) {
            this.conn = conn;
        }
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Random random = new Random();
    private ServerSocket serverSocket;
    private final List<WsConnection> connections = new CopyOnWriteArrayList<>();

    /** Starts on a free loopback port; returns this. */
    public RoomRelay start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "room-relay");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** Starts and points the app at this relay (system property). */
    public static RoomRelay startAndInstall() throws IOException {
        RoomRelay relay = new RoomRelay().start();
        System.setProperty(URL_PROPERTY, relay.url());
        return relay;
    }

    public String url() {
        return "ws://localhost:" + serverSocket.getLocalPort() + "/remote";
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (WsConnection c : connections) {
            c.close();
        }
        System.clearProperty(URL_PROPERTY);
    }

    public synchronized Room getRoom(String id) {
        return rooms.get(id);
    }

    public synchronized int roomCount() {
        return rooms.size();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Thread t = new Thread(() -> serve(s), "room-relay-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        WsConnection conn;
        try {
            conn = WsConnection.accept(s);
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return;
        }
        connections.add(conn);
        Member me = new Member(conn);
        try {
            String text;
            while ((text = conn.readText()) != null) {
                try {
                    handle(me, JsonParser.parseString(text).getAsJsonObject());
                } catch (RuntimeException e) {
                    send(me, error("bad message"));
                }
            }
        } catch (IOException ignored) {
        } finally {
            leave(me);
            connections.remove(conn);
            conn.close();
        }
    }

    private void handle(Member me, JsonObject o) {
        String op = str(o, "op");
        switch (op) {
            case "create": {
                Room room;
                synchronized (this) {
                    String id;
                    do {
                        id = String.valueOf(100000000 + random.nextInt(900000000));
                    } while (rooms.containsKey(id));
                    room = new Room(id, str(o, "roomName"), o.has("product") ? o.get("product").getAsInt() : 0);
                    rooms.put(id, room);
                }
                enter(me, room, "created");
                break;
            }
            case "join": {
                Room room = getRoom(str(o, "roomId"));
                if (room == null) {
                    send(me, error("room not found"));
                } else {
                    enter(me, room, "joined");
                }
                break;
            }
            case "recover": {
                Room room;
                synchronized (this) {
                    String id = str(o, "roomId");
                    room = rooms.get(id);
                    if (room == null && !id.isEmpty()) {
                        room = new Room(id, str(o, "roomName"), o.has("product") ? o.get("product").getAsInt() : 0);
                        rooms.put(id, room);
                    }
                }
                if (room == null) {
                    send(me, error("room not found"));
                } else {
                    enter(me, room, "recovered");
                }
                break;
            }
            case "ldjoin": {
                // long-distance rooms are created on the app server; here they open on first entry
                Room room;
                synchronized (this) {
                    String id = "ld:" + str(o, "roomId");
                    room = rooms.computeIfAbsent(id, k -> new Room(k, "", 0));
                }
                enter(me, room, "ldjoined");
                break;
            }
            case "name":
                me.name = str(o, "name");
                me.ver = str(o, "ver");
                forward(me, o);
                break;
            case "names": {
                JsonObject r = new JsonObject();
                r.addProperty("op", "names");
                JsonArray names = new JsonArray();
                JsonArray vers = new JsonArray();
                Room room = me.room;
                if (room != null) {
                    for (Member m : room.members) {
                        if (m != me && m.name != null) {
                            names.add(m.name);
                            vers.add(m.ver == null ? "" : m.ver);
                        }
                    }
                }
                r.add("names", names);
                r.add("vers", vers);
                send(me, r);
                break;
            }
            case "data":
            case "json":
                forward(me, o);
                break;
            case "leave":
                leave(me);
                break;
            default:
                send(me, error("unknown op"));
        }
    }

    private void enter(Member me, Room room, String reply) {
        leave(me);
        me.room = room;
        room.members.add(me);
        JsonObject r = new JsonObject();
        r.addProperty("op", reply);
        r.addProperty("roomId", room.id.startsWith("ld:") ? room.id.substring(3) : room.id);
        r.addProperty("roomName", room.name);
        r.addProperty("product", room.product);
        r.addProperty("count", room.members.size());
        send(me, r);
        memberCount(room, me);
    }

    private void leave(Member me) {
        Room room = me.room;
        if (room == null) {
            return;
        }
        me.room = null;
        room.members.remove(me);
        memberCount(room, null);
    }

    /** Tells the members (but the one just entered) how many are in the room now. */
    private void memberCount(Room room, Member except) {
        JsonObject r = new JsonObject();
        r.addProperty("op", "member");
        r.addProperty("count", room.members.size());
        for (Member m : room.members) {
            if (m != except) {
                send(m, r);
            }
        }
    }

    private void forward(Member me, JsonObject o) {
        Room room = me.room;
        if (room == null) {
            send(me, error("not in a room"));
            return;
        }
        for (Member m : room.members) {
            if (m != me) {
                send(m, o);
            }
        }
    }

    private static void send(Member m, JsonObject o) {
        try {
            m.conn.sendText(o.toString());
        } catch (IOException ignored) {
        }
    }

    private static JsonObject error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("op", "error");
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Names of the members of a room (for checks). */
    public List<String> memberNames(String roomId) {
        List<String> names = new ArrayList<>();
        Room room = getRoom(roomId);
        if (room != null) {
            for (Member m : room.members) {
                names.add(m.name);
            }
        }
        return names;
    }
}
