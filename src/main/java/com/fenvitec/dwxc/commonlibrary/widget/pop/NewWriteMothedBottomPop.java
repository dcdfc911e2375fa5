/*
 * Bottom sheet for choosing how an order is received. It has a delivery tab that lists AddressBean
 * entries and a pickup tab that lists QuerySelfTakeList stores, and both tabs share one
 * RecyclerView whose adapter setWritePyte swaps. The deliveryType passed to the constructor
 * decides in onCreate which tabs appear: 0 shows delivery only, 1 shows pickup only, and 2 shows
 * both. The lists are copied into fields owned by the popup, and the adapters hold those same
 * lists, so data can arrive before or after the popup is shown. Tapping an address reports it at
 * once. For a store, the user selects an in-stock one and then taps confirm.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.AddressAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.MentionAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class NewWriteMothedBottomPop extends BottomPopupView implements View.OnClickListener {

    /**
     * Both listeners are called without a null check, so they must be set before the user can tap
     * an address or confirm a store.
     */
    private MentionListInterface IMentionListInterface;
    private IListInterface IListInterface;
    private TextView pop_mothed_delivery, pop_mothed_mention;
    /**
     * The adapters keep references to these two list instances, so the setters clear and refill
     * them rather than assigning new lists.
     */
    private ArrayList<AddressBean> kuaiDiList = new ArrayList<>();
    private ArrayList<QuerySelfTakeList> mentionList = new ArrayList<>();
    private RecyclerView pop_rv;
    private AddressAdapter addressAdapter;
    private MentionAdapter mentionAdapter;
    private TextView pop_mothed_confirm;
    private ImageView imgZiTi_shouHuo;
    private Boolean isShowMenDian;

    public NewWriteMothedBottomPop(@NonNull Context context, int deliveryType) {
        super(context);
        this.deliveryTypes = deliveryType;
    }


    /**
     * Before onCreate, addressAdapter is null and the data is only stored. After onCreate, the
     * empty-list image and the list visibility are switched only while the delivery tab (writePyte
     * 0) is showing, and the adapter is refreshed either way. For example, an empty list shows
     * no_shouhuo_address and hides pop_rv.
     */
    public void setKuaiDiList(ArrayList<AddressBean> kuaiDiList) {
        this.kuaiDiList.clear();
        this.kuaiDiList.addAll(kuaiDiList);

        if (addressAdapter != null) {
            if (writePyte == 0 && this.kuaiDiList.size() == 0) {

                imgZiTi_shouHuo.setImageResource(R.drawable.no_shouhuo_address);
                imgZiTi_shouHuo.setVisibility(VISIBLE);
                pop_rv.setVisibility(GONE);
            }else if (writePyte == 0) {
                imgZiTi_shouHuo.setVisibility(GONE);
                pop_rv.setVisibility(VISIBLE);
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same copy-in rule as setKuaiDiList. Visibility of pop_rv is only switched while the pickup
     * tab is showing.
     */
    public void setMentionList(ArrayList<QuerySelfTakeList> mentionList) {
        this.mentionList.clear();
        this.mentionList.addAll(mentionList);
        if (mentionAdapter != null) {


            if (writePyte == 1 && this.mentionList.size() == 0) {
                pop_rv.setVisibility(GONE);
                imgZiTi_shouHuo.setVisibility(VISIBLE);
                imgZiTi_shouHuo.setImageResource(R.drawable.no_ziti_address);
            }else if (writePyte == 1) {

                pop_rv.setVisibility(VISIBLE);
                imgZiTi_shouHuo.setVisibility(GONE);
            }
            mentionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses XPopup's default builder options; unlike the centred popups, no back-press or
     * outside-touch handling is configured here.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_write_mothed;
    }

    /**
     * The order matters: setWritePyte, called from the switch below, touches pop_rv, both adapters
     * and imgZiTi_shouHuo, so all of them must exist before the switch runs.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        pop_mothed_delivery = findViewById(R.id.pop_mothed_delivery);
        pop_mothed_mention = findViewById(R.id.pop_mothed_mention);
        imgZiTi_shouHuo = findViewById(R.id.img_ziti_shouhuo);

        pop_mothed_delivery.setOnClickListener(this);
        pop_mothed_mention.setOnClickListener(this);
        pop_mothed_confirm = findViewById(R.id.pop_mothed_confirm);
        pop_mothed_confirm.setOnClickListener(this);

        pop_rv = findViewById(R.id.pop_rv);

        addressAdapter = new AddressAdapter(kuaiDiList, getContext());
        pop_rv.setAdapter(addressAdapter);

        // Choosing an address needs no confirm: the item goes straight to IListInterface and the
        // popup closes.
        addressAdapter.setOnclick((item, position) -> {
            IListInterface.onMention(item);
            dismiss();
        });


        // Preselects the first store only when the list was filled before onCreate, pickup is
        // the only method and that store is in stock.
        if (deliveryTypes == 1 && !mentionList.isEmpty() && "1".equals(mentionList.get(0).getIsInventory())) {
            mentionList.get(0).setSelect(true);
        }
        mentionAdapter = new MentionAdapter(R.layout.adapter_mention, mentionList);
        // Single selection limited to in-stock stores. An inventory flag that is null or "0" shows
        // a toast and leaves the selection unchanged. A flag of "1" clears every store and selects
        // the tapped one, so tapping position 2 leaves only index 2 selected. Any other value does
        // nothing.
        mentionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mentionList.get(position).getIsInventory() == null || mentionList.get(position).getIsInventory().equals("0")) {
                ToastUtils.showToast("当前店铺没有库存");
                return;
            }
            if (mentionList.get(position).getIsInventory().equals("1")) {
                for (int i = 0; i < mentionList.size(); i++) {
                    mentionList.get(i).setSelect(false);
                }
                mentionList.get(position).setSelect(true);
                mentionAdapter.notifyDataSetChanged();
            }

        });

        Logger.d("配送方式：deliveryType = %s", deliveryTypes);
        // Case 0 hides the pickup tab and case 1 hides the delivery tab. Case 2 keeps both tabs
        // and starts on delivery. Any other value leaves both tabs unstyled, with the address
        // adapter from above still bound and writePyte at its default of 0.
        switch (deliveryTypes) {
            case 0:
                setWritePyte(0);
                pop_mothed_mention.setVisibility(GONE);
                break;
            case 1:
                setWritePyte(1);
                pop_mothed_delivery.setVisibility(GONE);
                break;
            case 2:
                setWritePyte(0);
                break;
            default:
                break;
        }


        initListener();

    }

    /**
     * The tab currently showing: 0 for delivery, 1 for pickup. The list setters and the confirm
     * handler read it.
     */
    private int writePyte;

    /**
     * Callable only after onCreate, because it writes to the views. The chosen tab gets drawable1
     * and color1, and the other tab gets drawable2 and color2. For any value other than 0 or 1,
     * writePyte keeps its old value, both tabs look unselected and the RecyclerView loses its
     * adapter.
     */
    public void setWritePyte(int writePyte) {

        Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.bg_fffafafa__radius5);
        int color1 = Color.parseColor("#FF9C1635");
        int color2 = Color.parseColor("#FF333333");

        switch (writePyte) {
            case 0:
                this.writePyte = writePyte;
                pop_mothed_confirm.setText("新建地址");
                pop_mothed_delivery.setBackground(drawable1);
                pop_mothed_mention.setBackground(drawable2);
                pop_mothed_delivery.setTextColor(color1);
                pop_mothed_mention.setTextColor(color2);
                // The RecyclerView is shared, so switching tabs means swapping its adapter. The
                // visibility check below then repeats the empty-list rule for the newly shown
                // list.
                pop_rv.setAdapter(addressAdapter);

                if (kuaiDiList.size() == 0) {
                    imgZiTi_shouHuo.setImageResource(R.drawable.no_shouhuo_address);
                    imgZiTi_shouHuo.setVisibility(VISIBLE);
                    pop_rv.setVisibility(GONE);
                } else {
                    imgZiTi_shouHuo.setVisibility(GONE);
                    pop_rv.setVisibility(VISIBLE);
                }
                break;
            case 1:
                this.writePyte = writePyte;
                pop_mothed_confirm.setText("确认");
                pop_mothed_delivery.setBackground(drawable2);
                pop_mothed_mention.setBackground(drawable1);
                pop_mothed_delivery.setTextColor(color2);
                pop_mothed_mention.setTextColor(color1);
                pop_rv.setAdapter(mentionAdapter);

                if (mentionList.size() == 0) {
                    pop_rv.setVisibility(GONE);
                    imgZiTi_shouHuo.setVisibility(VISIBLE);
                    imgZiTi_shouHuo.setImageResource(R.drawable.no_ziti_address);
                } else {
                    pop_rv.setVisibility(VISIBLE);
                    imgZiTi_shouHuo.setVisibility(GONE);
                }
                break;
            default:
                pop_mothed_delivery.setBackground(drawable2);
                pop_mothed_mention.setBackground(drawable2);
                pop_mothed_delivery.setTextColor(color2);
                pop_mothed_mention.setTextColor(color2);
                pop_rv.setAdapter(null);
        }

    }

    private void initListener() {

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Field initialisers run before the constructor body, so the constructor's deliveryType always
     * replaces this default of 2.
     */
    private int deliveryTypes = 2;

    /**
     * On the delivery tab, confirm opens AddAddressActivity and closes the popup. On the pickup
     * tab, every selected store is reported together with its index. If none is selected, a toast
     * is shown and the popup stays open because of the early return.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.pop_mothed_delivery == id) {
            setWritePyte(0);

        } else if (R.id.pop_mothed_mention == id) {
            setWritePyte(1);

        } else if (R.id.pop_mothed_confirm == id) {
            if (writePyte == 0) {
                AddAddressActivity.start(getContext(), 0, null);
            } else {
                boolean isChecked = true;
                for (int i = 0; i < mentionList.size(); i++) {
                    if (mentionList.get(i).getSelect()) {
                        isChecked = false;
                        IMentionListInterface.onMention(mentionList.get(i), i);
                    }
                }
                if (isChecked) {
                    ToastUtils.showToast("请选择门店");
                    return;
                }
            }

            dismiss();
        }

    }

    public void setIMentionListInterface(MentionListInterface IMentionListInterface) {
        this.IMentionListInterface = IMentionListInterface;
    }

    public void setIListInterface(NewWriteMothedBottomPop.IListInterface IListInterface) {
        this.IListInterface = IListInterface;
    }

    public interface MentionListInterface {
        void onMention(QuerySelfTakeList querySelfTakeList, int position);
    }

    public interface IListInterface {
        void onMention(AddressBean addressBean);
    }
}
