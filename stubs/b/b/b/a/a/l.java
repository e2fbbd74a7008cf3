// Stand-in for the analytics Tracker: takes the screen name and the hits it is given, sends nothing.
package b.b.b.a.a;

import java.util.Map;

public class l {
    public void f(String screenName) {
    }

    public void a(Map<String, String> hit) {
    }
}
