/*
 * Looks up courier tracking for one shipment. start serializes an ExpressRequestBean carrying the
 * company and tracking number into the Intent, initView deserializes it under the same key, and
 * initData sends a fresh request built from those two fields. When the response arrives, the
 * company name, company phone and list of progress entries fill the screen, while the tracking
 * number shown comes from the Intent bean. A copy button puts the displayed number on the system
 * clipboard.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.ExpressProgressAdapter;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;

import java.util.List;

/**
 * 查询订单物流信息
 */
public class ExpressActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener {

    private TitleBar2View mTbCpmment;
    private ImageView mIv;
    private TextView mTv1;
    private TextView mTvExpressCompany;
    private TextView mTv2;
    private TextView mTvExpressCode;
    private TextView mTvCopy;
    private TextView mTv3;
    private TextView mTvExpressCell;
    private RecyclerView mRvExpressProgress;
    private ExpressRequestBean bean;
    private ClipboardManager mClipboardManager;

    /**
     *
     * @param bean 快递公司和快递单号
     */
    public static void start(Context context, ExpressRequestBean bean){
        Intent intent = new Intent(context,ExpressActivity.class);
        Bundle bundle = new Bundle();
        // The key "bean" must match the one read back in initView.
        bundle.putSerializable("bean",bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbCpmment = (TitleBar2View) findViewById(R.id.tb_cpmment);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mTvExpressCompany = (TextView) findViewById(R.id.tv_express_company);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mTvExpressCode = (TextView) findViewById(R.id.tv_express_code);
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
        mTv3 = (TextView) findViewById(R.id.tv3);
        mTvExpressCell = (TextView) findViewById(R.id.tv_express_cell);
        mRvExpressProgress = (RecyclerView) findViewById(R.id.rv_express_progress);
        bean= (ExpressRequestBean) getIntent().getSerializableExtra("bean");
        // Runs after the bean is read, because initData builds its request from it.
        initData();
    }

    private void initData() {
        // Only the company and number are copied into the request, so any other field of the
        // incoming bean is not sent.
        ExpressRequestBean requestBean = new ExpressRequestBean();
        requestBean.setDelivery_company(bean.getDelivery_company());
        requestBean.setDelivery_no(bean.getDelivery_no());
        mViewModel.queryExpress(requestBean).observe(this,data->{
            if (data != null){
                String company = data.getCompany();
                String companyPhone = data.getCompanyPhone();
                List<ExpressProgressBean.ListBean> list = data.getList();
                mTvExpressCompany.setText(company);
                // Uses the number from the Intent rather than from the response.
                mTvExpressCode.setText(bean.getDelivery_no());
                mTvExpressCell.setText(companyPhone);
                // A new adapter is built for each response rather than updating an existing one.
                ExpressProgressAdapter adapter = new ExpressProgressAdapter(list,this);
                mRvExpressProgress.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy){
            mClipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            // Copies whatever the code view shows at tap time, which holds the tracking number
            // only after a non-null response has been handled.
            ClipData clipData = ClipData.newPlainText("copy",mTvExpressCode.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");
        }
    }
}
