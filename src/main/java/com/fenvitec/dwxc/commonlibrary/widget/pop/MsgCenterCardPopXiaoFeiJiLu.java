/*
 * Modal centred card that lists a card's consumption history. The constructor takes the history
 * list and the card bean. onCreate shows a header value chosen by the card type, then hands the
 * list and that same type to XiaoFeiJiLuAdapter on the RecyclerView. The close icon and the
 * confirm button both only dismiss, and outside taps and the back key are blocked.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.XiaoFeiJiLuAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UseHistoryListByCardIdBeaan;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

/**
 * 查看消费记录
 */
public class MsgCenterCardPopXiaoFeiJiLu extends CenterPopupView {

    private Context context;
    private List<UseHistoryListByCardIdBeaan> useHistoryListByCardIdBeaans;

    public MsgCenterCardPopXiaoFeiJiLu(@NonNull Context context, List<UseHistoryListByCardIdBeaan> useHistoryListByCardIdBeaans, MyStirdValueCasrBean myStirdValueCasrBean) {
        super(context);
        this.context = context;
        // Kept as given and handed to the adapter unchanged; the popup does no sorting or
        // filtering.
        this.useHistoryListByCardIdBeaans = useHistoryListByCardIdBeaans;
        this.mMyStirdValueCasrBean = myStirdValueCasrBean;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed() {
                                // Returning true consumes the back key, leaving the two buttons as
                                // the only ways to close.
                                return true;
                            }
                        }
                )
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_base_card_xiaofeijilu;
    }

    /**
     * Set in the constructor and read in onCreate, so it must be non-null before the popup is
     * created.
     */
    private MyStirdValueCasrBean mMyStirdValueCasrBean;

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.dialog_tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //显示卡面额
        TextView tv_cardMoney = findViewById(R.id.tv_cardMoney);
        // The card type picks the header. Type 5 shows the remaining uses, so a getCardUseNum of 3
        // gives 剩下3次. Type 7 hides the header. Any other type shows ¥ followed by getCardMoney.
        int cardType = mMyStirdValueCasrBean.getCardType();
        switch (cardType) {
            case 5://次数卡5
                tv_cardMoney.setVisibility(View.VISIBLE);
                tv_cardMoney.setText("剩下" + mMyStirdValueCasrBean.getCardUseNum() + "次");
                break;
            case 7://不显示面额
                tv_cardMoney.setVisibility(View.GONE);
                break;
            default://其余显示面额
                tv_cardMoney.setVisibility(View.VISIBLE);
                tv_cardMoney.setText("¥" + mMyStirdValueCasrBean.getCardMoney());
                break;
        }

        RecyclerView rv_xiaofeijilu = findViewById(R.id.rv_xiaofeijilu);
        XiaoFeiJiLuAdapter xiaoFeiJiLuAdapter = new XiaoFeiJiLuAdapter(R.layout.iten_xiaofeijilu, useHistoryListByCardIdBeaans);
        // The adapter gets the card type as well as the list, so how rows are drawn can depend on
        // it.
        xiaoFeiJiLuAdapter.setCardType(mMyStirdValueCasrBean.getCardType());
        rv_xiaofeijilu.setAdapter(xiaoFeiJiLuAdapter);
    }
}
