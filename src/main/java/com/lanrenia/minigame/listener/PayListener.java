package com.lanrenia.minigame.listener;

/**
 * The game's answer for one payment: the paid amount and currency with both order ids, or why it
 * failed.
 */
public interface PayListener {
    void onSuccess(String payMoney, String moneyType, String orderId, String orderGoogle);

    void onFailed(String msg);
}
