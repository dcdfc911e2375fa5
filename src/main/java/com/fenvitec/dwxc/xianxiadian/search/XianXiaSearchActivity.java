/*
 * Search entry screen for one offline shop. It shows cached search history and, when a login token
 * exists, hot words as tag flows, and it offers live keyword suggestions while the user types.
 * Every route to a search (search icon, keyboard action, suggestion, history tag or hot tag) ends
 * in XianXiaSearchMoreActivity.start with the chosen text and the offlineShopId taken from the
 * launching intent. Typed searches and hot-word searches are saved to CacheManager history first,
 * and onResume reloads that history, so the new entry appears when the user comes back. The
 * suggestion list is shared: the text watcher fills it from SearchVM, and XianXiakeywordsAdapter
 * draws it with the typed text highlighted.
 */
package com.fenvitec.dwxc.xianxiadian.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The five clickable views wired in initView all report to onClick below, which tells them apart
 * by view id.
 */
public class XianXiaSearchActivity extends BaseMVVMActivity<SearchVM> implements View.OnClickListener {

    private ImageView back_iv;
    private EditText search_et;
    private ImageView scan_iv;
    private TextView cancle_tv;
    private RelativeLayout history_rl;
    private ImageView delete_iv;
    private TagFlowLayout history_fl;
    TagFlowLayout hot_fl;//搜索热词
    private TextView hot_tv;
    private ImageView search_iv;
    private boolean isshow_stl;

//    历史搜索
    private List<String> historyList;
    //    热词
    private ArrayList<String> hotList = new ArrayList<>();
    private ArrayList<String> normalList = new ArrayList<>();
    /**
     * Fixed request values for hot words: only the first page (index 0) of 10 entries is ever
     * asked for.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Read from the launching intent in onBindView and passed unchanged to the suggestion request
     * and to every results page.
     */
    private String offlineShopId;
    private String qrResult;

    /**
     * Backing list of the suggestion adapter. It is cleared and refilled in place rather than
     * replaced, because the adapter keeps this same reference.
     */
    private ArrayList<String> keywordsList;
    private XianXiakeywordsAdapter xianXiakeywordsAdapter;
    private int intentType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search_xianxia;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        back_iv=findViewById(R.id.back_search_iv);
        search_et=findViewById(R.id.search_et);
        scan_iv=findViewById(R.id.scan_iv);
        cancle_tv=findViewById(R.id.cancle_tv);
        history_rl=findViewById(R.id.history_rl);
        delete_iv=findViewById(R.id.delete_iv);
        history_fl=findViewById(R.id.history_fl);
        hot_fl=findViewById(R.id.hot_fl);
        hot_tv=findViewById(R.id.hot_tv);
        search_iv=findViewById(R.id.search_iv);

        RecyclerView recyclerView = findViewById(R.id.rv);
        this.keywordsList = new ArrayList<>();
        xianXiakeywordsAdapter = new XianXiakeywordsAdapter(this.keywordsList);
        xianXiakeywordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens results for the tapped suggestion; unlike the typed and hot-word paths,
                // this does not save the text to history.
                XianXiaSearchMoreActivity.start(XianXiaSearchActivity.this, XianXiaSearchActivity.this.keywordsList.get(position), XianXiaSearchActivity.this.offlineShopId);
            }
        });
        recyclerView.setAdapter(xianXiakeywordsAdapter);

        back_iv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);
        delete_iv.setOnClickListener(this);
        scan_iv.setOnClickListener(this);
        search_iv.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle bundle) {
        getIntent().getExtras();
        // Null if the caller put no such extra; it is then forwarded as null to every request and
        // results page.
        offlineShopId = getIntent().getStringExtra("offlineShopId");
        listener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a search saved just before opening the results page is listed
        // in the history when the user returns.
        loadFlowData();//加载历史搜索数据
    }

    private void loadFlowData() {
        // A null cache becomes an empty list, so the visibility check and the tag adapter below
        // never receive null.
        if (CacheManager.getSearchHistory() == null){
            historyList = new ArrayList<>();
        }else {
            historyList = CacheManager.getSearchHistory();
        }

        if (ListUtils.isEmpty(historyList)) {
            history_rl.setVisibility(View.GONE);
        }else {
            history_rl.setVisibility(View.VISIBLE);
        }
        LayoutInflater inflate1 = LayoutInflater.from(XianXiaSearchActivity.this);
        // A new adapter is built each time, so all tags are redrawn from the current list; with an
        // empty list the flow is empty and its header was already hidden above.
        history_fl.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = inflate1.inflate(R.layout.item_flow_layout, history_fl, false);
                TextView flow_layout = inflate.findViewById(R.id.flow_layout);
                flow_layout.setText(s);
                return flow_layout;
            }
        });

