// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// an image view (drawn plain, without the round clip).
package com.webank.mbank.ocr.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
