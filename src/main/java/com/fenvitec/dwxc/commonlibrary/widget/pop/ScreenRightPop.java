/*
 * Shows a right-side filter drawer built from a RelateBean, with brand, category and attribute
 * lists, a price range, and reset and confirm buttons. setData must come before the drawer is
 * created, since onCreate calls initVariable, initView and initData in order and initData reads
 * relateBean directly. Brand and category rows are single-choice, tracked through each bean's
 * check flag and copied into one RelateSelectBean. Attribute choices are read from the attribute
 * adapter when confirming. The brand and category headers toggle their lists open and shut, and
 * confirm passes the filled bean to the listener before dismissing.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.RelateAttrAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.RelateBrandAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.RelateCategoryAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateSelectBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

public class ScreenRightPop extends DrawerPopupView {
    private ClickListener listener;
    public ScreenRightPop(Context context){
        super(context);
    }
    public void showDialog(){
        new XPopup.Builder(getContext()).popupPosition(PopupPosition.Right).hasStatusBarShadow(true)
                .asCustom(this)
                .show();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_screen_layout;
    }

    RecyclerView brand_rv,category_rv,attr_rv;
    RelativeLayout brand_rl,category_rl;
    TextView brand_tv,category_tv;
    Button reset_btn,sure_btn;
    RelateBrandAdapter brandAdapter;
    RelateCategoryAdapter categoryAdapter;
    RelateAttrAdapter attrAdapter;
    EditText low_price_et,high_price_et;
    RelateBean relateBean;
    RelateSelectBean selectBean;
    /**
     * These start as empty lists but initData replaces them with the lists the RelateBean returns,
     * so the click handlers below change the bean's own items.
     */
    List<RelateBean.BrandNamesBean> brandList = new ArrayList<>();
    List<RelateBean.ProductCategoryNamesBean> categoryList = new ArrayList<>();
    List<RelateBean.ProductAttrsBean> attrsList = new ArrayList<>();
    @Override
    protected void onCreate() {
        super.onCreate();
        initVariable();
        initView();
        initData();
    }

    private void initVariable(){
        selectBean = new RelateSelectBean();
    }
    private void initView(){
        brand_rl = findViewById(R.id.brand_rl);
        category_rl = findViewById(R.id.category_rl);
        brand_tv = findViewById(R.id.brand_tv);
        category_tv = findViewById(R.id.category_tv);

        brand_rv = findViewById(R.id.brand_rv);
        category_rv = findViewById(R.id.category_rv);
        attr_rv = findViewById(R.id.attr_rv);

        low_price_et = findViewById(R.id.low_price_et);
        high_price_et = findViewById(R.id.high_price_et);
        reset_btn = findViewById(R.id.reset_btn);
        sure_btn = findViewById(R.id.sure_btn);
    }
    private void initData(){
        brand_rv.addItemDecoration(new SpaceItemDecoration(15,0));
        category_rv.addItemDecoration(new SpaceItemDecoration(15,0));
        brandList = relateBean.getBrandNames();
        brandAdapter = new RelateBrandAdapter(brandList);
        brand_rv.setAdapter(brandAdapter);

        categoryList = relateBean.getProductCategoryNames();
        // With no categories the header row and its list are hidden, but an adapter is still
        // attached so that reset can notify it.
        if (ListUtils.isEmpty(categoryList)){
            category_rl.setVisibility(View.GONE);
            category_rv.setVisibility(View.GONE);
        }
        categoryAdapter = new RelateCategoryAdapter(categoryList);
        category_rv.setAdapter(categoryAdapter);

        attrsList = relateBean.getProductAttrs();
        attrAdapter = new RelateAttrAdapter(attrsList);
        attr_rv.setAdapter(attrAdapter);

        // Arrow icons for the headers: up while a list is open, down while it is collapsed.
        Drawable drawableUp = getResources().getDrawable(R.drawable.up2);
        Drawable drawableDown = getResources().getDrawable(R.drawable.down2);

        brand_tv.setOnClickListener(v -> {
            // isBrandOpen starts true, which matches a visible list. The first tap hides the list
            // and shows the down arrow, and the next tap reverses both.
            if (isBrandOpen){
                brand_rv.setVisibility(View.GONE);
                brand_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableDown,null);
                isBrandOpen = false;
            }else {
                brand_rv.setVisibility(View.VISIBLE);
                brand_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableUp,null);
                isBrandOpen = true;
            }
        });
        category_tv.setOnClickListener(v -> {
            if (isCategoryOpen){
                category_rv.setVisibility(View.GONE);
                category_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableDown,null);
                isCategoryOpen = false;
            }else {
                category_rv.setVisibility(View.VISIBLE);
                category_tv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableUp,null);
                isCategoryOpen = true;
            }
        });

        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every check flag is cleared first so that only one brand stays marked. For example,
            // tapping row 2 after row 0 leaves only row 2 checked and brandId set to row 2's id,
            // converted with Long.valueOf.
            for (int i = 0; i < brandList.size(); i++) {
                brandList.get(i).setCheck(false);
            }
            brandList.get(position).setCheck(true);
            selectBean.setBrandId(Long.valueOf(brandList.get(position).getId()));
            brandAdapter.notifyDataSetChanged();
        });

        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < categoryList.size(); i++) {
                categoryList.get(i).setCheck(false);
            }
            categoryList.get(position).setCheck(true);
            // Same single-choice rule as the brand list, storing the tapped category's id as a
            // Long.
            selectBean.setProductCategoryId(Long.valueOf(categoryList.get(position).getId()));

            categoryAdapter.notifyDataSetChanged();
        });

        // Unchecks all brands and categories, redraws all three lists, empties both price fields
        // and sets every field of the selection bean to null.
        reset_btn.setOnClickListener(v -> {
            for (int i = 0; i < brandList.size(); i++) {
                brandList.get(i).setCheck(false);
            }
            for (int i = 0; i < categoryList.size(); i++) {
                categoryList.get(i).setCheck(false);
            }
            brandAdapter.notifyDataSetChanged();
            categoryAdapter.notifyDataSetChanged();
            attrAdapter.notifyDataSetChanged();
            low_price_et.setText("");
            high_price_et.setText("");

            selectBean.setBrandId(null);
            selectBean.setProductCategoryId(null);
            selectBean.setAttrs(null);
            selectBean.setMinPrice(null);
            selectBean.setMaxPrice(null);
        });
        sure_btn.setOnClickListener(v -> {
            if (listener!=null){
                // Attribute choices come from the adapter's attrBeans, serialized to a JSON
                // string.
                selectBean.setAttrs(new Gson().toJson(attrAdapter.attrBeans));

                String low = low_price_et.getText().toString().trim();
                String high = high_price_et.getText().toString().trim();

                // Same price rule as the goods drawer. Only a max gives min 0, only a min sets
                // minPrice alone, and two empty fields leave the prices untouched. Text that is
                // not an integer makes Integer.valueOf throw NumberFormatException.
                if (low.equals("")&&!high.equals("")){
                    selectBean.setMinPrice(0);
                    selectBean.setMaxPrice(Integer.valueOf(high));
                }else if (!low.equals("")&&high.equals("")){
                    selectBean.setMinPrice(Integer.valueOf(low));
                }else if (!low.equals("")&&!high.equals("")){
                    selectBean.setMinPrice(Integer.valueOf(low));
                    selectBean.setMaxPrice(Integer.valueOf(high));
                }
                listener.sure(selectBean);
            }
            // Closes the drawer even when no listener is registered.
            dismiss();
        });
    }

    /**
     * Set when the instance is built, before onCreate registers the header handlers that read and
     * flip them.
     */
    private boolean isBrandOpen = true,isCategoryOpen = true;

    public ScreenRightPop setData(RelateBean relateBean){
        this.relateBean = relateBean;
        return this;
    }

    /**
     * Lifecycle hooks that only defer to DrawerPopupView.
     */
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Chainable; with no listener the confirm button just closes the drawer.
     */
    public ScreenRightPop setClicklistener(ClickListener listener ){
        this.listener = listener;
        return this;
    }
    public interface ClickListener{
        void sure(RelateSelectBean selectBean);
    }

}
