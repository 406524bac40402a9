package com.lanrenia.minigame.data.bean;

/**
 * One store product: its id, display price and the currency the price is in.
 */
public class ProductBean {
    public String productId;
    public String price;
    public String currency;

    public ProductBean(String productId, String price, String currency) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductBean{productId='" + productId + "', price='" + price + "', currency='" + currency + "'}";
    }
}
