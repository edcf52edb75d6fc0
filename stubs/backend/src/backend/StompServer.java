// Stand-in for the salon's back-end server (not part of the app): its STOMP 1.2 endpoint over a
// plain WebSocket (Java-WebSocket). Accepts only tokens that Backend issued; keeps SUBSCRIBE per
// destination; Backend.publish sends MESSAGE frames to the subscribers.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

final class StompServer extends WebSocketServer {
    final CountDownLatch started = new CountDownLatch(1);
    // connection -> subscription id -> destination
    private final Map<WebSocket, Map<String, String>> subs = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();

    StompServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder b = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        String[] r = request.getResourceDescriptor().split("\\?", 2);
        String token = r.length > 1 ? Backend.params(r[1]).get("access_token") : null;
        if (!r[0].equals(Backend.WS_PATH) || token == null || !Backend.tokens.contains(token))
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unknown access_token");
        return b;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        subs.put(conn, new ConcurrentHashMap<>());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subs.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        for (String frame : message.split("\0")) {
            String f = frame.replace("\r", "").replaceFirst("^\n+", "");
            if (f.isEmpty()) continue; // heart-beat
            String[] lines = f.split("\n", -1);
            Map<String, String> h = new HashMap<>();
            for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
                int c = lines[i].indexOf(':');
                if (c > 0) h.putIfAbsent(lines[i].substring(0, c), lines[i].substring(c + 1));
            }
            Map<String, String> mine = subs.get(conn);
            switch (lines[0]) {
                case "CONNECT":
                case "STOMP":
                    // Any CONNECT is answered without checking accept-version, whereas a STOMP 1.2
                    // server replies ERROR when it cannot serve the requested version.
                    conn.send("CONNECTED\nversion:1.2\nheart-beat:0,0\nserver:backend-stand-in\n\n\0");
                    break;
                case "SUBSCRIBE":
                    if (mine != null) mine.put(h.get("id"), h.get("destination"));
                    break;
                case "UNSUBSCRIBE":
                    if (mine != null) mine.remove(h.get("id"));
                    break;
                case "DISCONNECT":
                    if (h.containsKey("receipt")) conn.send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n\0");
                    conn.close();
                    break;
                // SEND, ACK and transaction frames are dropped and only DISCONNECT gets a RECEIPT,
                // whereas a STOMP 1.2 server delivers SEND to subscribers and answers every
                // receipt header.
                default:
                    break;
            }
        }
    }

    void publish(String destination, String body) {
        for (Map.Entry<WebSocket, Map<String, String>> c : subs.entrySet()) {
            for (Map.Entry<String, String> s : c.getValue().entrySet()) {
                if (destination.equals(s.getValue()) && c.getKey().isOpen()) {
                    c.getKey().send("MESSAGE\ndestination:" + destination + "\nsubscription:" + s.getKey()
                            + "\nmessage-id:" + messageIds.incrementAndGet() + "\ncontent-type:application/json\n\n" + body + "\0");
                }
            }
        }
    }

    void dropAll() {
        for (WebSocket c : getConnections()) c.close(CloseFrame.GOING_AWAY, "server going away");
    }

    int subscriptions(String destination) {
        int n = 0;
        for (Map<String, String> m : subs.values()) for (String d : m.values()) if (destination.equals(d)) n++;
        return n;
    }
}
