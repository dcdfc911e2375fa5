/*
 * Authentication form. The type label opens a bottom popup with a choice between an inner and an
 * outer guide type, and the submit button opens AuthenticationSuccessActivity. The popup keeps its
 * selection only in text colour: the chosen option is drawn in color_9C1635. The OK button reads
 * those colours back to decide which label text to write into mTvType.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class ElseAuthenticationActivity extends BaseMVVMActivity implements View.OnClickListener {
    private TitleBar2View mTb;
    private TextView mTvType;
    private TextView mTvCityChoose;
    private Button mBtnSubmitAuthentication;
    /**
     * Holds the latest popup so its cancel and OK listeners can dismiss it. Each tap on the type
     * label builds a new popup and overwrites this field.
     */
    private BottomPopupView bottomPopupView;

    public static void start(Context context){
        Intent intent = new Intent(context, ElseAuthenticationActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_else_authentication;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setOnClickListener(this);
        mTvCityChoose = (TextView) findViewById(R.id.tv_city_choose);
        mTvCityChoose.setOnClickListener(this);
        mBtnSubmitAuthentication = (Button) findViewById(R.id.btn_submit_authentication);
        mBtnSubmitAuthentication.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the type label and the submit button have branches here. Submitting opens the
        // success screen without passing any of the chosen values.
        if (id == R.id.tv_type) {
            /**
             * 选择类型
             */
            bottomPopupViewType();
        } else if (id == R.id.btn_submit_authentication) {
            /**
             * 提交认证
             */
            AuthenticationSuccessActivity.start(this);
        }
    }



    /**
     * 导购类型
     */
    private void bottomPopupViewType() {
        // The cast is needed because XPopup's asCustom returns the base popup type. show is called
        // only after this whole chain has assigned the field.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(ElseAuthenticationActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_guide_type;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // These lookups run inside the anonymous popup subclass, so they search
                        // the popup's own layout rather than the activity's.
                        TextView cancleView=findViewById(R.id.tv_cancle);
                        TextView okView=findViewById(R.id.tv_ok);
                        TextView tv_in=findViewById(R.id.tv_in);
                        TextView tv_out = findViewById(R.id.tv_out);
                        // A tap marks its option in color_9C1635 and hands its old colour to the other.
                        OnClickListener pick = new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TextView picked = (TextView) view;
                                // Only tv_in and tv_out share this listener, so any view that is
                                // not tv_in is tv_out.
                                TextView other = picked == tv_in ? tv_out : tv_in;
                                int selected = getContext().getColor(R.color.color_9C1635);
                                // Suppose tv_in shows colour A and tv_out shows the selected
                                // colour: tapping tv_in gives tv_out colour A and tv_in the
                                // selected colour. Tapping an option that is already selected
                                // changes nothing.
                                if (picked.getCurrentTextColor() != selected) {
                                    other.setTextColor(picked.getCurrentTextColor());
                                    picked.setTextColor(selected);
                                }
                            }
                        };
                        tv_in.setOnClickListener(pick);
                        tv_out.setOnClickListener(pick);
                        cancleView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomPopupView.dismiss();
                            }
                        });
                        okView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If neither option shows color_9C1635, OK leaves the popup open
                                // and the label unchanged.
                                if(tv_in.getCurrentTextColor() == getContext().getColor(R.color.color_9C1635)){
                                    mTvType.setText("内部导购");
                                    bottomPopupView.dismiss();
                                }else if(tv_out.getCurrentTextColor() == getContext().getColor(R.color.color_9C1635)){
                                    mTvType.setText("外部导购");
                                    bottomPopupView.dismiss();
                                }
                            }
                        });
                    }

                });
        // Displays the popup; its layout and listeners are set up in onCreate above.
        bottomPopupView.show();
    }


}
