/*
 * Bottom sheet that lists stored-value cards and lets the user toggle which ones are selected. The
 * card list given to the constructor, or later to setDisableCardList, feeds the adapter.
 * setPayModeAndMoney and setSelectCardIds prime the state that each card tap checks and updates. A
 * tap may be refused for lack of balance; otherwise it adds or removes the card id and hands the
 * whole selection to the Onclick listener. The back key and outside touches do not close the
 * sheet, but the close icon and the OK button do.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.KitchenChunZhiKaAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.EnableCardList;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/*
 *  描述：储值卡选择弹窗
 */
public class KitchenOrdwe_ChuZhiKa_Pop extends BottomPopupView implements View.OnClickListener {
    private Context context;
    private static final String TAG = "KitchenOrdwe_ChuZhiKa_P";
    //不可用-储值卡列表
    private List<EnableCardList> disableCardList = new ArrayList<>();
    private KitchenChunZhiKaAdapter writeChunZhiKaAdapter = new KitchenChunZhiKaAdapter(R.layout.adapter_chunzhika, disableCardList);
    private int color_2, color1;

    //选择的卡片id集合
    private ArrayList<Integer> selectCardIds = new ArrayList<>();
    private LinearLayout ll_cannot_use;
    private TextView tv_can_use;

    public KitchenOrdwe_ChuZhiKa_Pop(@NonNull Context context, List<EnableCardList> card) {
        super(context);
        this.context = context;
        disableCardList.addAll(card);

    }

    private ImageView iv_cannot_use, iv_red_can_use;
    private TextView tv_cannot_use;
    /**
     * Both stay 0 until setPayModeAndMoney is called, which keeps the balance check off because 0
     * is not pay mode 2.
     */
    private int mPayMode;
    private double mMoney;

    /**
     * Replaces the shown cards but leaves selectCardIds untouched, so ids of cards no longer
     * listed stay selected.
     */
    public void setDisableCardList(List<EnableCardList> card) {
        disableCardList.clear();
        disableCardList.addAll(card);
        writeChunZhiKaAdapter.notifyDataSetChanged();
    }

    /**
     * Call this before the user taps cards; both values are read afresh on every tap.
     */
    public void setPayModeAndMoney(int payMode, double money) {
        mPayMode = payMode;
        mMoney = money;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_write_chuzhika;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_can_use = (LinearLayout) findViewById(R.id.ll_can_use);
        ll_can_use.setOnClickListener(this);
        tv_can_use = (TextView) findViewById(R.id.tv_can_use);
        iv_red_can_use = (ImageView) findViewById(R.id.iv_red_can_use);
        ll_cannot_use = (LinearLayout) findViewById(R.id.ll_cannot_use);
        ll_cannot_use.setOnClickListener(this);
        tv_cannot_use = (TextView) findViewById(R.id.tv_cannot_use);
        iv_cannot_use = (ImageView) findViewById(R.id.iv_cannot_use);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        color_2 = getResources().getColor(R.color.color_9C1635);
        color1 = getResources().getColor(R.color.color_9A9A9A);
        initRvView();
        initOnClick();
    }

    /**
     * Copies the ids instead of keeping the caller's list, so later toggles never change the list
     * passed in.
     */
    public void setSelectCardIds(ArrayList<Integer> selectCardIds) {
        this.selectCardIds.clear();
        this.selectCardIds.addAll(selectCardIds);
    }

    private void initRvView() {
        RecyclerView rvCoupon = (RecyclerView) findViewById(R.id.coupon_rv);

        writeChunZhiKaAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_chuzhika, null));
        writeChunZhiKaAdapter.setOnSelectClick(new KitchenChunZhiKaAdapter.OnSelectClick() {
            @Override
            public void onSelectClick(int cardId, int position) {
                Log.d(TAG, "onSelectClick: --" + mMoney + "--" + disableCardList.get(position).getCardBalance() + "--" + disableCardList.get(position).getCardType());
                //付款方式为 2 时，余额不足不能选择类型为 6 的储值卡
                if (mPayMode == 2 && Double.parseDouble(disableCardList.get(position).getCardBalance()) < mMoney && disableCardList.get(position).getCardType() == 6) {
                    ToastUtils.showToast("余额不足,请充值");
                    // A refused tap leaves the selection unchanged and does not call the listener.
                    return;
                }

                // An empty or null selection simply becomes a new list holding the tapped id.
                if (null == selectCardIds || selectCardIds.size() == 0) {
                    selectCardIds = new ArrayList<>();
                    selectCardIds.add(cardId);
                } else {
                    // A tap on a selected card deselects it, and a tap on an unselected one
                    // selects it; for example, ids [3, 8] and a tap on 8 give [3].
                    if (selectCardIds.contains(cardId)) {
                        for (int i = 0; i < selectCardIds.size(); i++) {
                            //找到移除cardid
                            if (selectCardIds.get(i) == cardId) {
                                selectCardIds.remove(i);
                            }
                        }
                    } else {
                        selectCardIds.add(cardId);
                    }
                }
                // The listener receives this popup's own list, not a copy, plus the type of the
                // card just tapped, whether that card was added or removed.
                if (null != IOnclick) {
                    IOnclick.onClick(selectCardIds, disableCardList.get(position).getCardType());
                }
            }
        });

        rvCoupon.setAdapter(writeChunZhiKaAdapter);
    }

    private void initOnClick() {
        // The close icon only dismisses, because the selection has already been reported tap by
        // tap.
        findViewById(R.id.iv_x_close).setOnClickListener(v -> dismiss());
        // This lambda replaces the listener set on tv_ok in onCreate, since a view keeps one click
        // listener; both only dismiss.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }


    private Onclick IOnclick;

    public void setIOnclick(Onclick IOnclick) {
        this.IOnclick = IOnclick;
    }

    public interface Onclick {
        void onClick(ArrayList<Integer> selectCardIds, int cardType);
    }
}
