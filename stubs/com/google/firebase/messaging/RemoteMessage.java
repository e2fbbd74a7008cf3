// Stand-in for a push message: getData() its data, getFrom() its sender ("/topics/NAME" for a topic).
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public Map<String, String> getData() {
        // Null if given null; Firebase returns a map.
        return data;
    }

    public String getFrom() {
        return from;
    }
}
