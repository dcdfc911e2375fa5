/*
 * Shows the user's points balance, today's sign-in state and a list of daily tasks, and links to
 * the rules page, the points detail screen and the points mall route. Data is requested again in
 * each onResume, so returning from another screen refreshes the balance and the tasks. The sign-in
 * label's text serves as the record of whether today's sign-in is done. A successful sign-in swaps
 * that label and shows a success popup that a CountDownTimer closes after 1.5 seconds.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.PointsTaskAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DailyTaskBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class MyPointActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TextView mTvCountPoint;
    private ImageView mIvExplain;
    private TextView mTvMark;
    private LinearLayout mLlGet;
    private RelativeLayout mRlPointDetail;
    private RelativeLayout mRlIntegralMall;
    private RecyclerView mRlTask;
    private PointsTaskAdapter adapter;
    /**
     * Initialised but not passed to the adapter, which receives the response list in initData.
     */
    private List<DailyTaskBean> taskBeanList = new ArrayList<>();
    private RelativeLayout ll_code;
    private CenterPopupView centerPopupView;
    private CountDownTimer timer;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyPointActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_point;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Calls stopApp(1) on the view model once per creation and only logs when the response
        // code is 200.
        mViewModel.stopApp(1).observe(this,responseResponse->{
            if (responseResponse.code == 200){
                Log.e("====apptime====","积分时间刷新(更新)");
            }

        });
        ImmersionBarUtil.BarForWhite(this);
        mTvCountPoint = findViewById(R.id.tv_count_point);
        mIvExplain = findViewById(R.id.iv_explain);
        mIvExplain.setOnClickListener(this);
        mTvMark = findViewById(R.id.tv_mark);
        mLlGet = findViewById(R.id.ll_get);
        ll_code = findViewById(R.id.ll_code);
        mLlGet.setOnClickListener(this);
        mRlPointDetail = findViewById(R.id.rl_point_detail);
        mRlPointDetail.setOnClickListener(this);
        mRlIntegralMall = findViewById(R.id.rl_integral_mall);
        mRlIntegralMall.setOnClickListener(this);
        mRlTask = findViewById(R.id.rl_task);
        adapter = new PointsTaskAdapter(this);
        mRlTask.setAdapter(adapter);

    }

    private void initData() {
        // A null or empty task list leaves the adapter showing whatever it already held.
        mViewModel.dailyTaskList().observe(this, response -> {
            if (response != null) {
                if (response.size() > 0) {
                    adapter.setData(response);

                }
            }

        });
        mViewModel.integrationInfo().observe(this, response -> {
            // Concatenating with an empty string turns the number into text; setText(int) would
            // treat it as a string resource id.
            mTvCountPoint.setText("" + response.getIntegration());
            // The label set here is later read by onClick to decide whether a sign-in request is
            // needed.
            if (response.isSignToday()) {
                mTvMark.setText("每天签到领取积分");
            } else {
                mTvMark.setText("今日还未签到");
            }
        });
        new BuriedPoint().initBBuriedPoint(8, 3, "查看我的积分");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_explain) {
            H5Activity.startActivity(this, Constants.POINT_RULE_URL, "积分规则");
        } else if (id == R.id.ll_get) {
            //积分签到
            new BuriedPoint().initBBuriedPoint(8, 2, "积分签到");
            // The decision rests on the label text. Before integrationInfo has answered, the label
            // matches neither string and a tap does nothing beyond recording the event.
            String text = mTvMark.getText().toString();
            if ("每天签到领取积分".equals(text)) {
                ToastUtils.showToastOnline("已签到");
            } else if ("今日还未签到".equals(text)) {
                mViewModel.sign().observe(this, response -> {
                    // On code 200 the popup is shown and the label switches to the signed-in text,
                    // so a second tap only toasts 已签到.
                    if (response.code == 200) {
                        getPoint();
                        mTvMark.setText("每天签到领取积分");
                    }
                });
            }
        } else if (id == R.id.rl_point_detail) {
            PointsDeailActivity.start(this);
        } else if (id == R.id.rl_integral_mall) {
            // Routes by path through the WMRouter request, passing union_members_str = 1 as an
            // extra.
            DefaultUriRequest jump = new DefaultUriRequest(this, "/union_members");
            jump.putExtra("union_members_str", 1);
            jump.start();
        }
    }

    private void getPoint() {
        // Created before the popup because the popup's onCreate starts it, which needs the field
        // assigned. It ticks every 10 ms over 1500 ms, but only onFinish acts.
        timer = new CountDownTimer(1500, 10) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // centerPopupView is assigned by show() long before the 1500 ms run out.
                centerPopupView.dismiss();
            }
        };

        // Touching outside and pressing back are both disabled, so the timer is the only way the
        // popup closes.
        centerPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_sign_success;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        timer.start();
                    }
                }).show();

    }

    @Override
    public void onRightViewClick(TextView mTitle) {
        super.onRightViewClick(mTitle);
        // The title's right view opens the same rules page as the explain icon.
        H5Activity.startActivity(this, Constants.POINT_RULE_URL, "积分规则");
    }
}
