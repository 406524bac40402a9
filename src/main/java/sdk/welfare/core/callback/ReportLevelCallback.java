package sdk.welfare.core.callback;

import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.api.bean.GameRoleInfo;
import com.lanrenia.welfaresdk.data.bean.UserLevelBean;

import sdk.login.http.ApiClient;
import sdk.welfare.core.manager.DataManager;

/**
 * The server's last reported level for a role that has none saved: saves it, then reports each
 * configured level above it that the role has reached.
 */
public class ReportLevelCallback implements ApiClient.ResultCallback<UserLevelBean> {
    public final YXSDK yxsdk;
    public final GameRoleInfo gameRoleInfo;

    public ReportLevelCallback(YXSDK yxsdk, GameRoleInfo gameRoleInfo) {
        this.yxsdk = yxsdk;
        this.gameRoleInfo = gameRoleInfo;
    }

    @Override
    public void onSuccess(int code, UserLevelBean data) {
        DataManager.getInstance().saveReportedLevel(data.level);
        int reportedLevel = Integer.parseInt(data.level);
        // Configured levels are ascending, as YXSDK.reportRoleData reads them.
        for (String level : DataManager.getInstance().getConfig().reportLevels.split(",")) {
            if (Integer.parseInt(level) > reportedLevel) {
                if (Integer.parseInt(level) > gameRoleInfo.getGameRoleLevel()) {
                    return;
                }
                YXSDK.dispatchRoleLevel(yxsdk, gameRoleInfo, level);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
