package com.lanrenia.minigame.listener;

/**
 * Told by YXSDK.review whether the review flow completed.
 */
public interface ReviewListener {
    void onComplete();

    void onFailed(String msg);
}
