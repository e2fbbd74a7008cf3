// Stand-in for a push message: c() its data, d() its sender ("/topics/NAME" for a topic).
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public Map<String, String> c() {
        return data;
    }

    public String d() {
        return from;
    }
}
