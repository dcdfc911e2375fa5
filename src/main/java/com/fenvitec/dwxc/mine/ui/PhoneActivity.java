/*
 * An editing screen for a short text, pre-filled from the "personalizedSignature" intent extra,
 * with a live "n/50" character counter beside the field. Tapping the add button sends the trimmed
 * text and the stored user ID as a JSON body through RequestClient's updatePersonalizedSignature
 * call. The server's message is always shown as a toast, and the screen closes only when the reply
 * code is 200. A transport error is logged and toasted, and the screen stays open so the user can
 * retry. The back icon just finishes.
 */
package com.fenvitec.dwxc.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menujson.UpdatePersonalizedSignatureJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneActivity extends BaseMVVMActivity implements View.OnClickListener{

    private ImageView image_back;
    private TextView tv_title,tv_number;
    private EditText et_content;
    private CardView btn_add;
    private RelativeLayout bottomLayout;

    @Override
    public void inits() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the bar
        // instead of drawing under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        tv_number = findViewById(R.id.tv_number);
        tv_number.setOnClickListener(this);
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        et_content = findViewById(R.id.et_content);

        // When the extra is absent, the field stays empty and the counter keeps whatever text the
        // layout gives it. For example, an extra of "hello" fills the field and sets the counter
        // to "5/50".
        if(getIntent().getStringExtra("personalizedSignature")!=null){
            et_content.setText(getIntent().getStringExtra("personalizedSignature"));
            // setText above runs before the watcher is attached, so it does not update the
            // counter; this line sets it by hand.
            tv_number.setText(getIntent().getStringExtra("personalizedSignature").toString().length()+"/50");
        }
        et_content.setOnClickListener(this);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the raw, untrimmed text in UTF-16 units, while the send path
                // trims it. For example, "  ab" shows "4/50" but sends "ab". Nothing here stops
                // input past 50.
                tv_number.setText(s.toString().length()+"/50");
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // tv_number and et_content also send their clicks here but match neither branch, so
        // tapping them does nothing.
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.btn_add) {
            // The check uses the trimmed text, matching the value sent below.
            if(et_content.getText().toString().trim().isEmpty()){
                ToastUtils.showToastOnline("请先输入电话号码~");
                return;
            }
            storeFeedbackAdd(et_content.getText().toString().trim(), Preferences.getUserID());
        }
    }

    /**
     * Wraps the arguments into UpdatePersonalizedSignatureJson, with id passed first and content
     * second, serialises it with Gson, and posts it. The result is handled only through the
     * Observer below.
     */
    private void storeFeedbackAdd(String content,String id){
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new UpdatePersonalizedSignatureJson(id,content)));;
        RequestClient.getInstance(this)
                .updatePersonalizedSignature(body)
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Any code other than 200 leaves the screen open with the user's text
                        // intact. Both paths show the server's message.
                        if(result.getCode()==200){
                            ToastUtils.showToastOnline(result.getMessage());
                            finish();
                        }else{
                            ToastUtils.showToastOnline(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getClass() here runs inside the anonymous Observer, so the log shows
                        // that inner class's name (PhoneActivity$N), not PhoneActivity.
                        Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
