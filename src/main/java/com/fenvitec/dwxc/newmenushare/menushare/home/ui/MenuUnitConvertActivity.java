/*
 * Inflates a static layout, styles the status bar through ImmersionBarUtil, and makes the back
 * image finish the activity; no data or other state is handled here.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.menushare.R;

//单位换算
public class MenuUnitConvertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_unit_convert);
        ImmersionBarUtil.BarForWhite(this);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.image_back).setOnClickListener((v)->{
            finish();
        });
    }
}
