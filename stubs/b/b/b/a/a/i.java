// Stand-in for the analytics ScreenView hit builder.
package b.b.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class i {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("type", "screenview");
        return hit;
    }
}
