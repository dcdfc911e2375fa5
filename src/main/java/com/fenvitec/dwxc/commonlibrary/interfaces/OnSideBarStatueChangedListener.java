/*
 * Callbacks reporting a word and its index on click or move, plus release.
 */
package com.fenvitec.dwxc.commonlibrary.interfaces;

public interface OnSideBarStatueChangedListener {

    void onItemClick(String word, int index);

    void onEventUp();

    void onMoveChoice(String word, int index);
}
