package com.lanrenia.minigame;

/**
 * Result of a Google sign-in: the four values the sign-in service hands back, or its error text.
 */
public interface GoogleLoginCallback {
    void onSuccess(String idToken, String socialAppId, String userId, String nickname);

    void onFailed(String msg);
}
