// Stand-in for the StompProtocolAndroid client (ua.naiksoftware.stomp), written from the calls in
// broadcast/WebSocketClient.java: the connection events that StompClient.lifecycle() emits.
package ua.naiksoftware.stomp;

public class LifecycleEvent {

    public enum Type { OPENED, CLOSED, ERROR }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
