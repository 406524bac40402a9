// Stand-in for the Adjust module's start-up config (the event tokens the server hands out).
package com.lantero.adjust.data;

import java.util.List;

/**
 * The Adjust app token and the event tokens the SDK starts Adjust with.
 */
public class AdjustConf {
    public AdjustAppInitData adjustAppInitData;

    /**
     * The tokens of one app: one per event, and one per level that has its own event.
     */
    public static class AdjustAppInitData {
        public String app_token;
        public String first_revenue_event_token;
        public String register_event_token;
        public String revenue_event_token;
        public String share_event_token;
        public List<LevelArriveEvent> level_arrive_event;
    }

    /**
     * The event sent when a role reaches a level; Gson fills it from {"level":"10","event_token":"abc"}.
     */
    public static class LevelArriveEvent {
        public String level;
        public String event_token;
    }
}
