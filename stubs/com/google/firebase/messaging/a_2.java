// Stand-in for FirebaseMessaging under its shrunk name: a(topic) would subscribe; no push service is here.
package com.google.firebase.messaging;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(String topic) {
    }
}
