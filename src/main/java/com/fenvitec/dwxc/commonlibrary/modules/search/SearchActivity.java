/*
 * Runs a search screen with a text field, a panel of cached search-history tags and a panel of
 * hot-search tags that the view model fetches only when a token is cached. A search can start from
 * the search icon, the keyboard action, a history tag or a hot tag. Each path records an analytics
 * event labelled by Constants.type and opens SearchResultActivity with the term and extras copied
 * from this activity's own intent. Both tag panels are rebuilt in onResume, so history saved by a
 * search shows on return. A scan icon opens the QR scanner, and onActivityResult routes the
 * scanned text by substring to a detail, invite or article page.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SearchHotBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseMVVMActivity<SearchVM> implements View.OnClickListener {

    private ImageView back_iv;
    /**
     * 搜索内容
     */
    private EditText search_et;
    /**
     * 扫码
     */
    private ImageView scan_iv;
    /**
     * 取消
     */
    private TextView cancle_tv;
    /**
     * 历史搜索
     */
    private RelativeLayout history_rl;
    /**
     * 清空搜索记录
     */
    private ImageView delete_iv;
    /**
     * 流式布局
     */
    private TagFlowLayout history_fl;
    /**
     * Reassigned from CacheManager on every loadFlowData call. The history tag listener indexes it
     * by tag position, so it must stay the same list the history adapter was built from.
     */
    private List<String> historyList;
    /**
     * 热门text
     */
    private TextView hot_tv;
    /**
     * 热门流式布局
     */
    TagFlowLayout hot_fl;
    /**
     * Starts the same search as the keyboard action. Both are handled in onClick and listener, so
     * a change to one must be copied to the other.
     */
    private ImageView search_iv;

    /**
     * Read from the launching intent and only forwarded to SearchResultActivity. It is false when
     * the extra is absent.
     */
    private boolean isshow_stl;
    /**
     * One list reused across hot-search results: it is cleared and refilled rather than replaced.
     * The hot tag listener reads terms from it by position.
     */
    private ArrayList<String> hotList = new ArrayList<String>();
    private ArrayList<String> normalList = new ArrayList<>();
    /**
     * Chooses which SearchResultActivity.start overload runs. A value above zero is forwarded,
     * while zero or below uses the overload without it. initView's default is 1.
     */
    private int intentType;
    /**
     * Page arguments for searchHot. Nothing in this class changes them, so every request asks for
     * page 0 with 10 items.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private static final String TAG = "SearchActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initView() {
        // Sends an entry event whose section property depends on Constants.type. Only the four
        // listed values produce an event, and any other type enters silently. The same four-way
        // mapping is repeated in zhuge and in both tag listeners.
        if("all".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","首页");
                ZhugeSDK.getInstance().track(this,"进入搜索页面",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("product".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","优品首页");
                ZhugeSDK.getInstance().track(this,"进入搜索页面",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("shicai".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","食材首页");
                ZhugeSDK.getInstance().track(this,"进入搜索页面",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("menu".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","菜谱首页");
                ZhugeSDK.getInstance().track(this,"进入搜索页面",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Intent extras are read before the views are looked up. intentType defaults to 1, so a
        // caller that omits it gets the overload that forwards the type.
        isshow_stl = getIntent().getBooleanExtra("isshow_stl",false);
        intentType = getIntent().getIntExtra("intent_type", 1);
        ImmersionBarUtil.BarForWhite(this);
        back_iv = findViewById(R.id.back_search_iv);
        search_et = findViewById(R.id.search_et);
        scan_iv = findViewById(R.id.scan_iv);
        cancle_tv = findViewById(R.id.cancle_tv);
        history_rl = findViewById(R.id.history_rl);
        delete_iv = findViewById(R.id.delete_iv);
        history_fl = findViewById(R.id.history_fl);
        hot_fl = findViewById(R.id.hot_fl);
        hot_tv = findViewById(R.id.hot_tv);
        search_iv = findViewById(R.id.search_iv);

        // Only these five views get click handling here. Keyboard and tag clicks are wired
        // separately in listener.
        back_iv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);
        delete_iv.setOnClickListener(this);
        scan_iv.setOnClickListener(this);
        search_iv.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Overwrites intentType only when the extra is present and stored as an Integer. If the
        // extra is absent or of another type, the value from initView stays.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Object intentType = extras.get("intent_type");
            if (intentType instanceof Integer) {
                this.intentType = extras.getInt("intent_type");
            }
        }
        // Keyboard and tag listeners are attached once here. The tag adapters are replaced later,
        // on each resume.
        listener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes history after returning from a search that saved a
        // new term.
        loadFlowData();
    }

    /**
     * Builds both tag panels. History is always rebuilt from the cache. Hot terms are requested
     * only when a token is cached, and they fill their panel asynchronously through the view
     * model's observable.
     */
    private void loadFlowData() {
        //获取搜索历史
        historyList = CacheManager.getSearchHistory()==null ? new ArrayList<>() : CacheManager.getSearchHistory();
        //加载搜索历史
        if (ListUtils.isEmpty(historyList)) {
            // With no history the whole history row, clear icon included, is hidden. The adapter
            // is still set below, on the empty list.
            history_rl.setVisibility(View.GONE);
        } else {
            history_rl.setVisibility(View.VISIBLE);
        }
        final LayoutInflater inflater1 = LayoutInflater.from(this);
        // Each tag is a TextView inflated from item_flow_layout without being attached. The flow
        // layout places it at the given position.
        history_fl.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater1.inflate(R.layout.item_flow_layout,
                        history_fl, false).findViewById(R.id.flow_layout);
                tv.setText(s);
                return tv;
            }
        });

        // Without a cached token the method stops here. The hot panel keeps whatever visibility
        // and adapter it already had.
        if (CacheManager.getToken() == null) {
            return;
        }

        //搜索热门
        mViewModel.searchHot(pageNum,pageSize).observe(this, (SearchHotBean bean) -> {
            if (bean != null) {
                if (bean.getList().size()==0){
                    hot_tv.setVisibility(View.GONE);
                    hot_fl.setVisibility(View.GONE);
                }else {
                    hot_tv.setVisibility(View.VISIBLE);
                    hot_fl.setVisibility(View.VISIBLE);
                    // Clearing before adding keeps the shared hotList equal to the latest response
                    // rather than appending to old terms.
                    hotList.clear();
                    hotList.addAll(bean.getList());
                    final LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
                    hot_fl.setAdapter(new TagAdapter<String>(hotList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) inflater.inflate(R.layout.item_flow_layout,
                                    hot_fl, false).findViewById(R.id.flow_layout);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_search_iv) {
            finish();
        } else if (view.getId() == R.id.cancle_tv) {
            finish();
        } else if (view.getId() == R.id.delete_iv) {
            // Clears the stored history, then reloads so the panel reflects the cache. With an
            // empty cache the history row is hidden.
            if (historyList != null) {
                CacheManager.clearSearchHistory();
                loadFlowData();
            }
        } else if (view.getId() == R.id.scan_iv) {
            QrCodeJump.SweepCode(this);
        } else if (view.getId() == R.id.search_iv) {
            // Tracking happens before the empty check, so a click on an empty field is still
            // recorded with an empty keyword.
            zhuge(search_et.getText().toString().trim());

            // The text is trimmed first, so input of only spaces counts as empty and only shows a
            // toast.
            if (search_et.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入搜索内容");
                return;
            }
            Log.d(TAG, "onClick: " + intentType);
            // The term is saved to history before the results page opens. The saved term appears
            // as a tag when this screen resumes.
            CacheManager.saveSearchHistory(search_et.getText().toString().trim());
            if (intentType > 0) {
                SearchResultActivity.start(this, search_et.getText().toString().trim(), intentType, isshow_stl
                        , getIntent().getIntExtra("sectorIdentification",0)
                ,getIntent().getIntExtra("pageType",0)
                ,getIntent().getStringExtra("operationDetails")
                ,getIntent().getStringExtra("storeId"));
            } else {
                SearchResultActivity.start(this, search_et.getText().toString().trim(),isshow_stl
                        , getIntent().getIntExtra("sectorIdentification",0)
                        ,getIntent().getIntExtra("pageType",0)
                        ,getIntent().getStringExtra("operationDetails")
                        ,getIntent().getStringExtra("storeId"));
            }

        }
    }

    /**
     * Sends the search-button event with the given keyword and a section property chosen from
     * Constants.type, using the same four-value mapping as initView. Other types send nothing.
     */
    private void zhuge(String search){
        if("all".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","首页");
                jsonObject.put("搜索关键词",search);
                ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索按钮",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("product".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","优品首页");
                jsonObject.put("搜索关键词",search);
                ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索按钮",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("shicai".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","食材首页");
                jsonObject.put("搜索关键词",search);
                ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索按钮",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("menu".equals(Constants.type)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("所属板块","菜谱首页");
                jsonObject.put("搜索关键词",search);
                ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索按钮",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void listener() {
        // 回车键后显示内容
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts here for an action delivered with a null event, or on key-down
                // only, so a key-up does not search again. Returning false leaves the action
                // unconsumed in every case.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // As with the search icon, the event is sent before the empty-text check.
                        zhuge(search_et.getText().toString().trim());
                        if (search_et.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入搜索内容");
                            return false;
                        }
                        // The keyboard path saves history and launches results exactly like the
                        // search icon in onClick.
                        CacheManager.saveSearchHistory(search_et.getText().toString().trim());
                        if (intentType > 0) {
                            SearchResultActivity.start(SearchActivity.this, search_et.getText().toString().trim(),
                                    intentType, isshow_stl
                                    ,getIntent().getIntExtra("sectorIdentification",0)
                            ,getIntent().getIntExtra("pageType",0)
                            ,getIntent().getStringExtra("operationDetails")
                            ,getIntent().getStringExtra("storeId"));
                        } else {
                            SearchResultActivity.start(SearchActivity.this, search_et.getText().toString().trim()
                                    , isshow_stl
                            ,getIntent().getIntExtra("sectorIdentification",0)
                            ,getIntent().getIntExtra("pageType",0)
                            ,getIntent().getStringExtra("operationDetails")
                            ,getIntent().getStringExtra("storeId"));
                        }
                    }
                }
                return false;
            }
        });

        // Tapping a history tag tracks it and opens results for historyList at that position. It
        // does not save the term again, unlike a hot-tag tap.
        history_fl.setOnTagClickListener((view, position, parent) -> {
            if("all".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","首页");
                    jsonObject.put("搜索关键词",historyList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索历史关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if("product".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","优品首页");
                    jsonObject.put("搜索关键词",historyList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索历史关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if("shicai".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","食材首页");
                    jsonObject.put("搜索关键词",historyList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索历史关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if("menu".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","菜谱首页");
                    jsonObject.put("搜索关键词",historyList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击搜索历史关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The extras forwarded here are the same four as on every other search path, with 0 as
            // the default for the integer ones.
            if (intentType > 0) {
                SearchResultActivity.start(SearchActivity.this, historyList.get(position), intentType, isshow_stl
                        ,getIntent().getIntExtra("sectorIdentification",0)
                        ,getIntent().getIntExtra("pageType",0)
                        ,getIntent().getStringExtra("operationDetails")
                        ,getIntent().getStringExtra("storeId"));
            } else {
                SearchResultActivity.start(SearchActivity.this, historyList.get(position),isshow_stl
                        ,getIntent().getIntExtra("sectorIdentification",0)
                        ,getIntent().getIntExtra("pageType",0)
                        ,getIntent().getStringExtra("operationDetails")
                        ,getIntent().getStringExtra("storeId"));
            }

            // Returning true marks the tag click as handled.
            return true;
        });

        // A hot-tag tap tracks the term and saves it to history before opening results. The term
        // therefore appears among the history tags after returning.
        hot_fl.setOnTagClickListener((view, position, parent) -> {
            if("all".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","首页");
                    jsonObject.put("搜索关键词",hotList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击热门搜索关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if("product".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","优品首页");
                    jsonObject.put("搜索关键词",hotList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击热门搜索关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if("shicai".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","食材首页");
                    jsonObject.put("搜索关键词",hotList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击热门搜索关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if("menu".equals(Constants.type)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("所属板块","菜谱首页");
                    jsonObject.put("搜索关键词",hotList.get(position));
                    ZhugeSDK.getInstance().track(this,"搜索页面-点击热门搜索关键词",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            CacheManager.saveSearchHistory(hotList.get(position));
            if (intentType > 0) {
                SearchResultActivity.start(SearchActivity.this, hotList.get(position), intentType, isshow_stl
                        ,getIntent().getIntExtra("sectorIdentification",0)
                        ,getIntent().getIntExtra("pageType",0)
                        ,getIntent().getStringExtra("operationDetails")
                        ,getIntent().getStringExtra("storeId"));
            } else {
                SearchResultActivity.start(SearchActivity.this, hotList.get(position), isshow_stl
                        ,getIntent().getIntExtra("sectorIdentification",0)
                        ,getIntent().getIntExtra("pageType",0)
                        ,getIntent().getStringExtra("operationDetails")
                        ,getIntent().getStringExtra("storeId"));
            }
            return true;
        });

    }

    /**
     * Holds the last scanned text. It is only read within onActivityResult.
     */
    private String qrResult;

    /**
     * 二维码扫描回调
     *
     * @param requestCode 请求码
     * @param resultCode  请求后的结果码
     * @param data        回调后的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled. Branches test substrings in order, so the
        // first match wins. For example, text containing both "dwxc" and "essay" takes the "dwxc"
        // branch.
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            qrResult = data.getStringExtra("codedContent");
            // Colon-separated form: "productQRCode:15" splits into ["productQRCode", "15"] and
            // opens commodity 15.
            if (qrResult.contains("productQRCode")) {
                String[] product = qrResult.split(":");
                new DefaultUriRequest(this, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(product[1]))
                        .start();
            } else if (qrResult.contains("spu")) {
                Uri uri = Uri.parse(qrResult);
                // A link containing "spu" opens the commodity of its numeric id query parameter. For
                // example, "...spu?id=7" opens commodity 7; without such an id the scan does nothing.
                String spuId = uri.getQueryParameter("id");
                if (TextUtils.isEmpty(spuId) || !TextUtils.isDigitsOnly(spuId)) {
                    return;
                }
                Integer id = Integer.valueOf(spuId);
                new DefaultUriRequest(this, "/commodity_details")
                        .putExtra("commodity_id", id)
                        .start();
            } else if (qrResult.contains("recipe")) {
                // A recipe code with "recipesQRCode" uses the colon form, so "recipesQRCode:8"
                // opens menu 8. Any other text containing "recipe" is parsed as a URI like the spu
                // case.
                if (qrResult.contains("recipesQRCode")) {
                    String[] recipes = qrResult.split(":");
                    new DefaultUriRequest(this, "/menu_detail")
                            .putExtra("menu_id", Integer.valueOf(recipes[1]))
                            .start();

                } else {
                    Uri uri = Uri.parse(qrResult);
                    // The id query parameter must be present and all digits. Otherwise the scan is
                    // ignored, so "...recipe?id=12" opens menu 12.
                    String menuId = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(menuId) || !TextUtils.isDigitsOnly(menuId)) {
                        return;
                    }
                    Integer id = Integer.valueOf(menuId);
                    new DefaultUriRequest(this, "/menu_detail")
                            .putExtra("menu_id", id)
                            .start();
                }
            } else if (qrResult.contains("userLevelQRCode")) {
                // The toast shows only the text between the first and second colons.
                String[] split = qrResult.split(":");
                ToastUtils.showToast(split[1]);
            } else if (qrResult.contains("InviteQRCode")) {
                // At least three colon-separated parts are required. For "InviteQRCode:abc:def"
                // the scan-result page receives "abc:def". Any parts after the third are not
                // passed on.
                String[] strings = qrResult.split(":");
                if (strings.length < 3) {
                    return;
                }
                new DefaultUriRequest(this, "/scan_result")
                        .putExtra("string", strings[1] + ":" + strings[2])
                        .start();
            } else if (qrResult.contains("dwxc")) {
                // The split result is not kept, so the toast shows the full scanned text.
                qrResult.split("-");
                ToastUtils.showToast(qrResult);
            } else if (qrResult.contains("essay")){
                // type：0表示产品，1表示菜谱
                Uri uri = Uri.parse(qrResult);
                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                // Both parameters must be present and numeric. Otherwise the scan does nothing.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(id) && TextUtils.isDigitsOnly(type)) {
                    Integer idInt = Integer.valueOf(id);
                    Integer typeInt = Integer.valueOf(type);
                    // The token stays empty when none is cached. Otherwise it becomes the token
                    // head, a space, then the token, and is formatted into the article URL.
                    String token = "";
                    if(CacheManager.getToken()!=null) {
                        token = CacheManager.getToken().getToken();
                        token = CacheManager.getToken().getTokenHead() + " " + token;
                    }
                    // Types 0 and 1 build the URL and share link from the same two format
                    // constants and differ only in the page title. Any other numeric type opens
                    // nothing.
                    if (typeInt == 0) {
                        String url = String.format(Constants.PRODUCT_ARTICLE_URL,token, idInt);
                        String share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, idInt);
                        H5Activity.startActivity(this, url, "产品文章", idInt,share);
                    } else if (typeInt == 1) {
                        String url = String.format(Constants.PRODUCT_ARTICLE_URL,token, idInt);
                        String share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, idInt);
                        H5Activity.startActivity(this, url, "菜谱文章", idInt,share);
                    } else {
                    }
                }
            }
        }
    }
}
