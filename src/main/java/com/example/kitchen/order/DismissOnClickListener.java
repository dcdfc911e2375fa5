/*
 * Click listener that dismisses the popup given to its constructor, whichever view was clicked.
 */
package com.example.kitchen.order;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final NoAddressCenterPopupView popup;

    DismissOnClickListener(NoAddressCenterPopupView o) {
            popup = o;
            }

    @Override
    public void onClick(View view) {
            popup.dismiss();
            }
            }
