package com.lanrenia.welfaresdk.widget.tab;

import widget.tab.MaterialTab;
import widget.tab.TabListener;

/**
 * Told when a tab is touched: selected when it was not, unselected when it was.
 */
public interface MaterialTabHost$TabSelectionHandler extends TabListener {
    void onTabSelected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
