/*
 * Callbacks for a banner ad: shown, closed, clicked, or failed with text.
 */
package com.lanrenia.minigame.listener;

public interface BannerAdListener {
    void onShow();

    void onClose();

    void onClick();

    void onFail(String msg);
}
