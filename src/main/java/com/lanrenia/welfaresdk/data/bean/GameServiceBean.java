package com.lanrenia.welfaresdk.data.bean;

/**
 * A game's customer-service entry; the none bean stands for a game that has none.
 */
public class GameServiceBean {
    public String service_url = "";

    public static GameServiceBean getNoneServiceBean() {
        return new GameServiceBean();
    }
}
