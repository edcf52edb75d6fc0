// Stand-in for the StompProtocolAndroid client (ua.naiksoftware.stomp), written from the calls in
// broadcast/WebSocketClient.java: one MESSAGE frame received on a topic.
package ua.naiksoftware.stomp;

public class StompMessage {

    private final String destination;
    private final String payload;

    public StompMessage(String destination, String payload) {
        this.destination = destination;
        this.payload = payload;
    }

    public String getDestination() {
        return destination;
    }

    public String getPayload() {
        return payload;
    }
}
