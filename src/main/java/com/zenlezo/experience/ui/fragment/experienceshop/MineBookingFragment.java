/*
 * Hosts a three-tab booking screen: a TabLayout bound to a ViewPager whose pages are
 * BookingFragment instances built with 1, 2 and 3. The finish text closes the host activity.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.adapter.PageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;

import java.util.ArrayList;

public class MineBookingFragment extends BaseFragment {


    @Override
    protected int getViews() {
        return R.layout.fragment_mine_booking;
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvFinsh = view_Parent.findViewById(R.id.tv_finsh);
        TabLayout bookingTB = view_Parent.findViewById(R.id.booking_tb);
        ViewPager bookingVP = view_Parent.findViewById(R.id.booking_vp);
        tvFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Pages and titles are matched by index, so the fragment at position i appears under the
        // title at position i, and both lists must keep the same order and length.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new BookingFragment(1));
        list.add(new BookingFragment(2));
        list.add(new BookingFragment(3));
        ArrayList<String> title = new ArrayList<>();
        title.add("私人定制");
        title.add("厨艺培养");
        title.add("活动");
        // The child fragment manager is used because the pages are nested inside this fragment.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), list, title);
        bookingVP.setAdapter(pageAdapter);
        bookingTB.setupWithViewPager(bookingVP);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen creates no presenter.
        return null;
    }
}
