/*
 * Lets the user request a refund for one item, identified by the integer passed in as the "id"
 * extra. Tapping the reason row opens a bottom sheet of fixed reasons, and the chosen reason is
 * written into the reason label. Tapping submit checks the label and the description, packs them
 * into an ApplyMoneybean and sends it through the view model. A 200 response sets result code 1001
 * and closes the screen. A text watcher on the description shows the same 100-character limit as a
 * field error while typing.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ApplyReasonBottomPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.ApplyMoneybean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class ApplyRefundActivity extends BaseMVVMActivity<MineVM> implements TitleBar2View.OnTitleBar2Listener, View.OnClickListener {

    private TextView mTvSelectWord;
    private RelativeLayout relativeLayout;
    private ApplyReasonBottomPop reasonBottomPop;
    /**
     * Backs the reason sheet. It is filled when the sheet is first built and indexed by the
     * position the sheet reports back.
     */
    private ArrayList<ApplyReasonBean> reasonList = new ArrayList<>();
    private TextView mTvAppCommit;
    /**
     * Item to refund, read from the launching intent; -1 when the extra is absent.
     */
    private int id;

    private TextInputEditText input_et;
    private TextInputLayout input_layout;
    /**
     * Name of the last picked reason, updated together with the label on each pick.
     */
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        id = getIntent().getIntExtra("id", -1);
        mTvSelectWord = findViewById(R.id.app_select_word);
        relativeLayout = findViewById(R.id.relat_select);
        mTvAppCommit = findViewById(R.id.tv_app_commit);

        input_layout = findViewById(R.id.input_layout);
        input_et = findViewById(R.id.input_et);
        input_et.setHint("请补充描述");
        input_et.setHintTextColor(getResources().getColor(R.color.color_FF666666));

        mTvAppCommit.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);

        listener();
    }


    /**
     * The title bar's right action opens the "/msg" route through the router rather than through a
     * direct intent.
     */
    @Override
    public void onRightViewClick(TextView textView) {
        super.onRightViewClick(textView);
        new DefaultUriRequest(this, "/msg").start();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.relat_select) {
            // The sheet and its list are built only on the first tap; later taps reuse the same
            // sheet instance.
            if (reasonBottomPop == null) {
                // Clearing first keeps the shared list at exactly seven entries.
                reasonList.clear();
                reasonList.add(new ApplyReasonBean("订单信息拍错", false));
                reasonList.add(new ApplyReasonBean("我不想要了", false));
                reasonList.add(new ApplyReasonBean("地址/电话信息填写错误", false));
                reasonList.add(new ApplyReasonBean("地点选择错误", false));
                reasonList.add(new ApplyReasonBean("离我太远了", false));
                reasonList.add(new ApplyReasonBean("没用/少用优惠券", false));
                reasonList.add(new ApplyReasonBean("其他", false));

                reasonBottomPop = new ApplyReasonBottomPop(this);
                reasonBottomPop.setName("申请原因");
                reasonBottomPop.setData(reasonList)
                        .setListener(new ApplyReasonBottomPop.ClickListener() {

                            @Override
                            public void check(int pos) {
                                // pos indexes reasonList, so the sheet's order must match the
                                // order the entries were added above.
                                mTvSelectWord.setText(reasonList.get(pos).getName());
                                reason = reasonList.get(pos).getName();
                            }
                        });
            }
            reasonBottomPop.showDialog();
        } else if (view.getId() == R.id.tv_app_commit) {
            // Checks run in order and stop at the first failure: label still showing the prompt
            // text, then empty description, then description over 100 characters. For example, a
            // 120-character description with a reason picked passes the first two checks and fails
            // the third.
            if (mTvSelectWord.getText().toString().equals("请选择")) {
                ToastUtils.showToast("请选择退款原因");
            } else if (input_et.getText().toString().isEmpty()){
                ToastUtils.showToast("请输入问题描述");
            } else if (input_et.getText().toString().length() > 100){
                ToastUtils.showToast("超出长度限制了");
            }else {
                ApplyMoneybean applyMoneybean = new ApplyMoneybean();
                applyMoneybean.setId(id);
                // The reason sent is the label text and the description is the typed text; source
                // type is fixed at 0.
                applyMoneybean.setSourceType(0);
                applyMoneybean.setReturnDesc(input_et.getText().toString());
                applyMoneybean.setReturnReason(mTvSelectWord.getText().toString());

                // Only a 200 code gives feedback; any other code leaves the screen open with no
                // message.
                mViewModel.applyMoney(applyMoneybean).observe(this, bean -> {
                    if (bean.code == 200) {
                        ToastUtils.showToast("申请成功");
                        Intent intent = new Intent();
                        intent.putExtra("code", 1001);
                        // Result code 1001, also copied into the "code" extra, tells the launching
                        // screen that the application went through.
                        setResult(1001,intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Registers the live length check; initView calls it once, after the field has been found.
     */
    private void listener(){
        input_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Going over 100 characters shows an error on the field. Submitting also refuses
                // an over-limit description.
                if (input_et.getText().toString().length()>100){
                    input_layout.setError("超出长度限制了");
                }else {
                    // Dropping back to 100 or fewer characters clears the error set above.
                    input_layout.setError(null);}
                }

        });
    }
}
