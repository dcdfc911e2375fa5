/*
 * Modal centred card that previews a stored-value card and offers two ways to share it. The card
 * bean fills the picture, name, store, number, validity range and amount, all drawn in white, and
 * the give bean supplies the two share addresses. The mini-program button passes the picture, name
 * and mini-program address to ShareUtils. The link button opens ShareBottomPop2 with the name and
 * share address. Each share action starts before this card is dismissed, while the close icon only
 * dismisses. Outside taps and the back key are blocked.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GiveBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.util.ShareUtils;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 分享弹框
 */
public class MsgCenterCardPop_share extends CenterPopupView {

    private Context context;
    private Confirm IConfirm;
    private MyStirdValueCasrBean stirdValueCasrBean;
    private GiveBean giveBean;

    public MsgCenterCardPop_share(@NonNull Context context, MyStirdValueCasrBean stirdValueCasrBean, GiveBean giveBean) {
        super(context);
        this.context = context;
        this.stirdValueCasrBean = stirdValueCasrBean;
        // Both beans must be non-null, because onCreate and the share clicks read them without
        // checks.
        this.giveBean = giveBean;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed() {
                                // Returning true consumes the back key, so only the close icon and
                                // the share buttons close the card.
                                return true;
                            }
                        }
                )
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_card_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView iv_bg = findViewById(R.id.iv_bg);
        // Glide loads the bright picture into the background image asynchronously, tied to the
        // popup's context.
        Glide.with(getContext()).load(stirdValueCasrBean.getPicBright()).into(iv_bg);
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText(stirdValueCasrBean.getCardName());
        TextView tv_address = findViewById(R.id.tv_address);
        tv_address.setText(stirdValueCasrBean.getStoreName());
        TextView tv_card = findViewById(R.id.tv_card);
        tv_card.setText(stirdValueCasrBean.getCardNo());
        TextView tv_valid_period = findViewById(R.id.tv_valid_period);
        // Each end of the range takes the first 11 characters of its time string, and a null end
        // becomes empty. A missing start therefore gives 有效期：- followed by the end part.
        tv_valid_period.setText("有效期：" + (stirdValueCasrBean.getEffectiveStartTime() != null ? stirdValueCasrBean.getEffectiveStartTime().substring(0, 11) : "") + "- " + (stirdValueCasrBean.getEffectiveEndTime() != null ? stirdValueCasrBean.getEffectiveEndTime().substring(0, 11) : ""));
        TextView tv_amount = findViewById(R.id.tv_amount);
        // The amount text starts with ¥ and is styled through TextUtil.setText￥ with the arguments
        // 15 and 25.
        tv_amount.setText(TextUtil.setText￥("¥" + stirdValueCasrBean.getCardMoney(), 15, 25));
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
        // The colours are set in code after the text, so they override whatever the layout defines
        // for these five views.
        tv_name.setTextColor(Color.parseColor("#FFFFFF"));
        tv_address.setTextColor(Color.parseColor("#FFFFFF"));
        tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
        tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
        tv_card.setTextColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.tv_xiaochengxu).setOnClickListener(view -> {
            ShareUtils.shareWXMiniProgram(getContext(), stirdValueCasrBean.getPicBright(), stirdValueCasrBean.getCardName(), giveBean.getWxAppURL());//分享给好友
            dismiss();
        });
        findViewById(R.id.tv_lianjie).setOnClickListener(view -> {
            // The description is three spaces, not empty. The bottom share sheet opens before this
            // card is dismissed.
            sharePopu(stirdValueCasrBean.getCardName(), "   ", giveBean.getShareURL());
            dismiss();
        });

    }


    public interface Confirm {
        void confirm();
    }

    public void setIConfirm(Confirm confirm) {
        IConfirm = confirm;
    }

    /**
     * 分享弹框
     */
    private void sharePopu(String title, String desc, String url) {
        // getContext() is cast to Activity, so this popup must be built with an Activity context
        // or the cast throws. The sheet gets a new empty ShareDetailBean and a listener whose
        // callbacks take no action.
        new ShareBottomPop2(getContext()).setContext((Activity) getContext())
                .sharePopu(title, desc, url)
                .setData(new ShareDetailBean()).setDialogListener(new ShareListener() {
            @Override
            public void aliSuccess() {

            }

            @Override
            public void copyUrl() {

            }

            @Override
            public void posterImg() {

            }

            @Override
            public void qqRoomSuccess() {

            }

            @Override
            public void qqSuccess() {

            }

            @Override
            public void wbSuccess() {

            }

            @Override
            public void wxCircleSuccess() {

            }

            @Override
            public void wxSuccess() {

            }

            @Override
            public void zxingCreate() {

            }
        }).showDialog();
    }
}
