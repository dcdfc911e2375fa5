package com.fenvitec.dwxc.productmall.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.fragment.news.NewHomeTypeFragment;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

/**
 * 优品商城首页：商品分类做顶部页签，第一页为首页（NewHomeTypeFragment），其余为分类页（HomeTypeFragment）
 */
public class HomeFragment extends BaseMVVMFragment<ProductMallVM> implements View.OnClickListener {
    private SlidingTabLayout product_mall_tab_sliding;
    private ViewPager product_mall_vp;
    private ImageView iv_bg;
    private TextView tv_right;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int showTypeId;

    public HomeFragment(int showTypeId) {
        this.showTypeId = showTypeId;
    }

    public HomeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_shicai;
    }

    @Override
    protected void initView(View root) {
        iv_bg = root.findViewById(R.id.iv_bg);
        root.findViewById(R.id.tv_lefty).setOnClickListener(this);
        tv_right = root.findViewById(R.id.tv_righty);
        tv_right.setOnClickListener(this);
        root.findViewById(R.id.tv_right2y).setOnClickListener(this);
        EditText et_search = root.findViewById(R.id.et_searchn);
        et_search.setOnClickListener(this);
        product_mall_tab_sliding = root.findViewById(R.id.product_mall_tab_sliding);
        product_mall_vp = root.findViewById(R.id.product_mall_vp);

        showLoading();
        //商品分类，首页放在第一个
        mViewModel.appIndexGoodsCategory().observe(this, it -> {
            showLoadSuccess();
            it.add(0, new HomeTabListsBean("\u9996\u9875"));
            String[] mTitles = new String[it.size()];
            for (int i = 0; i < it.size(); i++) {
                HomeTabListsBean bean = it.get(i);
                mTitles[i] = bean.getName();
                if (i == 0) {
                    NewHomeTypeFragment newHomeTypeFragment = new NewHomeTypeFragment(bean.getId(), iv_bg);
                    newHomeTypeFragment.setIbannerColorListener(bannerColor -> {
                        int[] colors = {Color.parseColor(bannerColor), Color.parseColor("#FFFFFF")};
                        iv_bg.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                    });
                    mFragments.add(newHomeTypeFragment);
                } else {
                    mFragments.add(HomeTypeFragment.newInstance(bean.getId(), bean.getName()));
                }
            }
            product_mall_tab_sliding.setViewPager(product_mall_vp, mTitles, getActivity(), mFragments);
            for (int i = 0; i < it.size(); i++) {
                if ((showTypeId + "").equals(it.get(i).getId())) {
                    product_mall_tab_sliding.setCurrentTab(i);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.et_searchn) {
            new DefaultUriRequest(getActivity(), "/search")
                    .putExtra("sectorIdentification", 2) //板块标识
                    .putExtra("pageType", 1)
                    .putExtra("operationDetails", "\u641c\u7d22\u5546\u54c1\uff1a")
                    .start();
        } else if (id == R.id.tv_lefty) {
            getActivity().finish();
        } else if (id == R.id.tv_righty) {
            new MenuAttachPop(getActivity()).showDialog(tv_right);
        } else if (id == R.id.tv_right2y) {
            //扫一扫
            QrCodeJump.SweepCode(getActivity());
        }
    }
}
