// Stand-in for FirebaseMessaging under its shrunk name: a(topic) subscribes; getTopics() shows the subscriptions.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Set<String> topics = new LinkedHashSet<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(String topic) {
        topics.add(topic);
    }

    public Set<String> getTopics() {
        return topics;
    }
}
