/*
 * Opens a screen that only inflates activity_pay_card. start launches it with no extras.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.commonlibrary.R;

public class PayCardActivity extends AppCompatActivity {

    /**
     * Needs any Context. A non-activity context would need a new-task flag that is not added here.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, PayCardActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_card);
    }
}
