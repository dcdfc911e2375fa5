/*
 * Hosts a single ShopsCarFragmet in the fm container. start passes a type, and initView builds the
 * fragment with newInstance(true, 0) for type 0 or 1, adding it only when the container is empty.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.R;

public class ShopCarActivity extends AppCompatActivity {
    private int type;
    private FrameLayout mFm;

    public static void start(Context context,int type){
        Intent intent = new Intent(context, ShopCarActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        initView();
    }

    private void initView() {
        if (getIntent()!=null){
            // Defaults to 999, and any type other than 0 or 1 leaves shopsCarFragmet null.
            type = getIntent().getIntExtra("type", 999);
        }
        mFm = findViewById(R.id.fm);
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        ShopsCarFragmet shopsCarFragmet =null;
        if (type==0){
            shopsCarFragmet = ShopsCarFragmet.newInstance(true,0);
        }else if (type==1){
            shopsCarFragmet = ShopsCarFragmet.newInstance(true,0);
        }
        // After recreation the FragmentManager restores the earlier fragment into fm, so this
        // check keeps a second copy from being stacked on it. The transaction is committed only in
        // this branch.
        if (getSupportFragmentManager().findFragmentById(R.id.fm) == null) {
            ts.add(R.id.fm,shopsCarFragmet).commit();
        }
    }
}
