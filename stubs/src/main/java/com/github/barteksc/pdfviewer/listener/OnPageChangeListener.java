// Stand-in for android-pdf-viewer's OnPageChangeListener (the served viewer needs native pdfium, which
// can't load here): the page now shown (from 0) and the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
