/*
 * Shows a bottom sheet of stored-value cards, titled "权益卡", that the user can toggle on or off to
 * pay an order, and reports each change to the host. The constructor takes the card wrapper DTO
 * and the amount due. onCreate binds the views and builds the list from the DTO's enable-card
 * list, and the disableCardList field keeps that same list as the adapter. Item clicks and the
 * adapter's select callback both rebuild selectCardIds from the DTO, turn the matching cards into
 * save-order entries and pass them to OnSelectClick. The pay callback closes the sheet and
 * forwards the row to PayOnClick, and the confirm button passes the final selection to
 * Ontv_okClick.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.WriteChunZhiKaAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class RightsCardPop extends BottomPopupView implements View.OnClickListener {
    private LinearLayout ll_cannot_use;
    private TextView tv_cannot_use;
    private ImageView iv_cannot_use;
    private Context context;


    private int mId;
    /**
     * Starts at "-1" but is overwritten with the DTO's pay amount on every toggle, so a value from
     * setPayAmount lasts only until the next toggle; it is passed on as the payAmount argument of
     * OnSelectClick.
     */
    private String payAmount = "-1";
    /**
     * Ids of the chosen cards. It starts empty, the constructor replaces it with the DTO's list
     * when that list is not null, and each toggle reassigns it to whatever the DTO returns at that
     * moment.
     */
    private List<Integer> selectCardIds = new ArrayList<>();


    private int colorRed;
    private int colorGray;
    private ImageView iv_red_can_use;
    private TextView tv_can_use;

    public OnSelectClick onSelectClick;
    public PayOnClick payOnClicks;
    public Ontv_okClick Iontv_OkClick;


    private WriteChunZhiKaAdapter writeChunZhiKaAdapter;
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    /**
     * Despite its name, this holds the DTO's enable-card list. It is the same list instance the
     * adapter displays, so changing it in place and notifying the adapter updates the rows.
     */
    private List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> disableCardList;
    private static final String TAG = "RightsCardPop";
    /**
     * Amount due. A card whose balance is below it cannot be toggled; setMoney updates it between
     * shows.
     */
    private double mPayAmount;

    /**
     * Keeps the DTO and amount for onCreate. It takes the DTO's selected ids only when they are
     * not null, so a null list leaves the empty default and the confirm button can still iterate
     * it.
     */
    public RightsCardPop(Context context, WriteOrderBean.StoredValueCardWrapperDtoBean valueCardWrapperDtoBean, double money) {
        super(context);
        this.context = context;
        this.storedValueCardWrapperDto = valueCardWrapperDtoBean;
        this.mPayAmount = money;
        if (valueCardWrapperDtoBean.getSelectCardIds() != null) selectCardIds = valueCardWrapperDtoBean.getSelectCardIds();

    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Must run after onCreate, because it uses disableCardList and the adapter, which are created
     * there. It refills the shared list in place rather than giving the adapter a new list, then
     * applies the DTO's select-all flag and redraws.
     */
    public void setStoredValueCardWrapperDto(WriteOrderBean.StoredValueCardWrapperDtoBean valueCardWrapperDtoBean) {
        Log.d(TAG, "setStoredValueCardWrapperDto: " + valueCardWrapperDtoBean.getEnableCardList());
        this.storedValueCardWrapperDto = valueCardWrapperDtoBean;
        // Clearing before addAll keeps the previous cards from piling up under the new ones.
        disableCardList.clear();
        writeChunZhiKaAdapter.setIsSelect_All(valueCardWrapperDtoBean.getIsSelect());
        disableCardList.addAll(valueCardWrapperDtoBean.getEnableCardList());
        writeChunZhiKaAdapter.notifyDataSetChanged();


    }

    public void setMoney(double money) {
        mPayAmount = money;
    }

    /**
     * Uses a shadowed background and ignores touches outside the sheet. onBackPressed returns
     * true, which XPopup takes as handled, so the sheet closes only through its own buttons or the
     * pay callback.
     */
    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        }).asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_write_chuzhika;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout ll_can_use = findViewById(R.id.ll_can_use);
        ll_can_use.setOnClickListener(this);
        tv_can_use = findViewById(R.id.tv_can_use);
        iv_red_can_use = findViewById(R.id.iv_red_can_use);


        ll_cannot_use = findViewById(R.id.ll_cannot_use);
        ll_cannot_use.setOnClickListener(this);

        tv_cannot_use = findViewById(R.id.tv_cannot_use);
        iv_cannot_use = findViewById(R.id.iv_cannot_use);

        // This listener is replaced by the one set in initOnClick, which runs later, so the
        // confirm behaviour lives there and not in onClick.
        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        TextView tv_n = findViewById(R.id.tv_n);
        tv_n.setText("权益卡");


        colorRed = getResources().getColor(R.color.color_9C1635);
        colorGray = getResources().getColor(R.color.color_9A9A9A);

        initRvView();
        initOnClick();
    }

    private void initRvView() {
        RecyclerView rvView = findViewById(R.id.coupon_rv);
        // The list read here is also given to the adapter, so both refer to one list for the
        // lifetime of the popup.
        disableCardList = storedValueCardWrapperDto.getEnableCardList();
        writeChunZhiKaAdapter = new WriteChunZhiKaAdapter(R.layout.adapter_chunzhika, disableCardList);
        // Shown by the adapter in place of rows when the DTO has no cards.
        writeChunZhiKaAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_chuzhika, null));
        writeChunZhiKaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Balance check before any change. For example, a balance of 50.0 against
                // mPayAmount 80.0 shows the top-up toast and leaves the selection as it was.
                if (disableCardList.get(position).getCardBalance() < mPayAmount) {
                    ToastUtils.showToast("余额不足,请充值");
                    return;
                }
                Log.d(TAG, "onItemClick: " + mPayAmount);
                Log.d(TAG, "onItemClick: " + disableCardList.toString());
                // Rows whose isSelect equals 2 are ignored silently, with no toast and no
                // callback.
                if (disableCardList.get(position).getIsSelect() == 2) {
                    return;
                }
                //写单是把切换的添加到选中的权益卡id中 并进行选择
                int id = disableCardList.get(position).getId();

                // Toggles the row's card id in the DTO's selection. With ids [3, 7], tapping card
                // 7 gives [3] and tapping card 9 gives [3, 9]. A null or empty selection starts a
                // new list holding only this id.
                selectCardIds = storedValueCardWrapperDto.getSelectCardIds();
                if (selectCardIds == null || selectCardIds.size() == 0) {
                    selectCardIds = new ArrayList<>();
                    selectCardIds.add(id);
                } else {
                    if (selectCardIds.contains(id)) {
                        // remove(i) takes an int, so it removes by index, not by value.
                        for (int i = 0; i < selectCardIds.size(); i++) {
                            if (selectCardIds.get(i) == id) {
                                selectCardIds.remove(i);
                            }

                        }
                    } else {
                        selectCardIds.add(id);
                    }
                }

                payAmount = storedValueCardWrapperDto.getPayAmount();
                //存储权益卡服务器 保存接口需要的权益卡列表
                ArrayList<SaveOrderBean.StoredValueCardList> cardList = new ArrayList<>();
                // Builds one entry for each displayed card whose id is selected, in display order.
                // Selected ids that match no displayed card produce no entry, and the balance is
                // turned into a String by concatenation.
                for (int i = 0; i < disableCardList.size(); i++) {
                    for (int j = 0; j < selectCardIds.size(); j++) {
                        if (disableCardList.get(i).getId() == selectCardIds.get(j)) {
                            SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                            storedValueCardList.setId(disableCardList.get(i).getId());
                            storedValueCardList.setCardName(disableCardList.get(i).getCardName());
                            storedValueCardList.setCardBalance("" + disableCardList.get(i).getCardBalance());
                            storedValueCardList.setUseAmount(disableCardList.get(i).getUseAmount());
                            cardList.add(storedValueCardList);
                        }
                    }
                }

                // The DTO's card sku ids are what the listener receives as cardName.
                List<String> cardName = storedValueCardWrapperDto.getCardSkuIds();
                if (onSelectClick != null) {
                    onSelectClick.onSelectClick(selectCardIds, payAmount, disableCardList, storedValueCardWrapperDto.getSelectCardAmount(),
                            cardList, cardName);
                }
            }
        });
        // Closes the sheet before forwarding the position, so the host's pay handler runs with the
        // popup already dismissed.
        writeChunZhiKaAdapter.setOnPayClick(new WriteChunZhiKaAdapter.OnPayClick() {
            @Override
            public void onPayClick(int position) {
                Log.d(TAG, "pay: 2222");

                RightsCardPop.this.dismiss();
                if (payOnClicks != null) {
                    payOnClicks.pay(position);
                }
            }
        });
        // Same toggle and list-building steps as the item click, but the adapter supplies two
        // numbers: the first is used directly as the card id and the second as the row index for
        // the balance check. This path does not check isSelect == 2.
        writeChunZhiKaAdapter.setOnSelectClick(new WriteChunZhiKaAdapter.OnSelectClick() {
            @Override
            public void onSelectClick(int position, int pos) {
                //权益卡余额不足  抬起 ，  无法进行选择
                if (disableCardList.get(pos).getCardBalance() < mPayAmount) {
                    ToastUtils.showToast("余额不足,请充值");
                    return;
                }
                //写单是把切换的添加到选中的权益卡id中 并进行选择
                int id = position;

                // Same toggle rule as in the item click: the id is added if absent and removed if
                // present.
                selectCardIds = storedValueCardWrapperDto.getSelectCardIds();
                if (selectCardIds == null || selectCardIds.size() == 0) {
                    selectCardIds = new ArrayList<>();
                    selectCardIds.add(id);
                } else {
                    if (selectCardIds.contains(id)) {
                        for (int i = 0; i < selectCardIds.size(); i++) {
                            if (selectCardIds.get(i) == id) {
                                selectCardIds.remove(i);
                            }

                        }
                    } else {
                        selectCardIds.add(id);
                    }
                }

                payAmount = storedValueCardWrapperDto.getPayAmount();
                //存储权益卡服务器 保存接口需要的权益卡列表
                ArrayList<SaveOrderBean.StoredValueCardList> cardList = new ArrayList<>();
                // Rebuilds the save-order entries from scratch for the new selection, so each
                // callback gets the full current set.
                for (int i = 0; i < disableCardList.size(); i++) {
                    for (int j = 0; j < selectCardIds.size(); j++) {
                        if (disableCardList.get(i).getId() == selectCardIds.get(j)) {
                            SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                            storedValueCardList.setId(disableCardList.get(i).getId());
                            storedValueCardList.setCardName(disableCardList.get(i).getCardName());
                            storedValueCardList.setCardBalance("" + disableCardList.get(i).getCardBalance());
                            storedValueCardList.setUseAmount(disableCardList.get(i).getUseAmount());
                            cardList.add(storedValueCardList);
                        }
                    }
                }
                List<String> cardName = storedValueCardWrapperDto.getCardSkuIds();
                if (onSelectClick != null) {
                    onSelectClick.onSelectClick(selectCardIds, payAmount, disableCardList, storedValueCardWrapperDto.getSelectCardAmount(),
                            cardList, cardName);
                }
            }
        });
        rvView.setAdapter(writeChunZhiKaAdapter);
    }

    /**
     * Wires the close and confirm buttons; the close button dismisses without telling any
     * listener.
     */
    private void initOnClick() {
        findViewById(R.id.iv_x_close).setOnClickListener(v -> {
            dismiss();
        });
        // Without an Iontv_OkClick listener this click does nothing, not even dismiss. If no
        // toggle was made, selectCardIds still holds the DTO's preselected ids.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (Iontv_OkClick != null) {
                if (selectCardIds != null) {
                    for (int i = 0; i < selectCardIds.size(); i++) {
                        Logger.d("selectCardIds = ", selectCardIds.get(i));
                    }
                    //存储权益卡服务器 保存接口需要的权益卡列表
                    ArrayList<SaveOrderBean.StoredValueCardList> cardList = new ArrayList<>();
                    for (int i = 0; i < disableCardList.size(); i++) {
                        for (int j = 0; j < selectCardIds.size(); j++) {
                            if (disableCardList.get(i).getId() == selectCardIds.get(j)) {
                                SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                                storedValueCardList.setId(disableCardList.get(i).getId());
                                storedValueCardList.setCardName(disableCardList.get(i).getCardName());
                                storedValueCardList.setCardBalance("" + disableCardList.get(i).getCardBalance());
                                storedValueCardList.setUseAmount(disableCardList.get(i).getUseAmount());
                                cardList.add(storedValueCardList);
                            }
                        }
                    }
                    // Confirm sends the DTO's sku ids, whereas the toggle callbacks send its card
                    // sku ids.
                    List<String> skuCardName = storedValueCardWrapperDto.getSkuIds();
                    Iontv_OkClick.onSelectClick(selectCardIds, storedValueCardWrapperDto.getSelectCardAmount(), cardList, skuCardName);
                }
                dismiss();
            }
        });
    }


    /**
     * Only the tv_ok id is handled here; the two tab rows that also register this listener get no
     * action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    public void setPayClick(PayOnClick payOnClicks) {
        this.payOnClicks = payOnClicks;
    }

    public void setIontv_OkClick(Ontv_okClick iontv_okClick) {
        this.Iontv_OkClick = iontv_okClick;
    }

    /**
     * Called after every toggle with the updated ids, the DTO's pay amount and selected amount,
     * the displayed card list and the rebuilt save-order entries.
     */
    public interface OnSelectClick {
        void onSelectClick(List<Integer> selectCardIds, String payAmount, List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> disableCardList, Double selectCardAmount,
                           ArrayList<SaveOrderBean.StoredValueCardList> cardList, List<String> cardName);

    }

    /**
     * Receives the adapter row position whose pay action was tapped, after the sheet is dismissed.
     */
    public interface PayOnClick {
        void pay(int position);
    }

    /**
     * Called once on confirm with the final ids, the DTO's selected amount, the save-order entries
     * and the DTO's sku ids.
     */
    public interface Ontv_okClick {
        void onSelectClick(List<Integer> selectCardIds, Double selectCardAmount,
                           ArrayList<SaveOrderBean.StoredValueCardList> cardList, List<String> cardName);
    }

}
