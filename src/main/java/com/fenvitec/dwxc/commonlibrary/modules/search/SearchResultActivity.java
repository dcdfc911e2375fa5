/*
 * Android screen that shows search results for one keyword in four tabs (all, products,
 * ingredients, recipes), each a fragment built from the launch extras. The static start overloads
 * pack the keyword, the tab-strip flag, tracking fields, an optional store id and an optional
 * category id into the Intent. initView looks up the views and onBindView reads the extras and
 * builds the fragments on those views, so initView must run first. A new keyword typed in the box
 * is saved to history and posted on the RxBus. A popup row or a QR scan is the other way to act
 * from this screen.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the tab strip and a pager whose pages are the four search fragments; the search box, back,
 * scan and more-types icons sit above them.
 */
public class SearchResultActivity extends BaseMVVMActivity implements View.OnClickListener {

    private static final String TAG = "SearchResultActivity";

    private ImageView back_iv, scan_iv, type_more_iv;
    private EditText search_et;
    private SlidingTabLayout type_stl;
    private NoSwipeViewPager type_vp;
    private ArrayList<Fragment> mFragment;
    /**
     * Tab titles by position: the fragments in onBindView are added in the same order, and
     * intentType and the popup both select tabs by index into this array.
     */
    private String[] titles = {"全部", "商品", "食材", "菜谱"};
    /**
     * Rows of the type popup, filled in onBindView; the popup and its adapter share this list, so
     * the checked row stays checked between openings.
     */
    private List<PopMenu> menus = new ArrayList<>();
    private static final String SEARCH_STR = "search_str";
    private static final String ISSHOW_STL = "isshow_stl";

    private static final String SECTORIDENTIFICATION = "sectorIdentification";
    private static final String PAGETYPE = "pageType";
    private static final String OPERATIONDETAILS = "operationDetails";
    private String qrResult;
    /**
     * Read from the "type" extra (0 when absent) and passed to the product and ingredient
     * fragments only when a category id is present.
     */
    private int type;

    /**
     * 普通跳转
     */
    public static void start(Context context, String searchStr, boolean isShowStl) {
        // Starts the screen with only a keyword and the tab-strip flag; every other extra is left
        // absent and read back as null or 0.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(ISSHOW_STL, isShowStl);
        context.startActivity(intent);
    }

