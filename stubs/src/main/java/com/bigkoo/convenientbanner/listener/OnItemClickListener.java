// Stand-in for ConvenientBanner's OnItemClickListener (ConvenientBanner is not served here): a tap on a
// page, by its position in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
