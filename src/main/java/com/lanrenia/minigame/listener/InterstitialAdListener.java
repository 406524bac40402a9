/*
 * Callbacks for an interstitial ad: shown, closed, clicked, or failed with text.
 */
package com.lanrenia.minigame.listener;

public interface InterstitialAdListener {
    void onShow();

    void onClose();

    void onClick();

    void onFail(String msg);
}
