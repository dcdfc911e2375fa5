/*
 * Shows a right-side drawer where the user picks goods categories and a price range, then hands
 * the choices to a listener as a RelateSelectBean. Callers chain setData and setClicklistener,
 * then call showDialog. onCreate runs initVariable, initView and initData in that order, because
 * initData wires adapters and buttons to the views that initView looks up and to the bean that
 * setData stored.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.GoodsCategoryAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.ClassificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateSelectBean;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

public class ScreenRightGoodsPop extends DrawerPopupView {
    /**
     * Optional; when it is null the confirm button only closes the drawer and builds no selection.
     */
    private ClickListener listener;
    public ScreenRightGoodsPop(Context context){
        super(context);
    }
    public void showDialog(){
        // Builds a new XPopup wrapper on each call, docking this view at the right edge with a
        // status bar shadow.
        new XPopup.Builder(getContext()).popupPosition(PopupPosition.Right).hasStatusBarShadow(true)
                .asCustom(this)
                .show();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_screen_goods_layout;
    }

    RecyclerView category_rv;
    Button reset_btn,sure_btn;
    GoodsCategoryAdapter categoryAdapter;

    EditText low_price_et,high_price_et;
    ClassificationBean classificationBean;
    List<ClassificationBean.DetailListBean> detailListBeans;

    /**
     * One instance per creation, filled in place by the buttons and passed by reference to the
     * listener.
     */
    RelateSelectBean selectBean;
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
        category_rv = findViewById(R.id.category_rv);
        low_price_et = findViewById(R.id.low_price_et);
        high_price_et = findViewById(R.id.high_price_et);
        reset_btn = findViewById(R.id.reset_btn);
        sure_btn = findViewById(R.id.sure_btn);
    }
    private void initData(){
        category_rv.addItemDecoration(new SpaceItemDecoration(5,0));
        // setData must have been called before the drawer is created, because classificationBean
        // is read here without a null check.
        detailListBeans = classificationBean.getDetailList();
        categoryAdapter = new GoodsCategoryAdapter(detailListBeans);
        category_rv.setAdapter(categoryAdapter);

        reset_btn.setOnClickListener(v -> {
            // Only redraws the category list; the adapter's ids are left as they are.
            categoryAdapter.notifyDataSetChanged();
            low_price_et.setText("");
            high_price_et.setText("");

            selectBean.setAttrs(null);
            selectBean.setMinPrice(null);
            selectBean.setMaxPrice(null);
        });

        sure_btn.setOnClickListener(v -> {
            if (listener!=null){
                // Serializes the category ids the adapter currently holds into a JSON string.
                selectBean.setAttrs(new Gson().toJson(categoryAdapter.ids));

                String low = low_price_et.getText().toString().trim();
                String high = high_price_et.getText().toString().trim();

                // Both fields are trimmed before the check. Only a max, such as "" and "200",
                // gives min 0 and max 200. Only a min sets just minPrice, and two empty fields
                // leave both prices as they were. Integer.valueOf throws NumberFormatException for
                // text that is not a whole number.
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
            // Runs whether or not a listener is set.
            dismiss();
        });
    }
    /**
     * Returns this so it can be chained with setClicklistener and showDialog.
     */
    public ScreenRightGoodsPop setData(ClassificationBean bean){
        this.classificationBean = bean;
        return this;
    }
    public ScreenRightGoodsPop setClicklistener(ClickListener listener ){
        this.listener = listener;
        return this;
    }
    public interface ClickListener{
        void sure(RelateSelectBean selectBean);
    }
}
