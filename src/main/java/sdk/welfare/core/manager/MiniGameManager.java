package sdk.welfare.core.manager;

import com.lanrenia.minigame.product.AdProduct;
import com.lantero.max.ad.MaxAdSDK;

/**
 * Holds the ad network the SDK shows the game's ads through.
 */
public class MiniGameManager {
    private static MiniGameManager instance;

    public final AdProduct miniGameSdk = new MaxAdSDK();

    public static synchronized MiniGameManager getInstance() {
        if (instance == null) {
            instance = new MiniGameManager();
        }
        return instance;
    }
}
