// Stand-in for the analytics Event hit builder: b() category, a(String) action, a() build.
package b.b.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class f {
    private final Map<String, String> hit = new HashMap<>();

    public f b(String category) {
        hit.put("category", category);
        return this;
    }

    public f a(String action) {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        Map<String, String> built = new HashMap<>(hit);
        built.put("type", "event");
        return built;
    }
}
