// Stand-in for the ads MobileAds under its shrunk name.
package com.google.android.gms.ads;

import android.content.Context;

public class h extends MobileAds {
    public static void a(Context context, String appId) {
        initialize(context, appId);
    }
}
