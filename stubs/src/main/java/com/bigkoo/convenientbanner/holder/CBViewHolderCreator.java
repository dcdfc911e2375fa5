// Stand-in for ConvenientBanner's CBViewHolderCreator (ConvenientBanner is not served here): names the
// page layout and makes the holder for an inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
