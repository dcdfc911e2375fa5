/*
 * Lets the signed-in user edit a short personal signature. The text box is prefilled from the
 * "personalizedSignature" intent extra. A counter below it shows the typed length against 50.
 * Tapping the add button trims the text, rejects it if empty, and posts it with the user id as
 * JSON through the shared request client. A code 200 reply shows the server message and closes the
 * screen; any other reply or a failed request shows a message and leaves the text in place for
 * another try.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine.ui;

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
import com.fenvitec.dwxc.menushare.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menujson.UpdatePersonalizedSignatureJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddUserPersonalActivity extends BaseMVVMActivity implements View.OnClickListener {

    private CardView btn_add;
    private EditText et_content;
    private TextView tv_number;
    private ImageView image_back;
    private RelativeLayout bottomLayout;
    private TextView tv_title;

    @Override
    public void inits() {
        // Gives this screen a white status bar with dark icons and keeps the content laid out
        // below the bar rather than under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user_personal;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_number.setOnClickListener(this);
        btn_add = (CardView) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
        // The extra is optional; without it the box starts empty and the counter keeps whatever
        // text the layout gives it.
        if (getIntent().getStringExtra("personalizedSignature") != null){
            et_content.setText(getIntent().getStringExtra("personalizedSignature"));
            // The watcher is attached only after this setText, so it never sees the prefill, and
            // the counter has to be set here by hand. A 12-character signature shows "12/50".
            tv_number.setText(getIntent().getStringExtra("personalizedSignature").toString().length() + "/50");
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
                // Counts the raw text, spaces included, so "  hi " shows 5/50 even though only
                // "hi" would be sent.
                String trim = s.toString();
                int lengh = trim.length();
                tv_number.setText(lengh + "/50");
            }
        });



    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.btn_add) {
            // The check uses the trimmed text, matching the value sent below.
            if (et_content.getText().toString().trim().isEmpty()){
                ToastUtils.showToastOnline("请先输入简介内容~");
                return;
            }
            // Sends the trimmed text, so leading and trailing spaces are never sent, together with
            // the signed-in user's id from Preferences.
            storeFeedbackAdd(et_content.getText().toString().trim(), Preferences.getUserID());
        }
    }

    /**
     * 提交个性签名
     */
    private void storeFeedbackAdd(String personalizedSignature,String userId) {
        // Wraps user id and signature in the request model, serializes it with Gson and posts it
        // as an application/json body; the Observer below receives the parsed HttpResult.
        UpdatePersonalizedSignatureJson updatePersonalizedSignatureJson = new UpdatePersonalizedSignatureJson(userId,personalizedSignature);
        String json = new Gson().toJson(updatePersonalizedSignatureJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(AddUserPersonalActivity.this)
                .updatePersonalizedSignature(requestBody)
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult response) {
                        // Only code 200 counts as success and closes the screen; on any other code
                        // the message is still shown, but the user stays here with the text
                        // intact.
                        if (response.getCode() == 200) {
                            ToastUtils.showToastOnline(response.getMessage());
                            finish();
                        } else {
                            ToastUtils.showToastOnline(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request logs the error and shows its message as a toast; the
                        // screen stays open.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
