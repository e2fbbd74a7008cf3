// Stand-in for Google Analytics' hit builders (screen view and event); the tracker sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        /**
         * Always empty; Analytics puts category and action in it.
         */
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
