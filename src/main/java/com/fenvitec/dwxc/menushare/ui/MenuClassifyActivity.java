/*
 * Hosts a single MenuDetailFragment, created with newInstance(true), inside the content_rl
 * container.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.fragment.MenuDetailFragment;

public class MenuClassifyActivity extends BaseMVVMActivity {
    private FrameLayout content_rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_classify;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        content_rl=findViewById(R.id.content_rl);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Adding only when the container is empty keeps a fragment that the FragmentManager
        // restored after recreation from being joined by a second copy.
        if (fragmentManager.findFragmentById(R.id.content_rl) == null) {
            MenuDetailFragment detailFragment=MenuDetailFragment.newInstance(true);
            transaction.add(R.id.content_rl,detailFragment).commit();
        }

    }
}
