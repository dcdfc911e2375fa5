/*
 * Shows refund and return details. initView binds the views, fills the reason view from the "why"
 * intent extra, and hands RefundAdapter a fixed list of four identical image URLs. Clicking the
 * copy button puts the refund number text on the clipboard, and clicking cancel only shows a
 * toast. onRightViewClick opens the "/msg" route through a router DefaultUriRequest.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.RefundAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款退货详情
 */
public class RefundActivity extends BaseMVVMActivity implements TitleBar2View.OnTitleBar2Listener,View.OnClickListener{
    private ConstraintLayout constApply;
    private ImageView mIv112;
    private ImageView mIv212;
    private ImageView mIv312;

    LinearLayout mLinearPrice;
    TextView mTvPrice;
    private ConstraintLayout constRefuse;
    private ImageView mIv122;
    private ImageView mIv222;
    private LinearLayout mLinearRefuse;
    private TextView mTvRefuse;
    private RecyclerView mReRlv;
    private TextView mTvReNum;
    private TextView mTvCopy;
    private TextView mTvReTime;
    private TextView mTvReReason;
    private TextView mTvReCancle;
    private TextView mTvApplyState;

    /**
     * Fetched again on every copy click and then kept in this field.
     */
    private ClipboardManager mClipboardManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        Intent intent = getIntent();
        constApply = findViewById(R.id.const_re_apply);
        mIv112 = findViewById(R.id.iv112);
        mIv212 = findViewById(R.id.iv212);
        mIv312 = findViewById(R.id.iv312);
        mLinearPrice = findViewById(R.id.linear_price);
        mTvPrice = findViewById(R.id.tv_re_price);
        constRefuse = findViewById(R.id.const_re_refuse);
        mIv122 = findViewById(R.id.iv122);
        mIv222 = findViewById(R.id.iv222);
        mLinearRefuse = findViewById(R.id.linear_refuse_why);
        mTvRefuse = findViewById(R.id.tv_re_refuse_why);
        mReRlv = findViewById(R.id.re_rlv);
        mTvReNum = findViewById(R.id.tv_re_num);
        mTvCopy = findViewById(R.id.tv_copy);
        mTvReTime = findViewById(R.id.tv_re_time);
        mTvReReason = findViewById(R.id.tv_re_reason);
        mTvReCancle = findViewById(R.id.tv_re_cancle);
        mTvApplyState = findViewById(R.id.re_apply_state);
        // getStringExtra returns null when the screen is started without "why".
        mTvReReason.setText(intent.getStringExtra("why"));
        mTvCopy.setOnClickListener(this);
        mTvReCancle.setOnClickListener(this);
        // Each of the four entries becomes one item in the list, all pointing to the same image.
        List<String> list = new ArrayList<>();
        list.add("https://img0.baidu.com/it/u=1514002029,2035215441&fm=26&fmt=auto&gp=0.jpg");
        list.add("https://img0.baidu.com/it/u=1514002029,2035215441&fm=26&fmt=auto&gp=0.jpg");
        list.add("https://img0.baidu.com/it/u=1514002029,2035215441&fm=26&fmt=auto&gp=0.jpg");
        list.add("https://img0.baidu.com/it/u=1514002029,2035215441&fm=26&fmt=auto&gp=0.jpg");
        RefundAdapter refundAdapter = new RefundAdapter(this, list);
        mReRlv.setAdapter(refundAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy){
            mClipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
            // The clip carries the refund number view's current text under the label "copy".
            ClipData clipData = ClipData.newPlainText(("copy"), mTvReNum.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");

        }else if (v.getId() == R.id.tv_re_cancle){
            // Cancel sends no request; it only shows a toast.
            ToastUtils.showToast("取消申请");
        }

    }

    @Override
    public void onRightViewClick(TextView v) {
        super.onRightViewClick(v);
        // Runs the title bar's default handling first, then routes to the "/msg" page.
        new DefaultUriRequest(this, "/msg").start();
    }

    /**
     * Nothing to bind here; all setup happens in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
