// Stand-in for android-pdf-viewer's PDFView (the served com.github.mhiew viewer renders with native
// pdfium, which can't load here, and lacks fromUrl): fromUrl(...).loadFromUrl() downloads the PDF
// (OkHttp) into the cache, reports the file, counts its pages and shows them one under another (side by
// side with swipeHorizontal(true)), each drawn by Android's PdfRenderer where the platform can, else a
// plain numbered page; it reports the load with the page count and each page that comes into view.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnFileDownloadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFView extends FrameLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");
    private final Handler main = new Handler(Looper.getMainLooper());
    private LinearLayout pages;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEEEEE);
    }

    public Configurator fromUrl(String url) {
        return new Configurator(url);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {
        private final String url;
        private boolean enableSwipe = true;
        private int defaultPage;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnFileDownloadCompleteListener onFileDownload;

        Configurator(String url) {
            this.url = url;
        }

        /**
         * The flag is kept but never read, so the pages still scroll by touch after
         * enableSwipe(false), which in the library stops swiping.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /**
         * Kept but never read, so PdfRenderer draws the same either way, where the library applies
         * this setting to its page rendering.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onFileDownload(OnFileDownloadCompleteListener onFileDownload) {
            this.onFileDownload = onFileDownload;
            return this;
        }

        /** Downloads on a background thread, then opens the file on the main thread. */
        public void loadFromUrl() {
            new Thread(() -> {
                try {
                    File file = download(url);
                    main.post(() -> {
                        if (onFileDownload != null) {
                            onFileDownload.onDownloadComplete(file);
                        }
                        open(file, this);
                    });
                } catch (IOException | RuntimeException e) {
                    // A failure shows its message inside the view; the library hands load errors
                    // to an onError listener, which this Configurator does not offer.
                    main.post(() -> showMessage("PDF could not be loaded: " + e.getMessage()));
                }
            }, "pdf-download").start();
        }
    }

    private File download(String url) throws IOException {
        File dir = new File(getContext().getCacheDir(), "pdf");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    private void open(File file, Configurator config) {
        removeAllViews();
        pages = new LinearLayout(getContext());
        pages.setOrientation(config.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        Bitmap[] rendered = render(file);
        pageCount = rendered != null ? rendered.length : countPages(file);
        for (int i = 0; i < pageCount; i++) {
            View page;
            if (rendered != null) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(rendered[i]);
                page = image;
            } else {
                TextView plain = new TextView(getContext());
                plain.setText((i + 1) + " / " + pageCount);
                plain.setGravity(Gravity.CENTER);
                plain.setBackgroundColor(Color.WHITE);
                plain.setMinHeight(Math.round(400 * getResources().getDisplayMetrics().density));
                page = plain;
            }
            LinearLayout.LayoutParams lp = config.swipeHorizontal
                    ? new LinearLayout.LayoutParams(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 4, 4);
            pages.addView(page, lp);
        }
        // The pages sit in a plain scroll view with no pinch or double-tap zoom, which the
        // library's PDFView provides.
        FrameLayout scroller;
        if (config.swipeHorizontal) {
            HorizontalScrollView h = new HorizontalScrollView(getContext());
            h.setOnScrollChangeListener((v, x, y, ox, oy) -> pageAt(x, config));
            scroller = h;
        } else {
            ScrollView v = new ScrollView(getContext());
            v.setOnScrollChangeListener((view, x, y, ox, oy) -> pageAt(y, config));
            scroller = v;
        }
        scroller.addView(pages);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (config.onLoad != null) {
            config.onLoad.loadComplete(pageCount);
        }
        int first = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        if (pageCount > 0) {
            post(() -> {
                View page = pages.getChildAt(first);
                scroller.scrollTo(config.swipeHorizontal ? page.getLeft() : 0, config.swipeHorizontal ? 0 : page.getTop());
            });
            changePage(first, config);
        }
    }

    private void pageAt(int scroll, Configurator config) {
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            View page = pages.getChildAt(i);
            int start = pages.getOrientation() == LinearLayout.HORIZONTAL ? page.getLeft() : page.getTop();
            if (scroll >= start - 1) {
                changePage(i, config);
                return;
            }
        }
    }

    private void changePage(int page, Configurator config) {
        if (page != currentPage) {
            currentPage = page;
            if (config.onPageChange != null) {
                config.onPageChange.onPageChanged(page, pageCount);
            }
        }
    }

    /** Each page drawn by the platform's PdfRenderer; null where it can't run (no native renderer). */
    private Bitmap[] render(File file) {
        // Every page is drawn whole at the view's width before any is shown, unlike the library,
        // which renders the visible parts as they come into view.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            Bitmap[] out = new Bitmap[renderer.getPageCount()];
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < out.length; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    out[i] = bitmap;
                }
            }
            return out;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Counts the page objects of the file (not the /Pages tree nodes). */
    private static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher m = PAGE.matcher(text);
            int count = 0;
            while (m.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    private void showMessage(String message) {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
