// Stand-in for the fork of android-pdf-viewer that loads from a URL (not published): the PDF has been
// downloaded to this file.
package com.github.barteksc.pdfviewer.listener;

import java.io.File;

public interface OnFileDownloadCompleteListener {
    void onDownloadComplete(File file);
}
