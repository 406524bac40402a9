package com.lanrenia.welfaresdk.widget.tab;

import widget.tab.MaterialTab;
import widget.tab.TabListener;

/**
 * Holds the handler that a tab reports its touches to.
 */
public class MaterialTabHost {

    /**
     * Told when a tab is touched: selected when it was not, unselected when it was.
     */
    public interface TabSelectionHandler extends TabListener {
        void onTabSelected(MaterialTab tab);

        void onTabUnselected(MaterialTab tab);
    }
}