    /**
     * 普通跳转
     */
    public static void start(Context context, String searchStr, boolean isShowStl, Integer sectoridentification, Integer pageType, String operationDetails) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(ISSHOW_STL, isShowStl);
        // These Integer arguments may be null; onBindView reads them with getIntExtra, which falls
        // back to 0 for an absent or null value.
        intent.putExtra(SECTORIDENTIFICATION, sectoridentification);
        intent.putExtra(PAGETYPE, pageType);
        intent.putExtra(OPERATIONDETAILS, operationDetails);
        context.startActivity(intent);
    }

    public static void start(Context context, String searchStr, boolean isShowStl, Integer sectoridentification, Integer pageType, String operationDetails,String storeId) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(ISSHOW_STL, isShowStl);
        intent.putExtra(SECTORIDENTIFICATION, sectoridentification);
        intent.putExtra(PAGETYPE, pageType);
        intent.putExtra(OPERATIONDETAILS, operationDetails);
        // The store id is stored under a literal key and read back with getStringExtra("storeId")
        // in onBindView, giving null when a caller left it out.
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    private static final String SEARCH_ID = "search_id";
    private static final String INTENT_TYPE = "intent_type";
    private static final String ISFENLIE = "isfenlie";

    /**
     * Unlike the other overloads, this one also records an analytics event with the keyword before
     * launching; a JSONException from building the event is only printed, and the screen is still
     * started.
     */
    public static void start(Context context, String searchStr, int intentSearchProduct, boolean isShowStl) {
        try {
            JSONObject zhuge = new JSONObject();
            zhuge.put("搜索关键词", searchStr);
            ZhugeSDK.getInstance().track(context, "进入检索结果页", zhuge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(INTENT_TYPE, intentSearchProduct);
        intent.putExtra(ISSHOW_STL, isShowStl);
        context.startActivity(intent);
    }

    /**
     * 普通跳转
     */
    public static void start(Context context, String searchStr, int intentSearchProduct, boolean isShowStl, Integer sectoridentification, Integer pageType, String operationDetails) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(INTENT_TYPE, intentSearchProduct);
        intent.putExtra(ISSHOW_STL, isShowStl);
        intent.putExtra(SECTORIDENTIFICATION, sectoridentification);
        intent.putExtra(PAGETYPE, pageType);
        intent.putExtra(OPERATIONDETAILS, operationDetails);
        context.startActivity(intent);
    }

    /**
     * 普通跳转
     */
    public static void start(Context context, String searchStr, int intentSearchProduct, boolean isShowStl, Integer sectoridentification, Integer pageType, String operationDetails,String storeId) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(INTENT_TYPE, intentSearchProduct);
        intent.putExtra(ISSHOW_STL, isShowStl);
        intent.putExtra(SECTORIDENTIFICATION, sectoridentification);
        intent.putExtra(PAGETYPE, pageType);
        intent.putExtra(OPERATIONDETAILS, operationDetails);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * 普通跳转
     */
    public static void start(Context context, String searchStr, String searchId, int intentSearchProduct, boolean isShowStl) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(INTENT_TYPE, intentSearchProduct);
        // A category id switches the product and ingredient tabs to the factories that take an id
        // in onBindView.
        intent.putExtra(SEARCH_ID, searchId);
        intent.putExtra(ISSHOW_STL, isShowStl);
        context.startActivity(intent);
    }

    public static void start(Context context, String searchStr, String fenlieId, int intentSearchProduct, boolean isShowStl, String storeId,int fenleiSelect) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_STR, searchStr);
        intent.putExtra(INTENT_TYPE, intentSearchProduct);
        intent.putExtra(SEARCH_ID, fenlieId);
        intent.putExtra(ISSHOW_STL, isShowStl);
        intent.putExtra("storeId", storeId);
        // The category selection goes under the key "type", which onBindView reads into the type
        // field.
        intent.putExtra("type",fenleiSelect);
        context.startActivity(intent);
    }

    private String searchStr;
    private int intentType;
    private String searchId;
    private String operationDetails;
    private Integer sectoridentification;
    private Integer pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        back_iv = findViewById(R.id.back_iv);
        search_et = findViewById(R.id.search_et);
        scan_iv = findViewById(R.id.scan_iv);
        type_more_iv = findViewById(R.id.type_more_iv);
        type_stl = findViewById(R.id.type_stl);
        type_vp = findViewById(R.id.type_vp);
        // Swiping between pages is turned off on the pager, so pages change through the tab strip
        // or the popup.
        type_vp.setCanSwipe(false);
        back_iv.setOnClickListener(this);
        scan_iv.setOnClickListener(this);
        type_more_iv.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Reads the launch extras, records the tracking point, chooses the start tab and builds
        // the four fragments.
        searchStr = getIntent().getStringExtra(SEARCH_STR);
        if (getIntent().hasExtra(SEARCH_ID)) {
            searchId = getIntent().getStringExtra(SEARCH_ID);
        }
        operationDetails =getIntent().getStringExtra(OPERATIONDETAILS);
        sectoridentification=getIntent().getIntExtra(SECTORIDENTIFICATION,0);
        pageType=getIntent().getIntExtra(PAGETYPE,0);
       type=getIntent().getIntExtra("type",0);

        // 数据埋点
        BuriedPoint buriedPoint =new BuriedPoint();
        // Java string concatenation writes a null operand as the text "null", so a missing
        // operationDetails is replaced by an empty string.
        buriedPoint.initBBuriedPoint(sectoridentification,pageType,(operationDetails == null ? "" : operationDetails)+searchStr);

        // intentType comes from Constants.type, not from an extra: "product" gives 1, "shicai"
        // gives 2, "menu" gives 3, and any other value leaves 0. For example "shicai" opens on
        // index 2, the ingredients tab.
        if ("product".equals(Constants.type)){
            intentType=1;
        }

        if ("shicai".equals(Constants.type)){
            intentType=2;
        }

        if ("menu".equals(Constants.type)){
            intentType=3;
        }

        // Only two of the four tabs are offered in the popup, and this runs on every onBindView
        // call, adding two more rows to the shared list each time.
        menus.add(new PopMenu(true, "商品"));
        menus.add(new PopMenu( false, "菜谱"));
        mFragment = new ArrayList<>();
        // The all-results tab gets the tab strip as well as the keyword.
        mFragment.add(new SearchAllFragment(type_stl,searchStr));
        // Without a category id, the product tab gets the keyword and store id; with one, it also
        // gets the id and the type value.
        if (searchId == null) {
            Log.d(TAG, "onBindView: 产品1"+getIntent().getStringExtra("storeId"));
            mFragment.add(SearchProductFragment.newInstance(searchStr,getIntent().getStringExtra("storeId")));
        } else {
            Log.d(TAG, "onBindView: 产品2");
            mFragment.add(SearchProductFragment.newInstance(searchStr, searchId,getIntent().getStringExtra("storeId"),type));
        }
        if (searchId == null) {
            Log.d(TAG, "onBindView: 食材1");
            mFragment.add(SearchIngredientsFragment.newInstance(searchStr,getIntent().getStringExtra("storeId")));
        } else {
            Log.d(TAG, "onBindView: 食材2");
            // With a category id, the ingredients tab gets an empty keyword instead of searchStr,
            // plus the id, store id and type value.
            mFragment.add(SearchIngredientsFragment.newInstance("", searchId,getIntent().getStringExtra("storeId"),type));
        }
        // The menu tab is always built, so there is one fragment for each of the four titles.
        mFragment.add(SearchMenuFragment.newInstance(searchStr, intentType));
        // The strip pairs titles with fragments by position, so both must keep the same length and
        // order.
        type_stl.setViewPager(type_vp, titles, this, mFragment);
        boolean isShowStl = getIntent().getBooleanExtra(ISSHOW_STL, false);
        // The strip is hidden unless the caller passed true; an absent extra counts as false.
        type_stl.setVisibility(isShowStl ? View.VISIBLE : View.GONE);
        // Selecting the start tab after setViewPager means the index refers to a bound page;
        // intentType 0 stays on the all-results tab.
        type_stl.setCurrentTab(intentType);
        listener();
    }

    private void listener() {
        // Handles the keyboard's search action on the box.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The input is handled for an editor action delivered with a null event, or on
                    // key-down only, so a key-up does not search again.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Blank or whitespace-only input only shows a prompt; nothing is saved or
                        // posted.
                        if (search_et.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入搜索内容");
                            return false;
                        }
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Flag 0 hides the soft keyboard with no extra conditions.
                        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                        // The trimmed text is saved to search history and then published on the
                        // RxBus as a search event for subscribers; searchStr and the fragments
                        // built in onBindView are not replaced here.
                        CacheManager.saveSearchHistory(search_et.getText().toString().trim());
                        RxBus.get().post(new RxBusSearchBean(search_et.getText().toString().trim()));
                    }
                }
                // Every path returns false, leaving the action unconsumed so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.scan_iv) {
            // Starts scanning; the result returns through onActivityResult under
            // QrCodeJump.REQUEST_CODE_SCAN.
            QrCodeJump.SweepCode(this);
        } else if (v.getId() == R.id.type_more_iv) {
            showPopupWindow(type_stl);
        }
    }

    /**
     * Builds a new popup and adapter on each call, listing the shared menus, anchored below the
     * given view.
     */
    private void showPopupWindow(View v) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_pop_menu_attach, null);
        inflate.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow popupWindow = new PopupWindow(inflate);
        RecyclerView recyclerView = inflate.findViewById(R.id.menu_rv);
        PopMenuAdapter menuAdapter = new PopMenuAdapter(menus);
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showToast(menus.get(position).getName());
                // Clears every check before checking the tapped row, so only one row is selected
                // at a time.
                for (int i = 0; i < menus.size(); i++) {
                    menus.get(i).setCheck(false);
                }
                menus.get(position).setCheck(true);
                // The popup row is mapped to the tab whose title matches its name.
                type_stl.setCurrentTab(Arrays.asList(titles).indexOf(menus.get(position).getName()));
                popupWindow.dismiss();
            }
        });
        // Full window width, with the height taken from the dp_189 dimension.
        popupWindow.setWidth(XPopupUtils.getWindowWidth(this));
        popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_189));
        // Making the popup focusable lets it receive key events while open.
        popupWindow.setFocusable(true);
        // The overload of showAsDropDown that takes a gravity exists from API 19, so below that
        // level the popup is built but never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
        }
        popupWindow.update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the scan request is handled; a cancelled scan or a null intent is ignored,
        // otherwise the "codedContent" extra is stored in qrResult and logged.
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN) {
            if (null != intent && resultCode == Activity.RESULT_OK) {
                qrResult = intent.getStringExtra("codedContent");
                Log.e("result", "扫描结果为：" + qrResult);
            }
        }
    }
}
