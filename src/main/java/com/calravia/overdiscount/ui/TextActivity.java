/*
 * Shows the seckilling layout directly in a plain activity with no data loading; a click passed to
 * onClick from the tv_vip view opens the /bug_vip route.
 */
package com.calravia.overdiscount.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_seckilling);
        initView();
    }

    private void initView() {
    }
    @Override
    public void onClick(View v) {
        //  开通大会员
        if (v.getId() == R.id.tv_vip) {
            new DefaultUriRequest(this, "/bug_vip").start();
        }
    }
}
