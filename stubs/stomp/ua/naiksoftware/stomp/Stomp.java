// Stand-in for the StompProtocolAndroid client (ua.naiksoftware.stomp), written from the calls in
// broadcast/WebSocketClient.java; the library is not served by any registry here.
package ua.naiksoftware.stomp;

public class Stomp {

    public enum ConnectionProvider { OKHTTP }

    /** Only OKHTTP exists: the client speaks STOMP 1.2 over OkHttp's WebSocket. */
    public static StompClient over(ConnectionProvider provider, String uri) {
        // The provider argument is ignored in this stub, unlike the library, which builds its
        // connection from it.
        return new StompClient(uri);
    }
}
