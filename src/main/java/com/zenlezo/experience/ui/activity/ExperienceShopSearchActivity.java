/*
 * Lets the user type a search term or pick one from saved history, then hands it to
 * ExperienceShopSearchClassifyActivity. initView binds the views, wires the buttons through
 * initLister, then builds the history tags through initFlowLayout. historyList is shared by the
 * tag adapter and the tag click handler, so a clicked position indexes the same list that was
 * drawn. The clear button wipes the cached history and rebuilds the tags from the now-empty cache.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;

import java.util.ArrayList;
import java.util.List;

public class ExperienceShopSearchActivity extends BaseMVVMActivity {
    private ImageView backSearchIv;
    private EditText searchEt;
    private ImageView searchIv;
    private TextView cancleTv;
    private ImageView deleteIv;
    private TagFlowLayout historyFl;
    private List<String> historyList;
    private RelativeLayout historyRl;

    /**
     * Launches with no extras, so the screen opens with an empty field and whatever history
     * CacheManager holds.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExperienceShopSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experienceshop_search;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init(); 
        backSearchIv = this.findViewById(R.id.back_search_iv);
        searchEt = this.findViewById(R.id.search_et);
        searchIv = this.findViewById(R.id.search_iv);
        cancleTv = this.findViewById(R.id.cancle_tv);
        deleteIv = this.findViewById(R.id.delete_iv);
        historyFl = this.findViewById(R.id.history_fl);
        historyRl = this.findViewById(R.id.history_rl);
        // initLister runs first, and its delete handler calls initFlowLayout again later, so
        // initFlowLayout must be safe to repeat: each call replaces the list, adapter and tag
        // listener.
        initLister();
        initFlowLayout();
    }

    private void initFlowLayout() {
        // A null cache result becomes an empty list, so the emptiness check and the adapter below
        // never see null.
        historyList = CacheManager.getSearchHistory3() == null ? new ArrayList<>() : CacheManager.getSearchHistory3();
        // The history container is hidden when the list is empty and shown otherwise, so after a
        // clear it disappears.
        if (ListUtils.isEmpty(historyList)){
            historyRl.setVisibility(View.GONE);
        }else {
            historyRl.setVisibility(View.VISIBLE);
        }
        final LayoutInflater inflater = LayoutInflater.from(this);
        historyFl.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String strings) {
                // Each tag is inflated from the shared library's item layout without attaching it
                // to the parent, and the inner TextView is returned as the tag view.
                TextView tv = (TextView) inflater.inflate(com.fenvitec.dwxc.commonlibrary.R.layout.item_flow_layout, historyFl, false).findViewById(com.fenvitec.dwxc.commonlibrary.R.id.flow_layout);
                tv.setText(strings);
                return tv;
            }
        });
        historyFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                // i is the tag position, which matches an index in historyList because the adapter
                // was built from that same list.
                ExperienceShopSearchClassifyActivity.start(ExperienceShopSearchActivity.this, historyList.get(i));
                return true;
            }
        });
    }

    private void initLister() {
        backSearchIv.setOnClickListener(view -> finish());
        cancleTv.setOnClickListener(view -> finish());
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only field shows a toast and stops, so nothing is saved
                // and no screen opens.
                if (searchEt.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                    return;
                }
                // The trimmed term is saved before the results open, so "  tea " is stored and
                // searched as "tea"; the tags on this screen are not rebuilt here.
                CacheManager.saveSearchHistory3(searchEt.getText().toString().trim());
                ExperienceShopSearchClassifyActivity.start(ExperienceShopSearchActivity.this, searchEt.getText().toString().trim());
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // historyList is set by initFlowLayout during initView; clearing the cache and
                // then calling initFlowLayout reloads an empty list and hides the container.
                if (historyList != null) {
                    CacheManager.clearSearchHistory3();
                    initFlowLayout();
                }
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
