// Stand-in for the support library's NotificationCompat, over the framework Notification.Builder and BigTextStyle.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class BigTextStyle extends Notification.BigTextStyle {
    }

    public static class Builder extends Notification.Builder {
        public Builder(Context context, String channelId) {
            // This framework constructor needs API 26; the support builder also works below it.
            super(context, channelId);
        }
    }
}
