/*
 * Shows shipment tracking for the ExpressRequestBean handed over through the launching intent.
 * start() stores the bean under the key "bean", and initView() binds the layout's views and reads
 * the bean back. initData() then asks MineVM.queryExpress for the tracking data and fills the
 * company, tracking number, phone and progress list when the result is delivered to its observer.
 * Tapping the copy view puts the displayed tracking number on the system clipboard. initView must
 * read the bean before calling initData, because initData reads that field.
 */
package com.fenvitec.dwxc.mine.fragment.order;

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
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.ExpressProgressAdapter;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.vm.MineVM;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   :查看物流
 */
public class LookExpressActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TitleBar2View mTbCpmment;
    private RecyclerView mRvExpressProgress;
    private ArrayList<ExpressProgressBean> list= new ArrayList<>();
    private ExpressRequestBean bean;
    private ImageView mIv;

    private TextView mTv1;

    private TextView mTvExpressCompany;

    private TextView mTv2;

    private TextView mTvExpressCode;

    private TextView mTvCopy;

    private TextView mTv3;

    private TextView mTvExpressCell;
    /**
     * Filled lazily on the first copy tap and fetched again on every later tap.
     */
    private ClipboardManager mClipboardManager;// 剪切板管理器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_express;
    }

    /**
     * The extra key "bean" must match the key that initView passes to getSerializableExtra, or the
     * field stays null.
     */
    public static void start(Context context, ExpressRequestBean bean) {
        Intent intent = new Intent(context, LookExpressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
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
        // Read before initData runs, because the request is built from this field.
        bean = (ExpressRequestBean) getIntent().getSerializableExtra("bean");
        initData();
    }

    private void initData(){
        // The local request shadows the field and carries only the company and the tracking
        // number, so this.bean below still refers to the bean from the intent.
        ExpressRequestBean bean = new ExpressRequestBean();
        bean.setDelivery_company(this.bean.getDelivery_company());
        bean.setDelivery_no(this.bean.getDelivery_no());
        // The callback is registered with this activity as lifecycle owner, so the views are
        // updated only from this observer and not directly after the call.
        mViewModel.queryExpress(bean).observe(this,bean1 -> {
            if(bean1 != null){
                String company = bean1.getCompany();
                String companyPhone = bean1.getCompanyPhone();

                List<ExpressProgressBean.ListBean> list = bean1.getList();
                // When ListUtils reports the list empty, no adapter is set and the progress list
                // shows nothing, while the company, number and phone are still filled.
                if (!ListUtils.isEmpty(list)){
                    mRvExpressProgress.setAdapter(new ExpressProgressAdapter(list,this));
                }
                mTvExpressCompany.setText(company);
                // The tracking number shown comes from the intent bean, not from the response.
                mTvExpressCode.setText(this.bean.getDelivery_no());
                mTvExpressCell.setText(companyPhone);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies whatever text the code view holds at tap time, so a tap before the result
            // arrives copies the layout's initial text.
            ClipData clipData = ClipData.newPlainText("copy",mTvExpressCode.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");
        }
    }
}
