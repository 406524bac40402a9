package com.lanrenia.welfaresdk.data.bean;

/**
 * Adjust tokens fetched from the server; level_arrive_event is a JSON array in a string.
 */
public class AdjustNetworkConf {
    public String app_token;
    public String first_revenue_event_token;
    public String register_event_token;
    public String revenue_event_token;
    public String share_event_token;
    public String level_arrive_event;
}
