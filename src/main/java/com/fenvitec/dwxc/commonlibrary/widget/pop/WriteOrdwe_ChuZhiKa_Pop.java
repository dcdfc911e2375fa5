/*
 * A bottom popup that lists the stored-value cards from a WriteOrderBean DTO and lets the user
 * toggle which ones to apply to an order. Each tap, whether on a row or through the adapter's own
 * select callback, rebuilds the selected-id list from the DTO. It then reports the ids, the
 * matching card entries and the DTO's amounts to onSelectClick, so the host can refresh the DTO
 * and push it back through setStoredValueCardWrapperDto. Pressing OK hands the current ids and
 * entries to Iontv_OkClick and closes the popup. The id list, the card list and the DTO are shared
 * state that both callbacks and the OK handler read.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class WriteOrdwe_ChuZhiKa_Pop extends BottomPopupView implements View.OnClickListener {

    private static final String TAG = "WriteOrdwe_ChuZhiKa_Pop";
    /**
     * Despite its name, this holds the DTO's enable-card list, and the same list object is given
     * to the adapter in initRvView.
     */
    private List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> disableCardList;
    private int color_2;
    private int color1;
    private TextView tv_can_use, tv_cannot_use;
    private LinearLayout ll_cannot_use;
    private ImageView iv_red_can_use,iv_cannot_use;
    private Context context;
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    /**
     * Stays "-1" until setPayAmount is called or a tap reloads it from the DTO's getPayAmount.
     */
    private String payAmount = "-1";
    /**
     * Starts from the DTO's ids given to the constructor and is reloaded from the DTO on each tap.
     * Pressing OK before any tap reports those preselected ids.
     */
    private List<Integer> selectCardIds = new ArrayList<>();
    private WriteChunZhiKaAdapter writeChunZhiKaAdapter;
    /**
     * Keeps the field's empty list when the DTO has no selected ids, so selectCardIds is never
     * null at construction.
     */
    public WriteOrdwe_ChuZhiKa_Pop(Context context, WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto) {
        super(context);
        this.context = context;
        this.storedValueCardWrapperDto = storedValueCardWrapperDto;
        if (storedValueCardWrapperDto.getSelectCardIds() != null) selectCardIds = storedValueCardWrapperDto.getSelectCardIds();
    }


    public void setPayAmount(String payAmount){
        this.payAmount = payAmount;
    }

    /**
     * Call this only after onCreate, because disableCardList and writeChunZhiKaAdapter are first
     * assigned in initRvView. The list handed to the adapter is refilled in place rather than
     * replaced, so notifyDataSetChanged redraws the new cards.
     */
    public void setStoredValueCardWrapperDto(WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto){
        Log.d(TAG, "setStoredValueCardWrapperDto: "+storedValueCardWrapperDto.getEnableCardList());
        this.storedValueCardWrapperDto = storedValueCardWrapperDto;
        disableCardList.clear();
        writeChunZhiKaAdapter.setIsSelect_All(storedValueCardWrapperDto.getIsSelect());
        disableCardList.addAll(storedValueCardWrapperDto.getEnableCardList());
        writeChunZhiKaAdapter.notifyDataSetChanged();
    }

    /**
     * Back presses are consumed by returning true and outside touches are ignored, so the popup
     * closes only through the close icon or OK.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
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
        findViewById(R.id.ll_can_use).setOnClickListener(this);
        tv_can_use = findViewById(R.id.tv_can_use);
        iv_red_can_use = findViewById(R.id.iv_red_can_use);
        ll_cannot_use = findViewById(R.id.ll_cannot_use);
        ll_cannot_use.setOnClickListener(this);
        tv_cannot_use = findViewById(R.id.tv_cannot_use);
        iv_cannot_use = findViewById(R.id.iv_cannot_use);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_n)).setText("储值卡");


        // 获取color
        color_2 = getResources().getColor(R.color.color_9C1635);
        color1 = getResources().getColor(R.color.color_9A9A9A);

        initRvView();
        initOnClick();
    }

    /**
     * Builds the card list and wires two click paths that share the same toggle-and-report logic,
     * one for row taps and one for the adapter's select callback.
     */
    private void initRvView() {
        RecyclerView coupon_rv = findViewById(R.id.coupon_rv);
        disableCardList = storedValueCardWrapperDto.getEnableCardList();
        writeChunZhiKaAdapter = new WriteChunZhiKaAdapter(R.layout.adapter_chunzhika, disableCardList);
        writeChunZhiKaAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_chuzhika, null));
        writeChunZhiKaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //不可用的卡，点击是无效的
                if (disableCardList.get(position).getIsSelect() == 2)return;
                int cardId = disableCardList.get(position).getId();
                // The selection restarts from the DTO on every tap, so the result depends on the
                // host having pushed an updated DTO after the previous tap.
                selectCardIds = storedValueCardWrapperDto.getSelectCardIds();
                // Toggle rule, for example with ids [3, 5]: tapping 5 gives [3], and tapping 7
                // gives [3, 5, 7].
                if (selectCardIds!=null&&selectCardIds.size()!=0){
                    //判断selectCardIds中是否包含当前的cardId
                    if (selectCardIds.contains(cardId)){
                        //包含就从数组中移除
                        for (int i = 0;i<selectCardIds.size();i++){
                            // selectCardIds.get(i) is an Integer, so == against the int cardId
                            // unboxes and compares by value.
                            if (selectCardIds.get(i)==cardId){
                                selectCardIds.remove(i);
                            }
                        }
                    }else {
                        //不包含就添加
                        selectCardIds.add(cardId);
                    }
                }else {
                    //木有值就以当前值为初始值
                    selectCardIds = new ArrayList<>();
                    selectCardIds.add(cardId);
                }

                payAmount = storedValueCardWrapperDto.getPayAmount();
                ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists = new ArrayList<>();
                // Entries follow the order of the card list, not the order of the ids. Each card
                // with a selected id adds one entry, and ids that match no listed card add none.
                for (int i = 0;i<disableCardList.size();i++){
                    for (int a= 0;a<selectCardIds.size();a++) {
                        //循环匹配选中的id
                        if (disableCardList.get(i).getId()==selectCardIds.get(a)){
                            SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                            storedValueCardList.setId(disableCardList.get(i).getId());
                            storedValueCardList.setCardName(disableCardList.get(i).getCardName());
                            //cardBalance 储值卡余额
                            storedValueCardList.setCardBalance(""+ disableCardList.get(i).getCardBalance());
                            storedValueCardList.setUseAmount(disableCardList.get(i).getUseAmount());
                            storedValueCardLists.add(storedValueCardList);
                        }
                    }
                }
                // The live callback sends getCardSkuIds, while the OK handler sends getSkuIds.
                List<String> cardSkuIds = storedValueCardWrapperDto.getCardSkuIds();
                if (onSelectClick!=null)onSelectClick.onSelectClick(selectCardIds,payAmount,disableCardList,storedValueCardWrapperDto.getSelectCardAmount(),storedValueCardLists,cardSkuIds);
            }
        });

        // Same toggle and report as a row tap, but this path has no check for unusable cards, and
        // the second int argument is not read.
        writeChunZhiKaAdapter.setOnSelectClick(new WriteChunZhiKaAdapter.OnSelectClick() {
            @Override
            public void onSelectClick(int cardId, int cardIds) {
                selectCardIds = storedValueCardWrapperDto.getSelectCardIds();
                if (selectCardIds!=null&&selectCardIds.size()!=0){
                    if (selectCardIds.contains(cardId)){
                        for (int i = 0;i<selectCardIds.size();i++){
                            if (selectCardIds.get(i)==cardId){
                                selectCardIds.remove(i);
                            }
                        }
                    }else {
                        selectCardIds.add(cardId);
                    }
                }else {
                    selectCardIds = new ArrayList<>();
                    selectCardIds.add(cardId);
                }

                payAmount = storedValueCardWrapperDto.getPayAmount();
                ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists = new ArrayList<>();
                for (int i = 0;i<disableCardList.size();i++){
                    for (int a= 0;a<selectCardIds.size();a++) {
                        if (disableCardList.get(i).getId()==selectCardIds.get(a)){
                            SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                            storedValueCardList.setId(disableCardList.get(i).getId());
                            storedValueCardList.setCardName(disableCardList.get(i).getCardName());
                            //cardBalance 储值卡余额
                            storedValueCardList.setCardBalance(""+ disableCardList.get(i).getCardBalance());
                            storedValueCardList.setUseAmount(disableCardList.get(i).getUseAmount());
                            storedValueCardLists.add(storedValueCardList);
                        }
                    }
                }
                List<String> cardSkuIds = storedValueCardWrapperDto.getCardSkuIds();
                if (onSelectClick!=null)onSelectClick.onSelectClick(selectCardIds,payAmount,disableCardList,storedValueCardWrapperDto.getSelectCardAmount(),storedValueCardLists,cardSkuIds);
            }
        });

        coupon_rv.setAdapter(writeChunZhiKaAdapter);

    }

    private void initOnClick() {
        // Closing via the icon dismisses without notifying either listener.
        findViewById(R.id.iv_x_close).setOnClickListener(v -> dismiss());

        // This replaces the listener that onCreate set on tv_ok.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // With no OK listener set, the tap returns before dismiss(), so the popup stays open.
            if (Iontv_OkClick == null) return;
            if (selectCardIds!=null){
                for (int i= 0;i<selectCardIds.size();i++){
                    Logger.d("selectCardIds = ",selectCardIds.get(i));
                }
                ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists = new ArrayList<>();
                // Rebuilds the entries from the current selectCardIds, which may still be the
                // constructor's preselected ids if no tap happened.
                for (int i = 0;i<disableCardList.size();i++){
                    for (int a= 0;a<selectCardIds.size();a++) {
                        if (disableCardList.get(i).getId()==selectCardIds.get(a)){
                            SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                            storedValueCardList.setId(disableCardList.get(i).getId());
                            storedValueCardList.setCardName(disableCardList.get(i).getCardName());
                            //cardBalance 储值卡余额
                            storedValueCardList.setCardBalance(""+ disableCardList.get(i).getCardBalance());
                            storedValueCardList.setUseAmount(disableCardList.get(i).getUseAmount());
                            storedValueCardLists.add(storedValueCardList);
                        }
                    }
                }
                List<String> cardSkuIds = storedValueCardWrapperDto.getSkuIds();
                // Sends the DTO's getSelectCardAmount as it stands; nothing in this popup
                // recomputes that total from the chosen cards.
                Iontv_OkClick.onSelectClick(selectCardIds, storedValueCardWrapperDto.getSelectCardAmount(),storedValueCardLists,cardSkuIds);
            }
            dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }

    }

    /**
     * Fired after every toggle with the current ids, the DTO's pay amount, the full card list, the
     * DTO's selected amount and the entries for the chosen cards.
     */
    public interface OnSelectClick{
        void onSelectClick(List<Integer> selectCardIds, String payAmount,List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> disableCardList,Double allUseAmount,ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists,List<String> cardSkuIds);
    }
    /**
     * Public, so it can be set directly as well as through setOnSelectClick; null means taps
     * update state without reporting.
     */
    public OnSelectClick onSelectClick;

    public void setOnSelectClick(OnSelectClick onSelectClick){
        this.onSelectClick = onSelectClick;
    }


    /**
     * Public OK listener, also settable through setIontv_OkClick; it is called at most once per OK
     * press, just before dismiss.
     */
    public Ontv_okClick Iontv_OkClick;
    public interface Ontv_okClick{
        //最终选定的储值卡
        void onSelectClick(List<Integer> selectCardIds, Double selectAmount,ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists,List<String> cardSkuIds);
    }

    public void setIontv_OkClick(Ontv_okClick ontv_okClick){
        this.Iontv_OkClick = ontv_okClick;
    }

}
