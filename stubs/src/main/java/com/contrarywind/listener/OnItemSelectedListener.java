// Stand-in for WheelView's OnItemSelectedListener (WheelView is not served here): the item a wheel comes
// to rest on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
