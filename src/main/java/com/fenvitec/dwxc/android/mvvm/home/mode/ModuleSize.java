package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.view.View;
import android.view.ViewGroup;

import com.fenvitec.dwxc.android.R;

/**
 * A module row's own size, kept on the row: a model collapses the row of a module without content
 * to 0 x 0, and the holder is bound again later for another module.
 */
final class ModuleSize {

    private ModuleSize() {
    }

    /**
     * Called at the start of each bind: the first call keeps the layout's size on the row, later
     * calls set the row back to it.
     */
    static void restore(View all) {
        ViewGroup.LayoutParams params = all.getLayoutParams();
        Object saved = all.getTag(R.id.all);
        if (saved instanceof int[]) {
            params.width = ((int[]) saved)[0];
            params.height = ((int[]) saved)[1];
            all.setLayoutParams(params);
        } else {
            all.setTag(R.id.all, new int[]{params.width, params.height});
        }
    }
}
