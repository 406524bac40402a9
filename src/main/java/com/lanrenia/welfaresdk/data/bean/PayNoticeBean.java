package com.lanrenia.welfaresdk.data.bean;

/**
 * The server's answer to a pay notice: what was paid for which order.
 */
public class PayNoticeBean {
    public String pay_money;
    public String money_type;
    public String order_id;
    public String order_google;
    public String first_pay;

    /**
     * True for the first paid order of the user.
     */
    public boolean isFirstPay() {
        return "1".equals(first_pay);
    }
}