//        热词
        if (CacheManager.getToken() == null){
            // Without a login token no hot words are requested, and the hot title and flow keep
            // whatever visibility they had.
            return;
        }
        // A null bean changes nothing. An empty list hides the hot section. Otherwise hotList is
        // refilled in place before the new adapter is set, because hot tag clicks read hotList by
        // position.
        mViewModel.searchHot(pageNum,pageSize).observe(this,searchHotBean -> {
            if (searchHotBean!=null){
                if (searchHotBean.getList().size() == 0){

                    hot_tv.setVisibility(View.GONE);
                    hot_fl.setVisibility(View.GONE);
                }else {
                    hot_tv.setVisibility(View.VISIBLE);
                    hot_fl.setVisibility(View.VISIBLE);
                    hotList.clear();
                    hotList.addAll(searchHotBean.getList());
                    LayoutInflater inflater = LayoutInflater.from(XianXiaSearchActivity.this);
                    hot_fl.setAdapter(new TagAdapter<String>(hotList){

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            View inflate = inflater.inflate(R.layout.item_flow_layout, hot_fl, false);
                            TextView flow_layout = inflate.findViewById(R.id.flow_layout);
                            flow_layout.setText(s);
                            return flow_layout;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_search_iv) {
            finish();
        }else  if (v.getId() == R.id.cancle_tv) {
            finish();
        }else if (v.getId() == R.id.delete_iv) {
            // The cache is cleared first and then loadFlowData redraws the history from it, which
            // also updates the header visibility.
            if (historyList != null) {
                CacheManager.clearSearchHistory();//清空集合数据
                loadFlowData();
            }

        }else if (v.getId() == R.id.scan_iv) {
            QrCodeJump.SweepCode(XianXiaSearchActivity.this);
        }else if (v.getId() == R.id.search_iv) {
            // Whitespace-only input counts as empty, because trim() runs before the check; the
            // same trimmed text is both saved and sent.
            if (search_et.getText().toString().trim().equals("")){
                ToastUtils.showToast("请输入搜索内容");
            }else {
                CacheManager.saveSearchHistory(search_et.getText().toString().trim());
                XianXiaSearchMoreActivity.start(this,search_et.getText().toString().trim(),offlineShopId);
            }
        }
    }

    private void listener() {
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both UNSPECIFIED and SEARCH count as a search. A key-up returns early, so an
                // action with a null event or a key-down starts one. Returning false leaves the
                // default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    if (search_et.getText().toString().trim().equals("")){
                        ToastUtils.showToast("请输入搜索内容");
                    }else {
                        CacheManager.saveSearchHistory(search_et.getText().toString().trim());
                        XianXiaSearchMoreActivity.start(XianXiaSearchActivity.this,search_et.getText().toString().trim(),offlineShopId);
                    }
                }
                return false;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field clears the suggestions at once and sends no request.
                if (search_et.getText().toString().trim().equals("")){
                    keywordsList.clear();
                    xianXiakeywordsAdapter.notifyDataSetChanged();
                }else {
                    // The highlight keyword is set before the request, so rows bound when the
                    // response arrives are highlighted against the current text.
                    xianXiakeywordsAdapter.setKeywords(search_et.getText().toString().trim());
                    // Each text change starts its own request. A response replaces the whole
                    // suggestion list only if its keyword still matches the current text.
                    String keyword = search_et.getText().toString().trim();
                    mViewModel.dynamicKeyword(keyword,offlineShopId).observe(XianXiaSearchActivity.this, keywords -> {
                        if (!keyword.equals(search_et.getText().toString().trim())) {
                            return;
                        }
                        keywordsList.clear();
                        keywordsList.addAll(keywords);
                        xianXiakeywordsAdapter.notifyDataSetChanged();
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        history_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A history tag opens results without saving the entry again, since it is already
                // in history.
                XianXiaSearchMoreActivity.start(XianXiaSearchActivity.this,historyList.get(position),offlineShopId);
                return true;
            }
        });
        hot_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A hot word is saved to history before results open, just as a typed search is.
                CacheManager.saveSearchHistory(hotList.get(position));
                XianXiaSearchMoreActivity.start(XianXiaSearchActivity.this,hotList.get(position),offlineShopId);
                return true;
            }
        });
    }

}
