/*
 * Gson type token for a list of LevelArriveEvent; the callback given to the constructor is
 * ignored.
 */
package sdk.login2;

import com.lantero.adjust.data.AdjustConf;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import sdk.login.http.ApiClient;

public class LevelArriveEventListToken extends TypeToken<List<AdjustConf.LevelArriveEvent>> {
    public LevelArriveEventListToken(ApiClient.ResultCallback resultCallback) {
    }
}
