/*
 * Bottom-anchored dialog that walks the user through picking a province, city and district, or a
 * town through selectTown, from the NetAddressBean tree given to the constructor. Three list pages
 * sit in a ViewPager under a tab strip. The page fragments call back into the select methods,
 * which record the chosen node and its index, rebuild the tab labels with a trailing placeholder,
 * and move to the next page. Choosing a district or town reports the indices to the host's
 * SelectAddresFinish and closes the dialog, so setSelectAddresFinish must be called before the
 * dialog is shown.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseHomeTownPop extends DialogFragment implements AAddressCallBack {
    private Context context;
    private AProvinceFragment mProvinceFragment;
    private List<NetAddressBean> bean;
    private ACityFragment mCityFragment;
    private ADistrictFragment mDistrictFragment;
    private View view;
    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerTab;
    /**
     * Placeholder label shown on the tab of the level still to be chosen; tab clicks on a tab with
     * this text are ignored.
     */
    private String defutText;
    private FrameLayout popBg;
    /**
     * Index of the chosen province, set by selectProvince and sent as the first index to the
     * finish callback.
     */
    private int cpos;
    /**
     * The chosen province, city and district nodes; a change at one level clears the levels below
     * it.
     */
    private NetAddressBean dataBean;
    private NetAddressBean.ChildrenBeanXX childrenBeanXX;
    private NetAddressBean.ChildrenBeanXX.ChildrenBeanX childrenBeanX;
    /**
     * Index of the chosen city, set by selectCity and sent as the second index.
     */
    private int ppos;
    /**
     * Index of the chosen district, set by selectDistrict and sent as the third index for both
     * district and town picks.
     */
    private int citypos;
    private int townpos;
    private AddAddressActivity.SelectAddresFinish mSelectAddresFinish;

    /**
     * Used when the dialog is restored; onCreate then closes it.
     */
    public ChooseHomeTownPop() {
    }

    public ChooseHomeTownPop(List<NetAddressBean> bean) {
        this.bean = bean;
    }

    public void setSelectAddresFinish(AddAddressActivity.SelectAddresFinish selectAddresFinish) {
        this.mSelectAddresFinish = selectAddresFinish;
    }

    /**
     * A picker restored by the system (as on a rotation) has lost its list and the host's callback,
     * so it closes; the host's row opens a new one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mSelectAddresFinish == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initView inflates with this context, so it must be set first.
        context = getActivity();
        initView();
        Dialog progressDialog = new Dialog(context, R.style.CustomDatePickerDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(view);
        // Tapping outside cancels, and the window spans the full width at the bottom of the
        // screen.
        progressDialog.setCanceledOnTouchOutside(true);
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return progressDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.select_address_pop_layout, null);
        viewPager = view.findViewById(R.id.viewPager);
        pagerTab = view.findViewById(R.id.pagerTab);
        popBg = view.findViewById(R.id.popBg);

        defutText = context.getString(R.string.selset_birthday);
        pagerTab.setTextSize(DensityUtils.sp2px(context, 14));
        pagerTab.setSelectedColor(getResources().getColor(R.color.color_6C0024));
        pagerTab.setTextColor(getResources().getColor(R.color.regis_account_exist));
        List<View> viewList = new ArrayList<>();

        // All three page fragments share the same tree and report selections back to this dialog
        // through AAddressCallBack.
        mProvinceFragment = new AProvinceFragment(bean, context, this);
        mCityFragment = new ACityFragment(bean, context, this);
        mDistrictFragment = new ADistrictFragment(bean, context, this);

        viewList.add(mProvinceFragment.getListview());
        viewList.add(mCityFragment.getListview());
        viewList.add(mDistrictFragment.getListview());
        viewPager.setAdapter(new AddressListAdapter(viewList));

        // The picker reopens on the district page only when all three levels were picked earlier
        // on this same instance, with each list given its selected codes and indices. Otherwise it
        // starts on the province page with just the placeholder tab.
        if (dataBean != null && childrenBeanXX != null && childrenBeanX != null) {
            pagerTab.setTabsText(new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName()});
            mProvinceFragment.setCode(dataBean.getCode());
            mCityFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), cpos);
            mDistrictFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), childrenBeanX.getCode(), cpos, ppos);
            viewPager.setCurrentItem(2);
            pagerTab.setCurrentPosition(2);
        } else {
            pagerTab.setTabsText(new String[]{defutText});
            viewPager.setCurrentItem(0);
            pagerTab.setCurrentPosition(0);
        }
        popBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pagerTab.setTabOnClickListener(new TabOnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A tab still showing the placeholder is not a chosen level, so clicking it does
                // nothing.
                if (defutText.equals(pagerTab.getTabs()[position])) {
                    return;
                }
                viewPager.setCurrentItem(position);
                String[] selectAdress = null;
                // Each case rebuilds the labels from the levels chosen so far and ends with the
                // placeholder. For example, with a province and city chosen but no district,
                // tapping tab 0 gives province, city, placeholder.
                switch (position) {
                    case 0:
                        if (childrenBeanX != null) {
                            Log.e("TAG", "xxx是不是空=" + childrenBeanXX.getName());
                            selectAdress = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), defutText};
                        } else {
                            if (childrenBeanXX != null) {
                                selectAdress = new String[]{dataBean.getName(), childrenBeanXX.getName(), defutText};
                            } else {
                                selectAdress = new String[]{dataBean.getName(), defutText};
                            }
                        }
                        break;
                    case 1:
                        if (childrenBeanX != null) {
                            selectAdress = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), defutText};
                        } else {
                            selectAdress = new String[]{dataBean.getName(), childrenBeanXX.getName(), defutText};
                        }
                        break;
                    case 2:
                        selectAdress = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), defutText};
                        break;
                    case 3:
                        break;
                }

                pagerTab.setTabsText(selectAdress);
                pagerTab.setCurrentPosition(position);

            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void selectProvince(NetAddressBean data, int p) {
        // The province index goes into cpos, which is later sent as the first index.
        this.cpos = p;
        pagerTab.setTabsText(new String[]{data.getName(), defutText});
        pagerTab.setCurrentPosition(1);
        viewPager.setCurrentItem(1);
        // This is a reference comparison: picking a different province node drops the old city and
        // district, since they belong to another province.
        if (data != dataBean) {//如果切换了省份
            childrenBeanXX = null;
            childrenBeanX = null;
        }
        dataBean = data;
        // The city page is re-pointed at the new province with no city code selected.
        mCityFragment.setCode(data.getCode(), null, p);


    }

    @Override
    public void selectCity(NetAddressBean.ChildrenBeanXX childrenBeanXX, int p) {
        this.ppos = p;
        pagerTab.setTabsText(new String[]{dataBean.getName(), childrenBeanXX.getName(), defutText});
        pagerTab.setCurrentPosition(2);
        viewPager.setCurrentItem(2);
        // Choosing a different city node clears the district, while re-choosing the same node
        // keeps it.
        if (childrenBeanXX != this.childrenBeanXX) {//如果切换了城市
            childrenBeanX = null;
        }
        this.childrenBeanXX = childrenBeanXX;
        // The district page is handed the province and city codes and both indices, with no
        // district code.
        mDistrictFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), null, cpos, p);

    }

    @Override
    public void selectDistrict(NetAddressBean.ChildrenBeanXX.ChildrenBeanX childrenBeanX, int p) {
        this.citypos = p;
        this.childrenBeanX = childrenBeanX;
        pagerTab.setTabsText(new String[]{dataBean.getName(), childrenBeanXX.getName(), this.childrenBeanX.getName(), childrenBeanX.getName()});
        // A district pick reports 66666 as the street index, the value AddressDao treats as no
        // street, then closes.
        mSelectAddresFinish.finish(cpos, ppos, citypos,66666);
        dismiss();
    }

    @Override
    public void selectTown(NetAddressBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean, int p) {
        // A town pick reports its own index as the fourth value, after the province, city and
        // district indices saved earlier.
        pagerTab.setTabsText(new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName()});
        mSelectAddresFinish.finish(cpos, ppos, citypos,p);
        dismiss();
    }
}
