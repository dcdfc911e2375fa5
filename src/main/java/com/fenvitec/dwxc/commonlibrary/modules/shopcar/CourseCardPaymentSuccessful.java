/*
 * Shows the course-card payment success screen, whose return button routes to the course info page
 * through the router and then closes this screen.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.commonlibrary.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class CourseCardPaymentSuccessful extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursecardpay);
        initListener();
    }

    public void initListener() {
        findViewById(R.id.btn_return_order).setOnClickListener(
                v -> {
                    DefaultUriRequest mRequest = new DefaultUriRequest(this, "/CourseInfoActivity");
                    mRequest.start();
                    // Finishing after starting the route keeps the success screen off the back
                    // stack.
                    finish();
                });
    }
}
