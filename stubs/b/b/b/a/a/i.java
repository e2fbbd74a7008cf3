// Stand-in for the analytics ScreenView hit builder; the tracker sends nothing.
package b.b.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class i {
    public Map<String, String> a() {
        return new HashMap<>();
    }
}
