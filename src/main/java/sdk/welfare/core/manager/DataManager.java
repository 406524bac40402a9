package sdk.welfare.core.manager;

import com.lanrenia.minigame.listener.PayListener;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.data.bean.SdkConfigBean;

import sdk.login.LoginPrefs;

/**
 * The SDK config of the init response, the role last reported, the last reported level (kept in
 * preferences) and the pay listener of the last payment.
 */
public class DataManager {
    private static DataManager instance;

    public SdkConfigBean config;
    public String reportedLevel;
    public GameRoleInfo gameRoleInfo;
    public PayListener payListener;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public SdkConfigBean getConfig() {
        return config;
    }

    public void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        this.gameRoleInfo = gameRoleInfo;
        reportedLevel = LoginPrefs.getStringOrDefault("REPORTED_LEVEL_" + gameRoleInfo.roleId, null);
    }

    public void saveReportedLevel(String level) {
        reportedLevel = level;
        LoginPrefs.saveString("REPORTED_LEVEL_" + gameRoleInfo.roleId, level);
    }
}
