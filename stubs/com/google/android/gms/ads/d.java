// Stand-in for the ads listener types; b_2 has no methods the app uses.
package com.google.android.gms.ads;

public class d {
    public interface b_2 {
    }
}
