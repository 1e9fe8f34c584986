/*
 * Callback through which each adapter reports the adapter position of a tapped row.
 */
package com.altalor.bar.back.home.button.navbar.Adapters;

public interface Item_Getter {
    void itemgetter(int pos);
}
