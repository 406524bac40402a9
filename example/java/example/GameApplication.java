package example;

import android.app.Application;
import android.content.Context;

import com.bz.updatedomestic.pluginloader.ExtraParams;
import com.lanrenia.welfaresdk.api.YXSDK;

/**
 * The example game's Application: hands the SDK its context and ids the way a game does.
 */
public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        YXSDK.getInstance().attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YXSDK.getInstance().initApplication(this, ExtraParams.gameId, "example-client-id", "example-cps-key");
    }
}
