package com.galletor.galletor.advantage;

import b.a.a.q;
import b.a.a.v;

/**
 * Errors are ignored: a failed fetch stores nothing and posts no notification.
 */
class PostErrorListener implements q.a_2 {
    final NotificationFireBaseMessagingService service;
    PostErrorListener(NotificationFireBaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void a(v error) {

    }
}
