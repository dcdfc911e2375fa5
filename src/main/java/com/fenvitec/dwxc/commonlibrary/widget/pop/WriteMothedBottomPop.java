/*
 * Bottom sheet that lets the user pick either a delivery address or a pickup store, sharing one
 * RecyclerView between AddressAdapter and MentionAdapter. writePyte records the current tab (0
 * delivery, 1 pickup), and setWritePyte switches tabs by restyling both tabs, swapping the adapter
 * and showing an empty-state image when that tab's list is empty. deliveryTypes (0, 1 or 2)
 * decides which tabs stay visible, and isShowMenDian can hide the pickup tab. Data may arrive
 * before or after onCreate: the setters copy it into lists the adapters share. Results leave
 * through three callback interfaces.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.AddressAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.MentionAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class WriteMothedBottomPop extends BottomPopupView implements View.OnClickListener {
    private TextView pop_mothed_delivery, pop_mothed_mention;
    private RecyclerView pop_rv;
    private AddressAdapter addressAdapter;
    private MentionAdapter mentionAdapter;
    private TextView pop_mothed_confirm;
    /**
     * These lists belong to the popup. The setters clear and refill these same instances, so
     * adapters built on them in onCreate see new rows after notifyDataSetChanged.
     */
    private ArrayList<AddressBean> kuaiDiList = new ArrayList<>();
    private ArrayList<QuerySelfTakeList> mentionList = new ArrayList<>();
    /**
     * The default of 2 keeps both tabs and opens on delivery when setDeliveryTypes is never
     * called.
     */
    private int deliveryTypes = 2;
    /**
     * Holds the current tab. The constructor sets the first value; afterwards only setWritePyte
     * changes it, and only once the views exist.
     */
    private int writePyte;
    private AddAddress IAddAddress;
    private MentionListInterface IMentionListInterface;
    private ImageView imgZiTi_shouHuo;

    private TextView mothed_type;
    /**
     * Unboxed in onCreate, so it must not be null.
     */
    private Boolean isShowMenDian;

    public WriteMothedBottomPop(Context context, int writePyte, TextView mothed_type,Boolean isShowMenDian) {
        super(context);
        this.writePyte = writePyte;
        this.mothed_type = mothed_type;
        this.isShowMenDian = isShowMenDian;
    }

    /**
     * Copies the given list; a null argument throws in addAll. Before onCreate, addressAdapter is
     * null and only the copy happens; setWritePyte(0) in onCreate later chooses between the empty
     * image and the list from its size. After onCreate, the view refreshes only while the delivery
     * tab is current.
     */
    public void setKuaiDiList(ArrayList<AddressBean> kuaiDiList) {
        this.kuaiDiList.clear();
        this.kuaiDiList.addAll(kuaiDiList);
        if (addressAdapter != null && writePyte == 0) {
            if (this.kuaiDiList.size() == 0) {
                imgZiTi_shouHuo.setImageResource(R.drawable.no_shouhuo_address);
                imgZiTi_shouHuo.setVisibility(View.VISIBLE);
                pop_rv.setVisibility(View.GONE);
            } else {
                imgZiTi_shouHuo.setVisibility(View.GONE);
                pop_rv.setVisibility(View.VISIBLE);
            }
            addressAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Works like setKuaiDiList but for stores: the view refreshes only after onCreate and while
     * the pickup tab (writePyte 1) is current.
     */
    public void setMentionList(ArrayList<QuerySelfTakeList> mentionList) {
        this.mentionList.clear();
        this.mentionList.addAll(mentionList);
        if (mentionAdapter != null && writePyte == 1) {
            if (this.mentionList.size() == 0) {
                pop_rv.setVisibility(View.GONE);
                imgZiTi_shouHuo.setVisibility(View.VISIBLE);
                imgZiTi_shouHuo.setImageResource(R.drawable.no_ziti_address);
            } else {
                pop_rv.setVisibility(View.VISIBLE);
                imgZiTi_shouHuo.setVisibility(View.GONE);
            }
            mentionAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Always stores the value for onCreate to apply. Before onCreate the views are null, so cases
     * 0 and 1 skip their work, and case 2's setWritePyte(0) does nothing because it checks
     * pop_mothed_confirm. Afterwards, cases 0 and 1 switch tab and hide the other one. No case
     * makes a hidden tab visible again.
     */
    public void setDeliveryTypes(int deliveryTypes) {
        this.deliveryTypes = deliveryTypes;

        //配送方式：0配送，1自提，2配送或自提
        switch (deliveryTypes) {
            case 0:
                if (pop_mothed_mention != null) {
                    setWritePyte(0);
                    pop_mothed_mention.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (pop_mothed_delivery != null) {
                    setWritePyte(1);
                    pop_mothed_delivery.setVisibility(View.GONE);
                }
                break;
            case 2:
                setWritePyte(0);
                break;
        }
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_write_mothed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pop_mothed_delivery = findViewById(R.id.pop_mothed_delivery);
        pop_mothed_mention = findViewById(R.id.pop_mothed_mention);
        imgZiTi_shouHuo = findViewById(R.id.img_ziti_shouhuo);
        pop_mothed_delivery.setOnClickListener(this);
        pop_mothed_mention.setOnClickListener(this);
        /**
         * 判断门店自提item是否展示
         */
        if (!isShowMenDian){
            pop_mothed_mention.setVisibility(View.GONE);
        }
        pop_mothed_confirm = findViewById(R.id.pop_mothed_confirm);
        pop_mothed_confirm.setOnClickListener(this);
        pop_rv = findViewById(R.id.pop_rv);
        // The address adapter is attached first; the switch at the end may replace it with the
        // store adapter.
        addressAdapter = new AddressAdapter(kuaiDiList, getContext());
        pop_rv.setAdapter(addressAdapter);
        // Tapping an address reports it through IListInterface and closes the sheet. That listener
        // must be set before any tap, or the call throws.
        addressAdapter.setOnclick((addressBean, i) -> {
            IListInterface.onMention(addressBean);
            dismiss();
        });
        // With pickup only, the first store is preselected when its isInventory is neither null
        // nor "0". For example, "1" preselects it and "0" leaves nothing selected.
        if (deliveryTypes == 1) {
            if (!ListUtils.isEmpty(mentionList)) {
                if (mentionList.get(0).getIsInventory() != null && !mentionList.get(0).getIsInventory().equals("0")) {
                    mentionList.get(0).setSelect(true);
                }
            }
        }

        mentionAdapter = new MentionAdapter(R.layout.adapter_mention, mentionList);
        // Allows a single choice. A null or "0" isInventory shows a no-stock toast and returns;
        // "1" clears every row and selects the tapped one; any other value changes nothing.
        mentionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mentionList.get(position).getIsInventory() == null || mentionList.get(position).getIsInventory().equals("0")) {
                ToastUtils.showToast("当前店铺没有库存");
                return;
            }
            //有库存的门店才可选，单选
            if (mentionList.get(position).getIsInventory().equals("1")) {
                for (int i = 0; i < mentionList.size(); i++) {
                    mentionList.get(i).setSelect(false);
                }
                mentionList.get(position).setSelect(true);
                mentionAdapter.notifyDataSetChanged();
            }
        });
        Logger.d("配送方式：deliveryType = %s",deliveryTypes);
        // Applies deliveryTypes now that the views exist, since a setDeliveryTypes call made
        // before onCreate only stored it. For example, 1 opens on the store tab and hides the
        // delivery tab.
        switch (deliveryTypes) {
            case 0:
                setWritePyte(0);
                pop_mothed_mention.setVisibility(View.GONE);
                break;
            case 1:
                setWritePyte(1);
                pop_mothed_delivery.setVisibility(View.GONE);
                break;
            case 2:
                setWritePyte(0);
                break;
        }
        initListener();
    }

    /**
     * Cases 0 and 1 act only once pop_mothed_confirm is found, so calls made before onCreate are
     * ignored and writePyte keeps its old value. Each call looks up both background drawables
     * again.
     */
    public void setWritePyte(int writePyte) {
        Drawable bg_selected = getContext().getResources().getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        Drawable bg_unselected = getContext().getResources().getDrawable(R.drawable.bg_fffafafa__radius5);
        int selectedColor = Color.parseColor("#FF9C1635");
        int unSelectedColor = Color.parseColor("#FF333333");
        switch (writePyte) {
            case 0:
                if (pop_mothed_confirm != null) {
                    this.writePyte = writePyte;
                    pop_mothed_confirm.setText("新建地址");
                    pop_mothed_delivery.setBackground(bg_selected);
                    pop_mothed_mention.setBackground(bg_unselected);
                    pop_mothed_delivery.setTextColor(selectedColor);
                    pop_mothed_mention.setTextColor(unSelectedColor);
                    // The RecyclerView is shared, so switching tabs means swapping its adapter.
                    pop_rv.setAdapter(addressAdapter);
                    if (kuaiDiList.size() == 0) {
                        imgZiTi_shouHuo.setImageResource(R.drawable.no_shouhuo_address);
                        imgZiTi_shouHuo.setVisibility(View.VISIBLE);
                        pop_rv.setVisibility(View.GONE);
                    } else {
                        imgZiTi_shouHuo.setVisibility(View.GONE);
                        pop_rv.setVisibility(View.VISIBLE);
                    }


                }
                break;
            case 1:
                if (pop_mothed_confirm != null) {
                    this.writePyte = writePyte;
                    pop_mothed_confirm.setText("确认");
                    pop_mothed_delivery.setBackground(bg_unselected);
                    pop_mothed_mention.setBackground(bg_selected);
                    pop_mothed_delivery.setTextColor(unSelectedColor);
                    pop_mothed_mention.setTextColor(selectedColor);
                    pop_rv.setAdapter(mentionAdapter);
                    if (mentionList.size() == 0) {
                        pop_rv.setVisibility(View.GONE);
                        imgZiTi_shouHuo.setVisibility(View.VISIBLE);
                        imgZiTi_shouHuo.setImageResource(R.drawable.no_ziti_address);
                    } else {
                        pop_rv.setVisibility(View.VISIBLE);
                        imgZiTi_shouHuo.setVisibility(View.GONE);
                    }

                }
                break;
            // Any other value greys both tabs and detaches the adapter without changing writePyte.
            // It touches the views without a null check, so onCreate must already have run.
            default:
                pop_mothed_delivery.setBackground(bg_unselected);
                pop_mothed_mention.setBackground(bg_unselected);
                pop_mothed_delivery.setTextColor(unSelectedColor);
                pop_mothed_mention.setTextColor(unSelectedColor);
                pop_rv.setAdapter(null);

                break;
        }
    }

    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The tab buttons switch tabs through setWritePyte; the confirm button acts on the current
     * tab.
     */
    @Override
    public void onClick(View view) {
        if (R.id.pop_mothed_delivery == view.getId()) {
            setWritePyte(0);
        } else if (R.id.pop_mothed_mention == view.getId()) {
            setWritePyte(1);
        } else if (R.id.pop_mothed_confirm == view.getId()) {
            // On the delivery tab, confirm asks IAddAddress to add an address, then closes the
            // sheet even if no listener is set.
            if (writePyte == 0) {
                if (IAddAddress != null) {
                    IAddAddress.addAddress();
                }
            } else {
                boolean isSelect = true;

                // Reports each selected store with its index, so IMentionListInterface must be set
                // whenever a selection exists. With no selection, a toast asks for a store and the
                // sheet stays open.
                for (int i = 0; i < mentionList.size(); i++) {
                    if (mentionList.get(i).getSelect()) {
                        IMentionListInterface.onMention(mentionList.get(i), i);
                        isSelect = false;
                    }
                }
                if (isSelect) {
                    ToastUtils.showToast("请选择门店");
                    return;
                }


            }
            dismiss();
        }
    }

    private IListInterface IListInterface;

    public void setIMentionListInterface(MentionListInterface IMentionListInterface) {
        this.IMentionListInterface = IMentionListInterface;
    }

    public void setIListInterface(com.fenvitec.dwxc.commonlibrary.widget.pop.WriteMothedBottomPop.IListInterface IListInterface) {
        this.IListInterface = IListInterface;
    }

    public interface IListInterface {
        void onMention(AddressBean bean);
    }

    public interface MentionListInterface {
        void onMention(QuerySelfTakeList bean,int position);
    }

    public void setIAddAddress(WriteMothedBottomPop.AddAddress IAddAddress) {
        this.IAddAddress = IAddAddress;
    }

    public interface AddAddress {
        void addAddress();
    }
}
