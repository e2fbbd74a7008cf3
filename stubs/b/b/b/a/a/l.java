// Stand-in for the analytics Tracker: keeps the screen name and the hits it is given, sends nothing.
package b.b.b.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class l {
    public String screenName;
    public final List<Map<String, String>> hits = new ArrayList<>();

    public void f(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("screen", screenName);
        hits.add(sent);
    }
}
