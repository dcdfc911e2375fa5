/*
 * Shows a member's VIP cards in three tabs, not activated (status 1), activated (status 0) and
 * given away (status 2), with the count for each in the tab labels. Tapping a tab restyles the
 * tabs, stores the status in type and asks the view model for that list; initData displays the
 * answer only if it is still for the tab in type. The not-activated adapter calls back into
 * onClick(int, int), which opens either a bottom popup to give a card to a phone number or, after
 * loading data for it, a popup to enter an activation code. A successful give or activation
 * reloads the status-1 list and the counts and closes the popup.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.PasswordInputView;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.AlreadyActivateAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.GiveActivateAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.NoActivateAdapter;
import com.fenvitec.dwxc.unionmembers.bean.GetArticleCode;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * vip激活中心
 */
public class VipActivateActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener, NoActivateAdapter.GiveOrActivateClick {
    private TextView mTvActivateNo;
    private ImageView mIvRedNo;
    private LinearLayout mLlActivateNo;
    private TextView mTvActivateYes;
    private ImageView mIvRedYes;
    private LinearLayout mLlActivateYes;
    private TextView mTvActivateGive;
    private ImageView mIvRedGive;
    private LinearLayout mLlActivateGive;
    private RecyclerView mRv;
    /**
     * One adapter per status; initData attaches whichever matches the tab to mRv.
     */
    private NoActivateAdapter noActivateAdapter;
    private AlreadyActivateAdapter alreadyActivateAdapter;
    private GiveActivateAdapter giveActivateAdapter;
    /**
     * Hold the most recently built popups; each give or activate action builds a new one.
     */
    private BottomPopupView activatePopup;
    private BottomPopupView givePopup;
    /**
     * Tab shown, first status 1, the not-activated list (see initData, which drops a late answer
     * for another tab).
     */
    private int type = 1;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, VipActivateActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_activate;
    }


    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);//沉浸式状态栏图标转黑
        mTvActivateNo = (TextView) findViewById(R.id.tv_activate_no);
        mIvRedNo = (ImageView) findViewById(R.id.iv_red_no);
        mLlActivateNo = (LinearLayout) findViewById(R.id.ll_activate_no);
        mLlActivateNo.setOnClickListener(this);
        mTvActivateYes = (TextView) findViewById(R.id.tv_activate_yes);
        mIvRedYes = (ImageView) findViewById(R.id.iv_red_yes);
        mLlActivateYes = (LinearLayout) findViewById(R.id.ll_activate_yes);
        mLlActivateYes.setOnClickListener(this);
        mTvActivateGive = (TextView) findViewById(R.id.tv_activate_give);
        mIvRedGive = (ImageView) findViewById(R.id.iv_red_give);
        mLlActivateGive = (LinearLayout) findViewById(R.id.ll_activate_give);
        // this::onClick resolves to onClick(View), because OnClickListener passes a View, so this
        // tab behaves like the other two.
        mLlActivateGive.setOnClickListener(this::onClick);
        mRv = (RecyclerView) findViewById(R.id.rv);

        noActivateAdapter = new NoActivateAdapter(this);
        alreadyActivateAdapter = new AlreadyActivateAdapter(this);
        giveActivateAdapter = new GiveActivateAdapter(this);
        // Only the not-activated adapter gets the callback, so the give and activate popups can
        // start only from the status-1 list.
        noActivateAdapter.setGiveOrActivateClick(this);
        // Starts observing the counts and loads status 1, which matches the starting value of
        // type, so the first answer passes the guard in initData.
        titleData();
        initData(type);

    }

    //数量监听数据
    private void titleData() {
        // A null count object leaves the labels as they are.
        mViewModel.getActivateStatus().observe(this, activateStatusCount -> {
            if (activateStatusCount != null) {
                // Appending "" turns each count into text. Example: liveCount 3, livedCount 5 and
                // sendCount 0 give the labels "未激活(3)", "已激活(5)" and "已赠送(0)".
                String liveCount = activateStatusCount.getLiveCount() + "";
                String livedCount = activateStatusCount.getLivedCount() + "";
                String sendCount = activateStatusCount.getSendCount() + "";
                mTvActivateNo.setText("未激活(" + liveCount + ")");
                mTvActivateYes.setText("已激活(" + livedCount + ")");
                mTvActivateGive.setText("已赠送(" + sendCount + ")");
            }
        });
    }

    //会员激活直通数据
    private void initData(int status) {
        // Status 0 is the activated list, 1 the not-activated list and 2 the given list; any other
        // status matches no branch and shows nothing.
        mViewModel.vipActivateList(status).observe(this, items -> {
            // Drops an answer that arrives after the user has switched tab. Example: tap the
            // activated tab (type 0), then the given tab (type 2) before the status-0 list
            // arrives; when it comes, 0 differs from 2 and the list is ignored.
            if (items != null && status == type) {
                if (status == 0) {
                    // The adapter is attached before its items are added, so the list that
                    // receives the items is the one on screen.
                    mRv.setAdapter(alreadyActivateAdapter);
                    alreadyActivateAdapter.add(items);
                } else if (status == 1) {
                    mRv.setAdapter(noActivateAdapter);
                    noActivateAdapter.add(items);
                } else if (status == 2) {
                    mRv.setAdapter(giveActivateAdapter);
                    giveActivateAdapter.add(items);
                }
            }
        });
    }

    //选择改变选中样式
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tapped tab gets the highlight colour and its marker; the other two get the default
        // colour and hidden markers.
        int selectColor = this.getResources().getColor(R.color.color_9C1635);//设置选中状态颜色
        int slectDefaultColor = this.getResources().getColor(R.color.color_FF999999);//设置未选中状态颜色
        if (id == R.id.ll_activate_no) {
            mTvActivateNo.setTextColor(selectColor);
            mTvActivateYes.setTextColor(slectDefaultColor);
            mTvActivateGive.setTextColor(slectDefaultColor);
            mIvRedNo.setVisibility(View.VISIBLE);
            mIvRedYes.setVisibility(View.INVISIBLE);
            mIvRedGive.setVisibility(View.INVISIBLE);
            // The assignment inside the call sets type before initData runs, so the guard there
            // accepts the answer for this tab.
            initData(type = 1);
        } else if (id == R.id.ll_activate_yes) {
            mTvActivateNo.setTextColor(slectDefaultColor);
            mTvActivateYes.setTextColor(selectColor);
            mTvActivateGive.setTextColor(slectDefaultColor);
            mIvRedNo.setVisibility(View.INVISIBLE);
            mIvRedYes.setVisibility(View.VISIBLE);
            mIvRedGive.setVisibility(View.INVISIBLE);
            initData(type = 0);
        } else if (id == R.id.ll_activate_give) {
            mTvActivateNo.setTextColor(slectDefaultColor);
            mTvActivateYes.setTextColor(slectDefaultColor);
            mTvActivateGive.setTextColor(selectColor);
            mIvRedNo.setVisibility(View.INVISIBLE);
            mIvRedYes.setVisibility(View.INVISIBLE);
            mIvRedGive.setVisibility(View.VISIBLE);
            initData(type = 2);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    //赠送弹框或激活弹框
    @Override
    public void onClick(int type, int id) {
        // The parameter type shadows the field, so this tests the action the adapter reports, not
        // the current tab: 1 opens the give popup, 2 the activation popup, and other values do
        // nothing.
        if (type == 1) {

            givePopup(id);
        } else if (type == 2) {
            // The activation popup needs this data first, since it shows the phone the code was
            // sent to; a null answer opens no popup.
            mViewModel.getArticleCode().observe(this, getArticleCode -> {
                if (getArticleCode != null) {
                    activatePopup(id, getArticleCode);
                }
            });

        }
    }

    //激活码激活弹框
    private void activatePopup(int id, GetArticleCode getArticleCode) {
        // Builds a bottom popup with a dimmed background whose views are wired in onCreate once
        // the layout exists.
        activatePopup = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_activate_card;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
                        tv_ok.setClickable(false);
                        TextView tv_phone_send = findViewById(R.id.tv_phone_send);
                        PasswordInputView pwdInput = findViewById(R.id.pwdInput);
                        // A one-element array lets the anonymous listener store the finished code,
                        // since captured locals must be effectively final; it stays null until
                        // onInputCompleted runs.
                        String[] info = {null};
                        pwdInput.setInputListener(new PasswordInputView.InputListener() {
                            @Override
                            public void onInputCompleted(String s) {
                                info[0] = s;
                                tv_ok.setClickable(true);
                            }
                        });
                        // With an empty or missing phone the label keeps its layout text.
                        if (!TextUtils.isEmpty(getArticleCode.getPhone())) {
                            String phone = getArticleCode.getPhone();
                            // Masks the characters at positions 3 to 6, so "13812345678" becomes
                            // "138****5678". The phone must have at least 7 characters or
                            // substring throws.
                            phone = phone.substring(0, 3) + "****" + phone.substring(7);
                            tv_phone_send.setText("激活码已发送至" + phone);
                        }
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty or still null code sends no request and asks the user
                                // to complete the code.
                                if (!TextUtils.isEmpty(info[0])) {
                                    mViewModel.activateVip(id, info[0]).observe(VipActivateActivity.this, abstractResponse -> {
                                        // dismiss here is the popup's own method, as the click
                                        // listener has none. initData(1) refreshes the list on
                                        // screen only while type is still 1; otherwise the guard
                                        // drops it.
                                        if (abstractResponse.code == 200) {
                                            ToastUtils.showToast("激活成功");
                                            initData(1);
                                            titleData();
                                            dismiss();
                                        } else {
                                            // Any other code shows the server's message and leaves
                                            // the popup open, so the user can retry.
                                            ToastUtils.showToast(abstractResponse.message);
                                        }

                                    });
                                } else {
                                    ToastUtils.showToast("请将激活码输入完整");
                                }
                            }
                        });
                    }
                });
        activatePopup.show();


    }

    //转赠码弹框
    private void givePopup(int id) {
        // Builds a bottom popup where the user types the phone number that should receive the
        // card.
        givePopup = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_give_card;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
                        EditText ed_code = (EditText) findViewById(R.id.ed_code);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number is checked only for being non-empty before
                                // confirmation.
                                String phone = ed_code.getText().toString();
                                if (!TextUtils.isEmpty(phone)) {
                                    // A confirmation dialog repeats the number and sends nothing
                                    // until confirmed; tapping outside does not close it.
                                    new CommonSimpleWindow.Builder(VipActivateActivity.this)
                                            .setMessage("确认转赠到" + phone + "?")
                                            .negativeContent("取消")
                                            .positiveContent("确定")
                                            .setBackgroundDarkEnable(true)
                                            .setBackgroundAlpha(0.4f)
                                            .setFocusable(true)
                                            .cancelOutside(false)
                                            .setListener(new IPupClickListener() {
                                                @Override
                                                public boolean onConfirm() {
                                                    // The give request starts only on confirm; code 200
                                                    // shows success, reloads the status-1 list and the
                                                    // counts and closes the popup.
                                                    mViewModel.sendVip(id, phone).observe(VipActivateActivity.this, abstractResponse -> {
                                                        if (abstractResponse.code == 200) {
                                                            ToastUtils.showToast("转赠成功");
                                                            initData(1);
                                                            titleData();
                                                            dismiss();
                                                        } else {
                                                            // Any other code shows the server's message and
                                                            // keeps the popup open.
                                                            ToastUtils.showToast(abstractResponse.message);
                                                        }
                                                    });
                                                    return false;
                                                }

                                                @Override
                                                public boolean onCancel() {
                                                    return false;
                                                }
                                            }).build();

                                } else {
                                    // An empty number shows a warning and opens no confirmation.
                                    ToastUtils.showToast("转赠手机号不能为空");
                                }
                            }
                        });

                    }
                });
        givePopup.show();

    }
}
