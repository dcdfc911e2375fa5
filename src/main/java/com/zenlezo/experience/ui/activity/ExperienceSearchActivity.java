/*
 * Collects a search term and hands it back to the caller as the Search extra with RESULT_OK before
 * finishing. The term is either typed and confirmed with the keyboard's search or Enter key, or
 * picked from saved history tags. initView loads history from CacheManager into historyList, which
 * backs the TagAdapter; typed terms are saved to that history before returning, and the delete
 * icon clears both the cache and the shown list.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验点搜索页面
 */
public class ExperienceSearchActivity extends BaseActivity {

    private EditText search_et;
    private RelativeLayout history_rl;
    private TagFlowLayout history_fl;
    private List<String> historyList;
    private TagAdapter adapter;

    @Override
    public void init() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_experience_search;
    }

    @Override
    public void initView() {
        history_rl = findViewById(R.id.history_rl);
        history_fl = findViewById(R.id.history_fl);
        search_et = findViewById(R.id.search_et);
        //历史记录
        if (CacheManager.getSearchExHistory() == null) {
            historyList = new ArrayList<>();
        } else {
            historyList = CacheManager.getSearchExHistory();
        }
        // The history section is hidden only when there is nothing to show at load time; clearing
        // later empties the tags but leaves the section visible.
        if (ListUtils.isEmpty(historyList)) {
            history_rl.setVisibility(View.GONE);
        } else {
            history_rl.setVisibility(View.VISIBLE);
        }
        // 适配器
        final LayoutInflater inflate1 = LayoutInflater.from(ExperienceSearchActivity.this);
        adapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = inflate1.inflate(R.layout.item_flow_layout, history_fl, false);
                TextView tv = inflate.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.flow_layout);
                tv.setText(s);
                return tv;
            }
        };
        history_fl.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_search_iv).setOnClickListener(view -> finish());
        findViewById(R.id.cancle_tv).setOnClickListener(view -> finish());
        //清除搜索记录
        findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the stored history and the in-memory list are cleared, and
                // notifyDataChanged redraws the tags from the now empty list.
                CacheManager.clearSearchHistory2();
                historyList.clear();
                adapter.notifyDataChanged();
            }
        });
        //直接输入文字      判断键盘的功能键是否是“搜索键”
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key is accepted with or without a KeyEvent; Enter needs one.
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input shows a prompt and keeps the page open. Saved
                    // history gets the trimmed term, but the returned term is untrimmed, so typing
                    // " yoga " saves "yoga" and sends " yoga ".
                    if (search_et.getText().toString().trim().equals("")) {
                        ToastUtils.showToastOnline("请输入搜索内容");
                        return false;
                    }
                    if (search_et.getText().toString().isEmpty()) {
                        ToastUtils.showToastOnline("请先输入搜索内容！");
                    } else {
                        //保存历史记录
                        CacheManager.saveSearchHistory2(search_et.getText().toString().trim());
                        //返回上一个页面
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putString("Search", search_et.getText().toString());
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
            // Returning false leaves the key to the editor's default handling.
            return false;
        });
        //搜索标签
        history_fl.setOnTagClickListener((view, position, parent) -> {
            // A tag returns its stored term as is, without saving it again; returning true marks
            // the click as handled.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("Search", historyList.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
