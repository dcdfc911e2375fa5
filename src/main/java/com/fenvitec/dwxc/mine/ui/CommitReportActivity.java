/*
 * Collects a report for one product. start puts a product id, SKU id and activity id into the
 * intent, and initView reads them back. loadData copies the three ids into a CommitCBean and
 * requests report data from ShopCarVM. Each response is kept in commitReportBean and logged. The
 * activity registers itself as the commit button's listener.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CommitCBean;
import com.fenvitec.dwxc.commonlibrary.bean.CommitReportBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.ShopCarVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.CustomTextInputLayout;
import com.fenvitec.dwxc.mine.R;
import com.google.android.material.textfield.TextInputEditText;

public class CommitReportActivity extends BaseMVVMActivity<ShopCarVM> implements View.OnClickListener {
    private RecyclerView mReRlv;
    private ImageView mTopImg;
    private ImageView mBotImg;
    private TextView mReMent;
    private CustomTextInputLayout mInputLayout;
    private TextInputEditText mInputEt;
    private TextView mBtnCommit;
    private CommitReportBean commitReportBean;
    private CommitCBean commitCBean = new CommitCBean();
    /**
     * These hold -1 when the matching extra is absent, and that value is sent on to the view model
     * unchanged.
     */
    private int PRO_ID;
    private int SKU_ID;
    private int ACT_ID;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_report;
    }

    /**
     * The id parameter is stored under "skuId", and actId is later sent as the trial id.
     */
    public static void start(Context context, int proId, int id, int actId){
        Intent intent = new Intent(context, CommitReportActivity.class);
        intent.putExtra("proId",proId);
        intent.putExtra("skuId",id);
        intent.putExtra("actId",actId);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTopImg = (ImageView) findViewById(R.id.top_img);
        mReRlv = (RecyclerView) findViewById(R.id.re_rlv);
        mReMent = (TextView) findViewById(R.id.re_ment);
        mInputLayout = (CustomTextInputLayout) findViewById(R.id.input_layout);
        mInputEt = (TextInputEditText) findViewById(R.id.input_et);
        mBotImg = (ImageView) findViewById(R.id.bot_img);
        mBtnCommit = (TextView) findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);

        // These keys must match the ones written by start; any key that doesn't match falls back
        // to -1.
        PRO_ID = getIntent().getIntExtra("proId",-1);
        SKU_ID = getIntent().getIntExtra("skuId", -1);
        ACT_ID = getIntent().getIntExtra("actId", -1);
        // loadData has to run after the three ids are read, because it copies them into the
        // request bean.
        loadData();
    }

    /**
     * 使用题目
     */
    private void loadData() {
        // commitCBean comes from the field initializer and is not reassigned in this class.
        if (commitCBean != null) {
            commitCBean.setProductId(PRO_ID);
            commitCBean.setSkuId(SKU_ID);
            commitCBean.setTrialId(ACT_ID);
            // Every emission replaces commitReportBean and is written to the debug log in full.
            mViewModel.getCommitReport(commitCBean).observe(this, s -> {
                commitReportBean = s;
                Log.d("使用题目", "loadData: "+s.toString());
            });
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
    @Override
    public void onRightViewClick(TextView tv_right) {
        super.onRightViewClick(tv_right);
        // The base class handles the right-side title view first, and then this toast is shown.
        ToastUtils.showToast("吐丝失败");
    }

    @Override
    public void onClick(View v) {

    }
}
