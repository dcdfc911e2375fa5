/*
 * Collects a trial application. The user ticks reasons from a fixed four-item list, may type a
 * description of up to 200 characters, and must tick the agreement box before submitting. initView
 * reads the trial, product and SKU ids from the launching Intent, builds the reason list, and
 * wires the submit button and the live length check. initCommit fills the shared trialBean and
 * posts it through the view model's applyTrial, then opens ApplySuccessActivity once a non-null
 * response arrives.
 */
package com.calravia.overdiscount.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.ApplyReasonAdapter;
import com.calravia.overdiscount.bean.ApplyReasonBean;
import com.calravia.overdiscount.bean.TrialBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TryApplyActivity extends BaseMVVMActivity<OverVm> {

    /**
     * The ids are read with getIntExtra but stored as long, and each holds -1 when its extra was
     * not supplied.
     */
    private long tryId, proId;
    private int skuId;
    private RecyclerView apply_rv;
    private List<ApplyReasonBean> applyList = new ArrayList<>();
    private ApplyReasonAdapter applyReasonAdapter;

    private CheckBox apply_cb, agree_cb;
    private TextView agree_tv, commit_tv;
    private TextInputLayout input_layout;
    private TextInputEditText input_et;

    /**
     * This one instance is reused on every submit, so its fields keep values from an earlier
     * attempt unless they are set again.
     */
    private TrialBean trialBean = new TrialBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_apply;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        Intent intent = getIntent();
        tryId = intent.getIntExtra("id",-1);
        proId = intent.getIntExtra("proId", -1);
        // start() passes no extras, so an activity opened through it sends "-1" for all three ids.
        skuId = intent.getIntExtra("skuId", -1);

        apply_rv = findViewById(R.id.apply_rv);
        input_layout = findViewById(R.id.input_layout);
        input_et = findViewById(R.id.input_et);
        input_et.setHint("详细的描述能够增加获得试用几率～");
        input_et.setHintTextColor(getResources().getColor(R.color.color_FF666666));

        agree_cb = findViewById(R.id.agree_cb);
        agree_tv = findViewById(R.id.agree_tv);
        apply_cb = findViewById(R.id.apply_cb);
        commit_tv = findViewById(R.id.commit_tv);

        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCommit();
            }
        });

        // All four reasons start unchecked, and initCommit later reads their check flags back from
        // applyList.
        applyList.add(new ApplyReasonBean("我有意向购买它",false));
        applyList.add(new ApplyReasonBean("我购买过类似的产品",false));
        applyList.add(new ApplyReasonBean("我购买过可以搭配使用的产品",false));
        applyList.add(new ApplyReasonBean("我喜欢，想试试",false));

        applyReasonAdapter = new ApplyReasonAdapter(applyList);
        apply_rv.setAdapter(applyReasonAdapter);

        listener();

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    private void initCommit() {
        // Exactly 200 characters is still accepted, and the length check runs before the agreement
        // check.
        if (input_et.getText().toString().length() > 200) {
            ToastUtils.showToast("超出长度限制了");
        } else if (agree_cb.isChecked() && trialBean!=null) {
            // Only the text of ticked reasons is copied, so an empty selection produces the string
            // "[]".
            List<ApplyReasonBean> listPost = new ArrayList<>();
            for (int i = 0; i < applyList.size(); i++) {
                if (applyList.get(i).isCheck()) {
                    listPost.add(new ApplyReasonBean(applyList.get(i).getApplyStr()));
                }
            }

            JSONArray objectArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // Each reason becomes {"applyStr": text}, so ticking the first and fourth reasons
            // gives a two-element JSON array in list order.
            for (int i = 0; i < listPost.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("applyStr", listPost.get(i).getApplyStr());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                objectArray.put(object);
            }
            String json = objectArray.toString();

            trialBean.setPurposeList(json);
            trialBean.setSign(0);

            // An empty box does not clear "other", so text sent on an earlier submit stays in
            // trialBean.
            if (!input_et.getText().toString().isEmpty()) {
                trialBean.setOther(input_et.getText().toString());
            }

            // Appending to "" turns a missing id of -1 into the string "-1".
            trialBean.setOnTrialRelateProductId(proId+"");
            trialBean.setOnTrialRelateId(tryId+"");
            trialBean.setOnTrialRelateSkuId(skuId+"");

            mViewModel.applyTrial(trialBean).observe(this, response -> {
                if (response != null) {
                    Intent intent = new Intent(this, ApplySuccessActivity.class);
                    String s = String.valueOf(response.data);
                    // This drops the last two characters of the printed data: "123.0" (length 5)
                    // becomes substring(0, 3), which is "123". A string shorter than two
                    // characters makes substring throw.
                    String substring = s.substring(0, s.length() - 2);
                    intent.putExtra("dataId", substring);
                    Log.d("dataId", "initCommit: "+substring);
                    startActivity(intent);
                }
            });

        } else {
            ToastUtils.showToast("请勾选试用签署协议");
        }
    }

    private void listener() {
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The error only marks the field and does not stop typing, so initCommit repeats
                // the check before submitting.
                if (input_et.getText().toString().length() > 200) {
                    input_layout.setError("超出长度限制了");
                } else {
                    input_layout.setError(null);
                }

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,TryApplyActivity.class);
        context.startActivity(intent);
    }
}
