/*
 * Shows either a set of images or a PDF, chosen by the "TYPE" intent extra, from the addresses in
 * the "URL" extra. For type 1, which is the default when the extra is absent, the URL string is
 * split on commas into a list for ImageAdapter in rv_info. Any other type loads one PDF from that
 * URL into pdfView, with this activity registered as the load, page-change and download listener.
 * Those listener methods have empty bodies, so loading and paging change nothing else on screen.
 */
package com.fenvitec.dwxc.mine.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.ImageAdapter;
import com.fenvitec.dwxc.mine.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnFileDownloadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PdfAndImageActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener, OnFileDownloadCompleteListener {
    private PDFView pdfView;
    private RecyclerView rv_info;

    @Override
    public void init() {
        ImmersionBarUtil.BarForWhite(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pdf_image;
    }

    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdfView);
        rv_info = findViewById(R.id.rv_info);
        // Each branch makes its own view visible.
        if (getIntent().getIntExtra("TYPE", 1) == 1) {
            rv_info.setVisibility(View.VISIBLE);
            String url = getIntent().getStringExtra("URL");
            // The "URL" extra must be present here, or split throws. For example, "a.jpg,b.jpg"
            // gives two list entries, and a string without commas gives one.
            String urlArray[] = url.split(",");
            ArrayList<String> urlList = new ArrayList<>(Arrays.asList(urlArray));
            ImageAdapter adapter = new ImageAdapter(urlList);
            rv_info.setAdapter(adapter);
        } else {
            pdfView.setVisibility(View.VISIBLE);
            // Vertical scrolling with swipe enabled, starting on the first page. The same "URL"
            // extra is read as a single PDF address.
            pdfView.fromUrl(getIntent().getStringExtra("URL"))
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .defaultPage(0)
                    .onLoad(this)//加载文件以及document信息
                    .onPageChange(this)//监听页面个数及当前页
                    .swipeHorizontal(false)//设置是否左右滑
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    .onFileDownload(this)//监听下载
                    .loadFromUrl();
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDownloadComplete(File file) {

    }
}
