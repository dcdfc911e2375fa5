/*
 * Bottom popup for choosing how an order is fulfilled, with a delivery tab of AddressBean
 * addresses and a pick-up tab of StoreAddressByComboIdBean stores. Both tabs share one
 * RecyclerView, and the tabs swap its adapter. typeMothed picks the start: 0 shows delivery with
 * both tabs, 1 shows delivery only, and 2 shows stores only. Callers supply the lists with
 * setKuaiDiList and setDaoDianList and register IListInterface and MentionListInterface to receive
 * the choice. Tapping an address reports it at once, while a store must be selected and then
 * confirmed.
 */
package com.example.kitchen.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.AddressAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByComboIdBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.kitchen.R;
import com.example.kitchen.adapter.DaoDianAddressAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class KitchenMothedBottomPop extends BottomPopupView implements View.OnClickListener {
    /**
     * Read only in initRv during onCreate, so setTypeMothed has to be called before the popup is
     * first shown.
     */
    private int typeMothed = 0;
    private Drawable bg_select;
    private Drawable bg_unSelect;
    private TextView pop_mothed_delivery;
    private TextView pop_mothed_mention;
    private TextView pop_mothed_confirm;
    private RecyclerView pop_rv;
    private int textColor_select;
    private int textColor_unSelect;
    private DaoDianAddressAdapter daoDianAddressAdapter;

    public KitchenMothedBottomPop(Context context) {
        super(context);
    }

    public void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // Passes this instance to the XPopup builder, so the fields set earlier are kept.
        builder.asCustom(KitchenMothedBottomPop.this).show();
    }

    public void setTypeMothed(int typeMothed) {
        this.typeMothed = typeMothed;
    }

    private ArrayList<AddressBean> kuaiDiList = new ArrayList<>();
    private ArrayList<StoreAddressByComboIdBean> DaoDianList = new ArrayList<>();

    /**
     * The items are copied into the list the adapter holds. Before onCreate there is no adapter
     * yet, so the data is only stored. Afterwards the view refreshes only while the delivery
     * adapter is the one shown, and an empty list swaps the RecyclerView for the placeholder
     * image.
     */
    public void setKuaiDiList(ArrayList<AddressBean> kuaiDiList) {
        this.kuaiDiList.clear();
        this.kuaiDiList.addAll(kuaiDiList);
        if (addressAdapter != null && pop_rv.getAdapter() == addressAdapter) {
            if (this.kuaiDiList.size() == 0) {
                imgZiTi_shouHuo.setImageResource(R.drawable.no_shouhuo_address);
                imgZiTi_shouHuo.setVisibility(VISIBLE);
                pop_rv.setVisibility(GONE);
            } else {
                imgZiTi_shouHuo.setVisibility(GONE);
                pop_rv.setVisibility(VISIBLE);
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rules as setKuaiDiList, applied to the store list and its adapter.
     */
    public void setDaoDianList(ArrayList<StoreAddressByComboIdBean> daoDianList) {
        DaoDianList.clear();
        DaoDianList.addAll(daoDianList);
        if (daoDianAddressAdapter != null && pop_rv.getAdapter() == daoDianAddressAdapter) {
            if (DaoDianList.size() == 0) {
                imgZiTi_shouHuo.setImageResource(R.drawable.no_shouhuo_address);
                imgZiTi_shouHuo.setVisibility(VISIBLE);
                pop_rv.setVisibility(GONE);
            } else {
                imgZiTi_shouHuo.setVisibility(GONE);
                pop_rv.setVisibility(VISIBLE);
            }
            daoDianAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_kitchen_mothed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bg_select = getContext().getResources().getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        bg_unSelect = getContext().getResources().getDrawable(R.drawable.bg_fffafafa__radius5);
        textColor_select = Color.parseColor("#FF9C1635");
        textColor_unSelect = Color.parseColor("#FF333333");
        pop_mothed_delivery = (TextView) findViewById(R.id.pop_mothed_delivery);
        pop_mothed_delivery.setOnClickListener(this);
        pop_mothed_mention = (TextView) findViewById(R.id.pop_mothed_mention);
        pop_mothed_mention.setOnClickListener(this);
        pop_mothed_confirm = (TextView) findViewById(R.id.pop_mothed_confirm);
        pop_mothed_confirm.setOnClickListener(this);
        initRv();
        initOnLCick();

    }

    private ImageView imgZiTi_shouHuo;

    private void initRv() {
        pop_rv = (RecyclerView) findViewById(R.id.pop_rv);
        imgZiTi_shouHuo = (ImageView) findViewById(R.id.img_ziti_shouhuo);
        addressAdapter = new AddressAdapter(kuaiDiList, getContext());
        // A delivery address is reported as soon as it is tapped, so setIListInterface must have
        // been called first.
        addressAdapter.setOnclick((info, integer) -> {
            IListInterface.onMention(info);
            dismiss();
        });
        daoDianAddressAdapter = new DaoDianAddressAdapter(R.layout.adapter_address_daodian, DaoDianList);
        // Single selection: all stores are cleared, then only the tapped one is marked.
        daoDianAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < DaoDianList.size(); i++) {
                    DaoDianList.get(i).setSelect(false);
                }
                DaoDianList.get(position).setSelect(true);
                daoDianAddressAdapter.notifyDataSetChanged();
            }
        });
        // For type 2, the pick-up tab is styled as active, the delivery tab is hidden and the
        // confirm text is set to "确认". onClick uses that text to choose its action.
        switch (typeMothed) {
            case 0:
                pop_rv.setAdapter(addressAdapter);
                break;
            case 1:
                pop_mothed_mention.setVisibility(GONE);
                pop_rv.setAdapter(addressAdapter);
                break;
            case 2:
                pop_mothed_delivery.setBackground(bg_unSelect);
                pop_mothed_mention.setBackground(bg_select);
                pop_mothed_delivery.setTextColor(textColor_unSelect);
                pop_mothed_mention.setTextColor(textColor_select);
                pop_mothed_delivery.setVisibility(View.GONE);
                pop_rv.setAdapter(daoDianAddressAdapter);
                pop_mothed_confirm.setText("确认");
                break;
        }
    }

    private void initOnLCick() {
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.pop_mothed_delivery) {
            // The confirm button's text also records the mode: "新建地址" on the delivery tab and "确认"
            // on the pick-up tab.
            pop_mothed_confirm.setText("新建地址");
            pop_mothed_delivery.setBackground(bg_select);
            pop_mothed_mention.setBackground(bg_unSelect);
            pop_mothed_delivery.setTextColor(textColor_select);
            pop_mothed_mention.setTextColor(textColor_unSelect);
            pop_rv.setAdapter(addressAdapter);
            // The placeholder is shown and the list hidden when the tab's list is empty.
            imgZiTi_shouHuo.setVisibility(kuaiDiList.isEmpty() ? VISIBLE : GONE);
            pop_rv.setVisibility(kuaiDiList.isEmpty() ? GONE : VISIBLE);
        } else if (id == R.id.pop_mothed_mention) {
            pop_mothed_confirm.setText("确认");
            pop_mothed_delivery.setBackground(bg_unSelect);
            pop_mothed_mention.setBackground(bg_select);
            pop_mothed_delivery.setTextColor(textColor_unSelect);
            pop_mothed_mention.setTextColor(textColor_select);
            pop_rv.setAdapter(daoDianAddressAdapter);
            imgZiTi_shouHuo.setVisibility(DaoDianList.isEmpty() ? VISIBLE : GONE);
            pop_rv.setVisibility(DaoDianList.isEmpty() ? GONE : VISIBLE);
        } else if (id == R.id.pop_mothed_confirm) {
            if ("新建地址".equals(pop_mothed_confirm.getText().toString())) {
                // In delivery mode, confirm opens the new-address screen and leaves the popup
                // open.
                AddAddressActivity.start(getContext(), 0, null);
            }
            if ("确认".equals(pop_mothed_confirm.getText().toString())) {
                boolean select = true;
                // Each store marked as selected is reported. onItemClick keeps at most one marked,
                // so a tap normally gives one callback. If none is marked, select stays true and a
                // toast asks for a store.
                for (int i = 0; i < DaoDianList.size(); i++) {
                    if (DaoDianList.get(i).getSelect()) {
                        IMentionListInterface.onMention(DaoDianList.get(i));
                        dismiss();
                        select = false;
                    }
                }
                if (select) {
                    ToastUtils.showToast("请选择门店");
                }
            }
        }
    }

    private AddressAdapter addressAdapter;

    public void setIListInterface(IListInterface IListInterface) {
        this.IListInterface = IListInterface;
    }

    /**
     * Receives the confirmed store. It must be set before confirm is tapped in pick-up mode.
     */
    private MentionListInterface IMentionListInterface;
    private IListInterface IListInterface;

    public interface IListInterface {
        void onMention(AddressBean bean);
    }

    public interface MentionListInterface {
        void onMention(StoreAddressByComboIdBean bean);
    }

    public void setIMentionListInterface(MentionListInterface IMentionListInterface) {
        this.IMentionListInterface = IMentionListInterface;
    }
}
