package com.lanrenia.minigame;

/**
 * Result of a Facebook sign-in: the four values the sign-in service hands back, or its error text.
 */
public interface FacebookLoginCallback {
    void onSuccess(String token, String userId, String name, String imageUrl);

    void onFailed(String msg);
}
