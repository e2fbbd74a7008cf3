// Stand-in for the ads AdRequest under its shrunk name; a_2 is its builder, a() builds.
package com.google.android.gms.ads;

public class c_2 extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        public c_2 a() {
            return new c_2();
        }
    }
}
