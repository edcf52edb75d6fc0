// Stand-in for the StompProtocolAndroid client (ua.naiksoftware.stomp), written from the calls in
// broadcast/WebSocketClient.java: STOMP 1.2 frames over OkHttp's WebSocket.
package ua.naiksoftware.stomp;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Speaks STOMP 1.2 as text frames over one OkHttp WebSocket. connect() opens the socket, and
 * onOpen sends CONNECT with both heart-beat values. onFrame then parses each incoming frame:
 * CONNECTED sets the connected flag, starts the send-only heart-beat timer and emits OPENED;
 * MESSAGE goes into one shared subject that each topic() subscription filters by destination;
 * ERROR emits an ERROR event. Closing or a socket failure clears the flag, stops the timer, and
 * emits CLOSED or ERROR. send() quietly drops frames while no socket exists.
 */
public class StompClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final String uri;
    private int clientHeartbeat;
    private int serverHeartbeat;
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private Disposable heartbeat;
    private final AtomicInteger subscriptionIds = new AtomicInteger();
    // Behavior: a lifecycle() subscriber that arrives after connect() still gets the latest event.
    private final Subject<LifecycleEvent> lifecycle = BehaviorSubject.<LifecycleEvent>create().toSerialized();
    private final Subject<StompMessage> messages = PublishSubject.<StompMessage>create().toSerialized();

    StompClient(String uri) {
        this.uri = uri;
    }

    /** Milliseconds between the heart-beats this client offers to send (heart-beat header, first value). */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    /** Milliseconds between the heart-beats this client asks the server for (second value). */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    /** Opens the WebSocket; CONNECT goes out once it is open, OPENED is emitted on CONNECTED. */
    public void connect() {
        final Request request = new Request.Builder().url(uri).build();
        webSocket = HTTP.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                webSocket = ws;
                send("CONNECT", "accept-version:1.2", "heart-beat:" + clientHeartbeat + "," + serverHeartbeat,
                        "host:" + request.url().host());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                onFrame(text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                closed();
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                closed();
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(t)));
            }
        });
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.toFlowable(BackpressureStrategy.BUFFER);
    }

    /** SUBSCRIBE on subscription, UNSUBSCRIBE on cancel; emits the MESSAGE frames of that destination. */
    public Flowable<StompMessage> topic(final String destination) {
        return Flowable.create(emitter -> {
            String id = String.valueOf(subscriptionIds.incrementAndGet());
            Disposable d = messages.filter(m -> destination.equals(m.getDestination())).subscribe(emitter::onNext);
            emitter.setCancellable(() -> {
                d.dispose();
                send("UNSUBSCRIBE", "id:" + id);
            });
            send("SUBSCRIBE", "id:" + id, "destination:" + destination);
        }, BackpressureStrategy.BUFFER);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        send("DISCONNECT");
        closed();
        if (webSocket != null) webSocket.close(1000, null);
    }

    private void onFrame(String text) {
        int sep = text.indexOf("\n\n");
        if (sep < 0) return; // heart-beat (a bare end-of-line)
        String command = null;
        String destination = null;
        String message = null;
        String heartBeat = null;
        for (String line : text.substring(0, sep).split("\n")) {
            line = line.replace("\r", "");
            int colon = line.indexOf(':');
            if (command == null) {
                command = line.trim();
            } else if (colon > 0) {
                String name = line.substring(0, colon);
                String value = line.substring(colon + 1);
                if (name.equals("destination") && destination == null) destination = value;
                if (name.equals("message") && message == null) message = value;
                if (name.equals("heart-beat") && heartBeat == null) heartBeat = value;
            }
        }
        int end = text.indexOf('\0', sep);
        String body = text.substring(sep + 2, end < 0 ? text.length() : end);
        if ("CONNECTED".equals(command)) {
            connected = true;
            startHeartbeat(heartBeat);
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED, null));
        } else if ("MESSAGE".equals(command)) {
            messages.onNext(new StompMessage(destination, body));
        } else if ("ERROR".equals(command)) {
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(message + " " + body)));
        }
    }

    /** Sends an end-of-line every max(ours, what the server wants) ms, when both sides agree to beats. */
    private synchronized void startHeartbeat(String serverValue) {
        int wanted = 0;
        if (serverValue != null && serverValue.contains(",")) {
            wanted = Integer.parseInt(serverValue.split(",")[1].trim());
        }
        if (clientHeartbeat <= 0 || wanted <= 0) return;
        heartbeat = Observable.interval(Math.max(clientHeartbeat, wanted), TimeUnit.MILLISECONDS)
                .subscribe(tick -> webSocket.send("\n"));
    }

    private synchronized void closed() {
        connected = false;
        if (heartbeat != null) heartbeat.dispose();
    }

    private void send(String command, String... headers) {
        if (webSocket == null) return;
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (String header : headers) frame.append(header).append('\n');
        webSocket.send(frame.append('\n').append('\0').toString());
    }
}
