/*
 * Popup for choosing which backend addresses the app uses. showDialog opens it centred, without a
 * shadow, and not closing on outside taps. onCreate wires six buttons to onClick. onClick
 * overwrites the two static ApiConfig address fields with the pair tied to the pressed button,
 * then notifies the optional ClickListener. The fields are static, so the change applies
 * process-wide to any later code that reads them.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class HuanJingCenterPop extends CenterPopupView implements View.OnClickListener
{
    private Context context;

    /**
     * Callback run after a click, once the address fields have been written.
     */
    public interface ClickListener{
        void onClickListener();
    }

    public HuanJingCenterPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout has to define all six button ids looked up in onCreate, or the
        // setOnClickListener calls there fail on null.
        return R.layout.pop_huanjing;
    }

    public void showDialog()
    {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button but1 = findViewById(R.id.but_73);
        Button but2 = findViewById(R.id.but_5);
        Button but3 = findViewById(R.id.but_sjx);
        Button but4 = findViewById(R.id.but_zq);
        Button but5 = findViewById(R.id.but_ryq);
        Button but6 = findViewById(R.id.but_xs);
        but1.setOnClickListener(this);
        but2.setOnClickListener(this);
        but3.setOnClickListener(this);
        but4.setOnClickListener(this);
        but5.setOnClickListener(this);
        but6.setOnClickListener(this);
    }

    /**
     * Stays null until setIClickListener is called; onClick checks for null before calling it.
     */
    private ClickListener IClickListener;

    @Override
    public void onClick(View view)
    {
        // 切换接口环境地址
        if(view.getId() == R.id.but_73)
        {
            // Each branch writes BASE_URL and EXPERIENCE_STORE_URL as a pair. A click from any
            // other view id leaves both unchanged but still reaches the listener call.
            ApiConfig.BASE_URL = "http://staging-a.example:8089/";
            ApiConfig.EXPERIENCE_STORE_URL = "http://staging-a.example:38112/";
        }
        else if(view.getId() == R.id.but_5)
        {
            ApiConfig.BASE_URL = "http://staging-b.example:8085/";
            ApiConfig.EXPERIENCE_STORE_URL = "http://staging-b.example:38112/";
        }
        else if(view.getId() == R.id.but_sjx)
        {
            ApiConfig.BASE_URL = "http://192.168.5.229:8085/";
            ApiConfig.EXPERIENCE_STORE_URL = "http://192.168.5.229:38112/";
        }
        else if(view.getId() == R.id.but_zq)
        {
            ApiConfig.BASE_URL = "http://192.168.5.30:8085/";
            ApiConfig.EXPERIENCE_STORE_URL = "http://192.168.5.30:38112/";
        }
        else if(view.getId() == R.id.but_ryq)
        {
            ApiConfig.BASE_URL = "http://192.168.5.223:8085/";
            ApiConfig.EXPERIENCE_STORE_URL = "http://192.168.5.223:38112/";
        }

        else if(view.getId() == R.id.but_xs)
        {
            ApiConfig.BASE_URL = "http://api-legacy.example/";
            ApiConfig.EXPERIENCE_STORE_URL = "http://store-live.example/";
        }

        // Runs after the branches whether or not the clicked id matched a button.
        if(IClickListener != null) IClickListener.onClickListener();
    }

    public void setIClickListener(ClickListener IClickListener)
    {
        this.IClickListener = IClickListener;
    }
}
