/*
 * Shows tracking details that are already held in the DeliveryQueryBean passed through the intent,
 * so no network query is made here. start() stores the bean under "bean", and initView() binds the
 * views, reads it back and hands it to initData(). initData() fills the company, tracking number
 * (getDeliverySn), phone and progress list directly from that bean. The copy view puts the shown
 * tracking number on the clipboard, as the other tracking screen does.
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
import com.fenvitec.dwxc.mine.adapter.order.ExpressProgressAdapter2;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.vm.MineVM;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :查看物流
 */
public class LookExpressActivity2 extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TitleBar2View mTbCpmment;
    private RecyclerView mRvExpressProgress;
    private ArrayList<ExpressProgressBean> list = new ArrayList<>();
    private DeliveryQueryBean bean;
    private ImageView mIv;

    private TextView mTv1;

    private TextView mTvExpressCompany;

    private TextView mTv2;

    private TextView mTvExpressCode;

    private TextView mTvCopy;

    private TextView mTv3;

    private TextView mTvExpressCell;
    private ClipboardManager mClipboardManager;// 剪切板管理器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_express;
    }

    /**
     * The key "bean" must match the one that initView reads, or initData receives null.
     */
    public static void start(Context context, DeliveryQueryBean bean) {
        Intent intent = new Intent(context, LookExpressActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbCpmment = findViewById(R.id.tb_cpmment);
        mIv = findViewById(R.id.iv);
        mTv1 = findViewById(R.id.tv1);
        mTvExpressCompany = findViewById(R.id.tv_express_company);
        mTv2 = findViewById(R.id.tv2);
        mTvExpressCode = findViewById(R.id.tv_express_code);
        mTvCopy = findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
        mTv3 = findViewById(R.id.tv3);
        mTvExpressCell = findViewById(R.id.tv_express_cell);
        mRvExpressProgress = findViewById(R.id.rv_express_progress);
        bean = (DeliveryQueryBean) getIntent().getSerializableExtra("bean");
        // The field is passed as the argument, so inside initData the parameter and this.bean are
        // the same object.
        initData(bean);
    }

    private void initData(DeliveryQueryBean bean) {
        // With a null bean nothing is set, and the views keep whatever the layout defines.
        if (bean != null) {
            String company = bean.getCompany();
            String companyPhone = bean.getCompanyPhone();

            List<DeliveryQueryBean.ListBean> list = bean.getList();
            // An empty list leaves the RecyclerView without an adapter, while the header texts are
            // still filled.
            if (!ListUtils.isEmpty(list)) {
                mRvExpressProgress.setAdapter(new ExpressProgressAdapter2(list, this));
            }
            mTvExpressCompany.setText(company);
            // Reads the field rather than the parameter; both point to the same object because
            // initView passes the field.
            mTvExpressCode.setText(this.bean.getDeliverySn());
            mTvExpressCell.setText(companyPhone);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the text currently shown, which is the delivery number once initData has run.
            ClipData clipData = ClipData.newPlainText("copy", mTvExpressCode.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");
        }
    }
}
