package com.lanrenia.minigame;

/**
 * Result of the Google Play in-app review flow.
 */
public interface GoogleReviewCallback {
    void onComplete();

    void onFailed(String msg);
}
