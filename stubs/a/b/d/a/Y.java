// Stand-in for the support library's NotificationCompat (shrunk name a.b.d.a.Y), over the framework Notification.Builder.
package a.b.d.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class Y {

    // BigTextStyle
    public static class b_2 extends Notification.BigTextStyle {
        public void a(CharSequence text) {
            bigText(text);
        }
    }

    // Builder
    public static class c extends Notification.Builder {

        public c(Context context, String channelId) {
            super(context, channelId);
        }

        public void b(int icon) {
            setSmallIcon(icon);
        }

        public void c(CharSequence title) {
            setContentTitle(title);
        }

        public void b(CharSequence text) {
            setContentText(text);
        }

        public void a(Uri sound) {
            setSound(sound);
        }

        public void a(boolean autoCancel) {
            setAutoCancel(autoCancel);
        }

        public void c(int priority) {
            setPriority(priority);
        }

        public void a(PendingIntent intent) {
            setContentIntent(intent);
        }

        public void a(b_2 style) {
            setStyle(style);
        }

        public void a(int argb, int onMs, int offMs) {
            setLights(argb, onMs, offMs);
        }

        public Notification a() {
            return build();
        }
    }
}
