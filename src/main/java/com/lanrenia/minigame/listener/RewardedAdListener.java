/*
 * Callbacks for a rewarded ad: reward, shown, closed, clicked, or failure text.
 */
package com.lanrenia.minigame.listener;

public interface RewardedAdListener {
    void onReward();

    void onShow();

    void onClose();

    void onClick();

    void onFail(String msg);
}
