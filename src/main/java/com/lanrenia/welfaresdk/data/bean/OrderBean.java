package com.lanrenia.welfaresdk.data.bean;

/**
 * An order the server created; MyCard orders also carry the auth code MyCard pays with.
 */
public class OrderBean {
    public String order_id;
    public String auth_code;

    @Override
    public String toString() {
        return "OrderBean{order_id='" + order_id + "', auth_code='" + auth_code + "'}";
    }
}
