/*
 * Shows a static rules layout under a white status bar with dark icons; tapping the tv_finsh view
 * closes the page. No data is bound, so all content comes from the layout.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;

/**
 * The course card rules page opened from the rules link of a card in MyCourseActivity.
 */
public class RulesActivity extends BaseMVVMActivity {

    /**
     * Opens the page with no extras, since nothing here reads the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RulesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rules;
    }

    @Override
    protected void initView() {
        // fitsSystemWindows(true) pads the layout so its content does not sit under the status
        // bar.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        TextView tvFish = findViewById(R.id.tv_finsh);
        tvFish.setOnClickListener(v -> finish());
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
