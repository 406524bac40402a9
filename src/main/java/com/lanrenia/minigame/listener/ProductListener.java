package com.lanrenia.minigame.listener;

import com.lanrenia.minigame.data.bean.ProductBean;

import java.util.List;

/**
 * Answer of a product query: the products found, or why the query failed.
 */
public interface ProductListener {
    void onSuccess(List<ProductBean> products);

    void onFailed(String msg);
}
