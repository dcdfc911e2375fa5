/*
 * Search screen for experiences. initView loads the cached search history into historyList and
 * shows it as tags in history_fl, hiding the history block when the list is empty. initListener
 * then wires the back, cancel and delete buttons, the keyboard search action and tag clicks. Both
 * a typed query and a tapped tag open SearchListActivity with the text under "Search", plus the
 * province, city and county extras copied from this screen's own launching intent. initListener
 * reads history_fl and search_et as it sets up, so initView must have run first.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

public class ExperienceSearchActivity2 extends BaseActivity{
    private EditText search_et;
    private TagFlowLayout history_fl;
    private List<String> historyList;
    private RelativeLayout history_rl;
    private TagAdapter adapter;

    @Override
    public void init() {
        // White status bar with dark icons so the icons stay visible, and fitsSystemWindows keeps
        // the content below the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        // A null cache result becomes an empty list, so the later clear() and get(position) calls
        // never meet null.
        historyList = CacheManager.getSearchExHistory() == null ? new ArrayList<>() : CacheManager.getSearchExHistory();
        if(ListUtils.isEmpty(historyList)){
            history_rl.setVisibility(View.GONE);
        }else {
            history_rl.setVisibility(View.VISIBLE);
        }
        final LayoutInflater inflate = LayoutInflater.from(this);
        // Each history string is drawn by inflating item_flow_layout against history_fl without
        // attaching it, then taking the TextView with id flow_layout and setting its text. The
        // flow layout places the returned view.
        adapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView textView = inflate
                        .inflate(R.layout.item_flow_layout, history_fl, false)
                        .findViewById(com.fenvitec.dwxc.commonlibrary.R.id.flow_layout);
                textView.setText(data);
                return textView;
            }
        };
        history_fl.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_search_iv).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.cancle_tv).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, then empties the in-memory list and tells the adapter
                // its data changed so the tags are redrawn.
                CacheManager.clearSearchHistory2();
                historyList.clear();
                adapter.notifyDataChanged();
            }
        });
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            // Action 0 is IME_ACTION_UNSPECIFIED and 3 is IME_ACTION_SEARCH. The search runs only
            // for a call with a null event or for the key-down event; the key-up event does nothing.
            if (actionId == 0 || actionId == 3) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Whitespace-only input counts as empty. For example, "   " trims to "", so a
                    // toast shows and the method returns false without searching.
                    if(search_et.getText().toString().trim().equals("")){
                        ToastUtils.showToast("请输入搜索内容");
                        return false;
                    }
                    if (search_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请先输入搜索内容！");
                    } else {
                        // History stores the trimmed text while the "Search" extra carries the raw
                        // text, so " tea " is saved as "tea" but sent as " tea ".
                        CacheManager.saveSearchHistory2(search_et.getText().toString().trim());
                        Intent intent = new Intent(this, SearchListActivity.class);
                        intent.putExtra("Search",search_et.getText().toString());
                        intent.putExtra("province",getIntent().getStringExtra("province"));
                        intent.putExtra("city",getIntent().getStringExtra("city"));
                        intent.putExtra("county",getIntent().getStringExtra("county"));
                        startActivity(intent);
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        history_fl.setOnTagClickListener((view, position, parent) -> {
            Intent intent = new Intent(this, SearchListActivity.class);
            // The tag position indexes historyList directly, so the tag order must match the list
            // order. Returning true marks the tap as handled.
            intent.putExtra("Search",historyList.get(position));
            intent.putExtra("province",getIntent().getStringExtra("province"));
            intent.putExtra("city",getIntent().getStringExtra("city"));
            intent.putExtra("county",getIntent().getStringExtra("county"));
            startActivity(intent);
            return true;
        });
    }
}
