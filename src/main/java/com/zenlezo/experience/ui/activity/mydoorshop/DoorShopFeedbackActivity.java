/*
 * initView binds three text fields, initListener wires the back and submit views, and the submit
 * handler checks that the feedback text is not blank before posting it. The request body is a
 * StoreFeedbackAddBean turned into JSON with Gson and sent as application/json. Each reply's
 * message is shown as a toast, and the page closes only when the reply code is 200.
 */
package com.zenlezo.experience.ui.activity.mydoorshop;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.google.gson.Gson;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.json.StoreFeedbackAddBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提交门店反馈：门店详情页带着 storeId 打开，填写姓名、电话和反馈内容后提交。
 */
public class DoorShopFeedbackActivity extends BaseActivity {
    private EditText et_name, et_phone, et_feedback;

    @Override
    public void initView() {
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_feedback = findViewById(R.id.et_feedback);
    }

    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> storeFeedbackAdd());
    }

    private void storeFeedbackAdd() {
        // Only feedback is required: trimming rejects whitespace-only text, while name and phone
        // may be empty.
        if (TextUtils.isEmpty(et_feedback.getText().toString().trim())) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Name, phone and feedback are sent untrimmed; if the intent has no storeId extra, 0 is
        // sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new StoreFeedbackAddBean(
                et_name.getText().toString(),
                et_phone.getText().toString(),
                et_feedback.getText().toString(),
                Preferences.getUserID(),
                getIntent().getIntExtra("storeId", 0))));
        RequestClient.getInstance(this).storeFeedbackAdd(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                Toast.makeText(DoorShopFeedbackActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                // Any other code keeps the page open so the user can change the input and submit
                // again; the message toast shows in both cases.
                if (result.getCode() == 200) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the request stream show a fixed message instead of the server's, and
                // the page stays open.
                Toast.makeText(DoorShopFeedbackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_door_shop_feedback;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the request is made directly from this activity.
        return null;
    }
}
