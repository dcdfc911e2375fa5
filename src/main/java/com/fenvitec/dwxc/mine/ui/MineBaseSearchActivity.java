/*
 * Base for search screens that host a BaseSearchFragment in fl_container. Subclasses supply that
 * fragment through initFragment, which initView calls after wiring the views. onBindView then
 * places mFragment into the container with a replace transaction under the tag "search". The
 * keyboard's search action passes the trimmed query to the fragment through setParam, and the back
 * icon or cancel text closes the screen.
 */
package com.fenvitec.dwxc.mine.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.fragment.BaseSearchFragment;
import com.gyf.immersionbar.ImmersionBar;

public abstract class MineBaseSearchActivity extends BaseMVVMActivity implements View.OnClickListener {
    protected EditText search_et;
    protected ImageView mIv_back;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_common_search;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        search_et = findViewById(R.id.search_et);
        mIv_back = findViewById(R.id.back_search_iv);
        findViewById(R.id.cancle_tv).setOnClickListener(this);
        mIv_back.setOnClickListener(this);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action, and other editor actions fall
                // through to default handling; while mFragment is null the query is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = search_et.getText().toString().trim();
                    if (mFragment != null)
                        mFragment.setParam(content);
                    return true;
                }
                return false;
            }
        });
        initFragment();
    }

    protected FragmentTransaction mTransaction;

    /**
     * Must be assigned through initFragment before onBindView runs, because it is passed to
     * replace there.
     */
    protected BaseSearchFragment mFragment;

    public abstract void initFragment();

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // replace swaps out any fragment already in fl_container instead of adding a second one.
        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.fl_container, mFragment, "search");
        mTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the cancel text finish the screen and hide the soft keyboard.
        if (v.getId() == R.id.back_search_iv || v.getId() == R.id.cancle_tv) {
            finish();
            hideWindowSoft();
        } else if (v.getId() == R.id.cancle_tv) {
            finish();
            hideWindowSoft();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initView.
        ImmersionBar.destroy(this, null);
    }
}
