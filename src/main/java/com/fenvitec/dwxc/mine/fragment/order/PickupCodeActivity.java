/*
 * Shows the installment pickup codes for the activity id passed in the intent. When an item is
 * clicked, it shows a full-screen popup with that code, its barcode and the pickup shop's details.
 * initView sets up the status bar, the back button and a RecyclerView adapter over an empty list.
 * onBindView reads the id, and loadData fills that same list from the view model and refreshes the
 * adapter. An item click asks the view model for the code by position and passes the result to
 * PickUp, which keeps one popup in mPopupWindow until it is closed or the activity is destroyed.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ZXingUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.PickupCodeAdapter;
import com.fenvitec.dwxc.mine.bean.InstallmentPickupCodeListBean;
import com.fenvitec.dwxc.mine.bean.PickupCodeBean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

//提货码页面
public class PickupCodeActivity extends BaseMVVMActivity<MineVM> {

    private int activityId;
    private ArrayList<InstallmentPickupCodeListBean> installmentPickupCodeList;
    private PickupCodeAdapter pickupCodeAdapter;
    private LinearLayout ll_pick_up;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pickup_code;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        findViewById(R.id.image_back).setOnClickListener(view ->
        {
            finish();
        });

        ll_pick_up = findViewById(R.id.ll_pick_up);

        pickupCode();

    }

    private void pickupCode() {
        RecyclerView rv_pick_up = findViewById(R.id.rv_pick_up);

        installmentPickupCodeList = new ArrayList<>();

        // The adapter is given the list field itself, and loadData later adds to that same list
        // object, so the field must be set before the list result arrives.
        pickupCodeAdapter = new PickupCodeAdapter(this, installmentPickupCodeList);

        pickupCodeAdapter.setIOnClick(new PickupCodeAdapter.OnClick() {
            @Override
            public void onCLickListener(int position) {
                // The clicked adapter position goes to the view model as is, and each
                // PickupCodeBean it emits goes to PickUp, anchored to ll_pick_up.
                mViewModel.getPickupCode(position).observe(PickupCodeActivity.this,new androidx.lifecycle.Observer<PickupCodeBean>(){
                    @Override
                    public void onChanged(PickupCodeBean bean) {
                        PickUp(ll_pick_up,bean);
                    }
                });
            }
        });
        rv_pick_up.setAdapter(pickupCodeAdapter);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // If the extra is missing, the id falls back to 0, and that value is still sent as the
        // activity id.
        activityId = getIntent().getIntExtra("id", 0);

        loadData();
    }

    private void loadData() {
        mViewModel.getInstallmentPickupCodeList(activityId).observe(this, new androidx.lifecycle.Observer<List<InstallmentPickupCodeListBean>>() {
            @Override
            public void onChanged(List<InstallmentPickupCodeListBean> datas) {
                // New items are appended to the list the adapter was built with, and then the
                // whole list is redrawn.
                installmentPickupCodeList.addAll(datas);

                pickupCodeAdapter.notifyDataSetChanged();
            }
        });
    }

    private PopupWindow mPopupWindow;   //创建一个popwindow的对象

    @Override
    protected void onDestroy() {
        // A popup still open when the activity ends is closed here, so its window is not left
        // attached to a destroyed activity.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }


    /**
     * The popup is built and shown only when none exists; while one is open, further item clicks
     * change nothing until pick_exit clears mPopupWindow. A null bean still gives a popup, showing
     * the layout's own default text.
     */
    private void PickUp(LinearLayout ll_pick_up,PickupCodeBean bean) {


        //展示pop
       if (mPopupWindow == null) {
            View contentView = View.inflate(PickupCodeActivity.this, R.layout.pick_up_pop, null);//加载pop布局

            TextView pick_code = contentView.findViewById(R.id.pick_code);

            ImageView pickLogo = contentView.findViewById(R.id.pick_logo);

            TextView pick_up_name = contentView.findViewById(R.id.pick_up_name);

            TextView pick_address = contentView.findViewById(R.id.pick_address);

            TextView pick_phone = contentView.findViewById(R.id.pick_phone);

            TextView pick_exit = contentView.findViewById(R.id.pick_exit);

            ImageView iv_tiaoxingma = contentView.findViewById(R.id.iv_tiaoxingma);

            if (bean!=null){

                pick_code.setText(bean.getPickupCode()+"");

                // The pickup code is turned into a barcode bitmap, with width 250 and height 50 as
                // passed.
                iv_tiaoxingma.setImageBitmap(ZXingUtils.creatBarcode(bean.getPickupCode()+"", 250, 50));

                if (bean.getOfflineShop() != null) {
                    pick_up_name.setText(bean.getOfflineShop().getName());

                    // Province, city, area and street are joined with no separator after the
                    // address label.
                    pick_address.setText("地址 : " + bean.getOfflineShop().getProvince() +
                            bean.getOfflineShop().getCity()
                            + bean.getOfflineShop().getArea()
                            + bean.getOfflineShop().getAddress());

                    pick_phone.setText("电话 : " + bean.getOfflineShop().getPhone());

                    // A shop whose onlineShopId is 0 gets logo_storid_1, and any other id gets
                    // logo_storid_0.
                    if (bean.getOfflineShop().getOnlineShopId()==0) {
                        Drawable img_alipay = getResources().getDrawable(R.drawable.logo_storid_1);
                        pickLogo.setImageDrawable(img_alipay);
                    } else {
                        Drawable img_alipay = getResources().getDrawable(R.drawable.logo_storid_0);
                        pickLogo.setImageDrawable(img_alipay);
                    }
                }
            }


        // The popup fills the screen and is shown below the ll_pick_up anchor.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            mPopupWindow.showAsDropDown(ll_pick_up);

            //返回键
            pick_exit.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    // Dismissing the popup and clearing the field lets the next item click build a
                    // new popup with fresh data.
                    mPopupWindow.dismiss();
                    if (mPopupWindow != null) {
                        mPopupWindow = null;
                    }
                }
            });

        }


    }


}
