// Stand-in for android-pdf-viewer's OnLoadCompleteListener (the served viewer needs native pdfium, which
// can't load here): the document is open, with its number of pages.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
