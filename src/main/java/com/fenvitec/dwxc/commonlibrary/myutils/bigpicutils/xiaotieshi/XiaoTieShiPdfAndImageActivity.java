/*
 * Shows a tip either as a list of images or as a PDF, chosen by the int "TYPE" intent extra. With
 * TYPE 0, or no TYPE at all, the "URL" extra is read as comma-separated image addresses and shown
 * in rv_info through XiaoTieShiImageAdapter. Any other value loads "URL" into the PDF viewer, with
 * this activity registered as its load, page-change and download listener. Only the view for the
 * chosen mode is made visible.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnFileDownloadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class XiaoTieShiPdfAndImageActivity extends BaseMVVMActivity implements OnLoadCompleteListener, OnPageChangeListener, OnFileDownloadCompleteListener, com.github.barteksc.pdfviewer.listener.OnPageChangeListener {

    private PDFView pdfView;
    private RecyclerView rv_info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_image_xiaotieshi;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        ImmersionBarUtil.BarForWhite(this);

        pdfView = findViewById(R.id.pdfView);
        rv_info = findViewById(R.id.rv_info);
        // getIntExtra returns the default 0 when the extra is missing or not an int, so such
        // intents fall into image mode.
        if (getIntent().getIntExtra("TYPE", 0) == 0) {
            rv_info.setVisibility(View.VISIBLE);
            String imageStr = getIntent().getStringExtra("URL");
            // Example: "a.jpg,b.jpg" gives two rows; String.split drops trailing empty pieces, and
            // a null URL extra would throw here.
            String[] imageArr = imageStr.split(",");
            ArrayList<String> imageList = new ArrayList<>(Arrays.asList(imageArr));
            XiaoTieShiImageAdapter xiaoTieShiImageAdapter = new XiaoTieShiImageAdapter(imageList);
            rv_info.setAdapter(xiaoTieShiImageAdapter);
        } else {
            pdfView.setVisibility(View.VISIBLE);
            // Vertical scrolling with swipe enabled, starting at page 0; this activity receives
            // the load, page and download callbacks.
            pdfView.fromUrl(getIntent().getStringExtra("URL"))
                    .enableSwipe(true)
                    .defaultPage(0)
                    .onLoad(this)
                    .onPageChange(this)
                    .swipeHorizontal(false)
                    .enableAntialiasing(true)
                    .onFileDownload(this)
                    .loadFromUrl();
        }
        initListener();
    }

    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    //--------------------------PDF——----------------------------------
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onDownloadComplete(File file) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {

    }
}
