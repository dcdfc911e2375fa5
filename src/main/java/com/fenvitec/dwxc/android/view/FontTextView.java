/*
 * TextView that replaces its typeface with the font file at fonts/dinpro_regular.ttf while keeping
 * the style, such as bold, of the typeface it already had. Each constructor calls replaceCustfont
 * after the superclass has applied any XML attributes, so a textStyle from XML is preserved.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        this.replaceCustfont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.replaceCustfont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.replaceCustfont();
    }

    public void replaceCustfont() {
        // The asset is loaded again on every call; if the file is absent, createFromAsset throws.
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/dinpro_regular.ttf");

        Typeface typeface = getTypeface();
        // Style 0 is Typeface.NORMAL; a non-normal style passed to setTypeface is synthesized when
        // the font file lacks it.
        int style = 0;
        if (typeface != null) {
            style = typeface.getStyle();
        }
        setTypeface(typeface2, style);
    }
}
