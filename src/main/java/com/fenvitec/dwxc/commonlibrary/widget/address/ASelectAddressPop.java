/*
 * Shows a dialog at the bottom of the screen for picking an address level by level: a ViewPager
 * holds province, city, district and town lists, and a tab strip shows the names chosen so far
 * plus a placeholder. Each list reports taps through the callback methods here, which store the
 * choice and its index, clear deeper choices when another parent is picked, advance the pager and
 * load the next list. A district with an empty town list, or a town, ends the flow by calling the
 * host's finish callback with four indices and dismissing.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ASelectAddressPop extends DialogFragment implements AAddressCallBack {
    private View view;
    private Context context;
    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerTab;
    private FrameLayout popBg;
    private AddAddressActivity.SelectAddresFinish mSelectAddresFinish;
    private List<NetAddressBean> bean;
    private NetAddressBean dataBean;
    /**
     * cpos, ppos and citypos hold the province, city and district row indices; townpos is passed
     * as the town index when a district ends the flow.
     */
    private int cpos;
    private int ppos;
    private int citypos;
    private int townpos;
    /**
     * Placeholder tab text for the level still to be chosen; tab clicks compare against it to
     * ignore that tab.
     */
    private String defutText;

    private ACityFragment mCityFragment;
    private ADistrictFragment mDistrictFragment;
    private AProvinceFragment mProvinceFragment;
    private ATownFragment mTownFragment;
    /**
     * Chosen city, district and town, next to dataBean for the province; a null field means that
     * level has no current choice.
     */
    private NetAddressBean.ChildrenBeanXX childrenBeanXX;
    private NetAddressBean.ChildrenBeanXX.ChildrenBeanX childrenBeanX;
    private NetAddressBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean;

    /**
     * Used when the dialog is restored; onCreate then closes it.
     */
    public ASelectAddressPop() {
    }

    public ASelectAddressPop(List<NetAddressBean> bean) {
        this.bean = bean;
    }

    public void setSelectAddresFinish(AddAddressActivity.SelectAddresFinish selectAddresFinish) {
        mSelectAddresFinish = selectAddresFinish;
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
        // The context must be set before initView, which inflates the layout and reads resources
        // through it.
        context = getActivity();
        initView();
        Dialog dialog = new Dialog(context, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;//设置到底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        win.setAttributes(params);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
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
        List<View> listViews = new ArrayList<>();
        // All four lists share the same address tree and report to this dialog; their views become
        // the pages in this order, so page index equals level.
        mProvinceFragment = new AProvinceFragment(bean, context, this);
        mCityFragment = new ACityFragment(bean, context, this);
        mDistrictFragment = new ADistrictFragment(bean, context, this);
        mTownFragment = new ATownFragment(bean, context, this);
        listViews.add(mProvinceFragment.getListview());
        listViews.add(mCityFragment.getListview());
        listViews.add(mDistrictFragment.getListview());
        listViews.add(mTownFragment.getListview());
        viewPager.setAdapter(new AddressListAdapter(listViews));
        // A saved choice is restored only when province, city and district are all set; otherwise
        // the picker opens on the province page with just the placeholder tab, even if a province
        // and city were chosen earlier.
        if (dataBean == null || childrenBeanXX == null || childrenBeanX == null) {
            String[] strings = {defutText};
            viewPager.setCurrentItem(0);
            pagerTab.setTabsText(strings);
            pagerTab.setCurrentPosition(0);
        } else {
            String[] strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName()};
            // With a town stored, every list gets its codes and indices so each marks its row, and
            // the pager opens on the town page.
            if (childrenBean != null) {
                String[] strings2 = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), childrenBean.getName()};
                mProvinceFragment.setCode(dataBean.getCode());
                mCityFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), cpos);
                mDistrictFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), childrenBeanX.getCode(), cpos, ppos);
                mTownFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), childrenBeanX.getCode(), childrenBean.getCode(), cpos, ppos, citypos);

                viewPager.setCurrentItem(3);
                pagerTab.setTabsText(strings2);
                pagerTab.setCurrentPosition(3);
            } else {
                // Without a town the district was the last level, so the pager opens on the
                // district page.
                mProvinceFragment.setCode(dataBean.getCode());
                mCityFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), cpos);
                mDistrictFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), childrenBeanX.getCode(), cpos, ppos);
                viewPager.setCurrentItem(2);
                pagerTab.setTabsText(strings);
                pagerTab.setCurrentPosition(2);
            }
        }

        popBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pagerTab.setTabOnClickListener(new TabOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Tapping the placeholder tab does nothing; a tab holds a name only once its level
                // has a choice, so case 1 runs with a city stored and case 2 with a district
                // stored.
                if (defutText.equals(pagerTab.getTabs()[position])){
                    return;
                }
                viewPager.setCurrentItem(position);
                // Tab texts are rebuilt from the stored choices, so going back to an earlier level
                // keeps the later choices visible.
                String[] strings = null;
                switch (position) {
                    case 0:
                        // Case 0 checks each deeper level because the province tab can be tapped
                        // when only a province has been chosen.
                        if (childrenBean != null) {
                            strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), childrenBean.getName()};
                        } else {
                            if (childrenBeanX != null){
                                Log.e("TAG", "xxx是不是空="+childrenBeanXX.getName());
                                strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(),defutText};
                            }else {
                                if (childrenBeanXX != null){
                                    strings = new String[]{dataBean.getName(), childrenBeanXX.getName(),defutText};
                                }else{
                                    strings = new String[]{dataBean.getName(),defutText};
                                }
                            }
                        }
                        break;
                    case 1:
                        if (childrenBean != null) {
                            strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), childrenBean.getName()};
                        } else if (childrenBeanX != null) {
                            strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(),defutText};
                        } else {
                            strings = new String[]{dataBean.getName(), childrenBeanXX.getName(),defutText};
                        }
                        break;

                    case 2:
                        if (childrenBean != null) {
                            strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), childrenBean.getName()};
                        } else {
                            strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(),defutText};
                        }
                        break;
                }

                pagerTab.setTabsText(strings);
                pagerTab.setCurrentPosition(position);
            }
        });
    }

    @Override
    public void show(FragmentManager manger, String tag) {
        super.show(manger, tag);
    }

    @Override
    public void selectProvince(NetAddressBean bean, int position) {
        // position is the province's row index and becomes cpos for the finish callback.
        cpos = position;
        String[] strings = new String[]{bean.getName(), defutText};
        pagerTab.setTabsText(strings);
        pagerTab.setCurrentPosition(1);
        viewPager.setCurrentItem(1);
        // Compared by reference: tapping the province already chosen keeps the city, district and
        // town choices, while any other province clears them.
        if (bean != dataBean) {
            childrenBeanXX = null;
            childrenBeanX = null;
            childrenBean = null;
        }
        this.dataBean = bean;
        mCityFragment.setCode(bean.getCode(), null, position);

    }

    @Override
    public void selectCity(NetAddressBean.ChildrenBeanXX bean, int cpos) {
        // The parameter cpos is the city's row index and shadows the field, so it is saved as ppos
        // while this.cpos stays the province index; the third province and its second city give
        // cpos 2 and ppos 1.
        ppos = cpos;
        String[] strings = new String[]{dataBean.getName(), bean.getName(), defutText};
        pagerTab.setTabsText(strings);
        pagerTab.setCurrentPosition(2);
        viewPager.setCurrentItem(2);
        if (bean != childrenBeanXX) {
            childrenBeanX = null;
            childrenBean = null;
        }
        this.childrenBeanXX = bean;
        // Passing null keeps an earlier district mark only when the same city was tapped again,
        // since setCode drops the code when the city changes.
        mDistrictFragment.setCode(dataBean.getCode(), bean.getCode(), null, this.cpos, this.ppos);
    }

    @Override
    public void selectDistrict(NetAddressBean.ChildrenBeanXX.ChildrenBeanX bean, int ppos) {
        // The parameter ppos is the district's row index and is kept as citypos; this.ppos is
        // still the city index.
        citypos = ppos;
        // A district whose town list is null only shows a toast and leaves the pager and choices
        // as they were; an empty list makes the district the final level.
        if (bean.getChildren() != null) {
            if (bean.getChildren().size() < 1) {
                childrenBean = null;
                childrenBeanX = bean;
                String[] strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), bean.getName()};
                pagerTab.setTabsText(strings);
                mSelectAddresFinish.finish(cpos, this.ppos, ppos, townpos);
                dismiss();
            } else {
                String[] strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), bean.getName(), defutText};
                pagerTab.setTabsText(strings);
                pagerTab.setCurrentPosition(3);
                viewPager.setCurrentItem(3);
                // Same reference check as for province and city: tapping the stored district again
                // keeps its town.
                if (bean != childrenBeanX) {
                    childrenBean = null;
                }
                this.childrenBeanX = bean;
                mTownFragment.setCode(dataBean.getCode(), childrenBeanXX.getCode(), bean.getCode(), null, cpos, this.ppos, ppos);
            }
        } else {
            ToastUtils.showToast("没有数据了");
        }


    }

    @Override
    public void selectTown(NetAddressBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean bean, int position) {
        // The town ends the flow: finish gets the province, city, district and town row indices,
        // then the dialog closes.
        childrenBean = bean;
        String[] strings = new String[]{dataBean.getName(), childrenBeanXX.getName(), childrenBeanX.getName(), childrenBean.getName()};
        pagerTab.setTabsText(strings);
        mSelectAddresFinish.finish(cpos, ppos, citypos, position);
        dismiss();
    }
}
