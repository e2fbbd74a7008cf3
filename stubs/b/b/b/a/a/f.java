// Stand-in for the analytics Event hit builder: b() category, a(String) action, a() build; the tracker sends nothing.
package b.b.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class f {
    public f b(String category) {
        return this;
    }

    public f a(String action) {
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>();
    }
}
