/*
 * Shows a bottom sheet with the number given to setPhone. Tapping the number requests the call
 * permission and then opens the system dialer with that number filled in, and the cancel button
 * dismisses the sheet. setPhone must run before the sheet is shown, because onCreate reads phone
 * once to build the label.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CallBottomPop extends BottomPopupView {

    private TextView phone_tv;
    private Button btn_cancle;
    private String phone;
    private Context context;

    public CallBottomPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * A null phone still builds the label and the dial URI, both with the text null in place of a
     * number; returns this for chaining.
     */
    public CallBottomPop setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_call_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        phone_tv = findViewById(R.id.phone_tv);
        btn_cancle = findViewById(R.id.btn_cancle);
        phone_tv.setText("呼叫:" + phone);
        phone_tv.setOnClickListener(view -> {
            // The popup's context must be a FragmentActivity because RxPermissions is built from
            // it; any other context throws ClassCastException when the number is tapped.
            new RxPermissions((FragmentActivity) getContext())
                    .request(Manifest.permission.CALL_PHONE)
                    .compose(RxSchedulers.io_main())
                    .doOnNext(aBoolean -> {
                        // The emitted grant flag is not used; the dialer opens either way, as
                        // dialing needs no permission.
                        // ACTION_DIAL only fills in the dialer; the user still places the
                        // call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context
                        // stored from the constructor is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }).subscribe();
        });
        btn_cancle.setOnClickListener(view -> dismiss());
    }

}
