/*
 * Binds one row per cart activity group, and each row holds optional rl_manjian and rl_huangou
 * banners, an exchanged product card, a nested gift list and a nested list of cart items. convert
 * builds a fresh RvZengPinAdapter and RvChildAdapter on every bind. It wires their clicks either
 * to router navigation or to this adapter's quantity and selection checks. Those checks never
 * change the data themselves: they test stock, publicStatus and limits, then pass the item id and
 * the requested value to a listener registered through the setters, or show a toast.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.fenvitec.dwxc.commonlibrary.bean.SpStringBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class RvGroupTwoAdapter extends BaseQuickAdapter<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList, BaseViewHolder> {

    /**
     * All three listeners are optional and set after construction; while one is null, events that
     * pass validation are dropped without any effect.
     */
    private ChangeCountListener mChangeCountListener;
    private OnLongCLick IOnLongCLick;
    private onSelectAll IonSelectAll;

    public RvGroupTwoAdapter(@Nullable List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList> data) {
        super(R.layout.item_shopping_car_child_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList cartStoreActivityList) {
        // Hides the divider only under the last group: with 3 groups, only the row at index 2
        // hides it, since 2 == 3 - 1.
        helper.setGone(R.id.viewc, getItemPosition(cartStoreActivityList) == getData().size() - 1);
        int activieyType = cartStoreActivityList.getActivieyType();
        // Only activity type 11 shows rl_manjian with the getFullDiscountStr text; every other
        // type hides both ll_miaoSha and rl_manjian.
        if (activieyType != 11) {
            helper.setGone(R.id.ll_miaoSha, true);
            helper.setGone(R.id.rl_manjian, true);
        } else {
            helper.setVisible(R.id.rl_manjian, true);
            helper.setText(R.id.tv_manjian_fulldiscountstr, cartStoreActivityList.getFullDiscountStr());
        }
        // The listener is attached even when the banner is hidden, but a GONE view takes no taps,
        // so it fires only for type 11 rows and opens /fullminus with the group's activity id.
        helper.getView(R.id.rl_manjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(getContext(), "/fullminus").putExtra("activieyId", cartStoreActivityList.getActivieyId()).start();
            }
        });

        int exchangeFlag = cartStoreActivityList.getExchangeFlag();
        // exchangeFlag 1 shows rl_huangou with the exchange text; any other value hides it.
        if (exchangeFlag == 1) {
            helper.setVisible(R.id.rl_huangou, true);
            helper.setText(R.id.tv_exchangeStr, cartStoreActivityList.getExchangeStr());
        } else {
            helper.setGone(R.id.rl_huangou, true);
        }
        helper.getView(R.id.rl_huangou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the SKU code of the first item with selectStatus 1; statuses [0, 1, 1]
                // pick index 1, and with none selected skuCode goes out as null.
                String productSkuCode = null;
                List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> resOmsCartItemDtoList = cartStoreActivityList.getResOmsCartItemDtoList();
                for (int i = 0; i < resOmsCartItemDtoList.size(); i++) {
                    int selectStatus = resOmsCartItemDtoList.get(i).getSelectStatus();
                    if (selectStatus == 1) {
                        productSkuCode = resOmsCartItemDtoList.get(i).getProductSkuCode();
                        break;
                    }
                }

                new DefaultUriRequest(getContext(), "/huangou").putExtra("fullReductionId", cartStoreActivityList.getActivieyId())
                        .putExtra("skuCode", productSkuCode).start();

            }
        });
        ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean exchangeCartItemDto = cartStoreActivityList.getExchangeCartItemDto();
        // A non-null exchange item fills and shows the rl_procted card, relabels tv_huangou and
        // opens that product's details on tap; otherwise the card is hidden.
        if (exchangeCartItemDto != null) {
            helper.setText(R.id.tv_huangou, "重新换购");
            helper.setVisible(R.id.rl_procted, true);
            helper.getView(R.id.rl_procted).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", exchangeCartItemDto.getProductId())
                            .putExtra("sku_code", exchangeCartItemDto.getProductSkuCode()).start();
                }
            });

            GlideUtil.setGrid(getContext(), exchangeCartItemDto.getProductPic(), (ImageView) helper.getView(R.id.iv_photo));
            helper.setText(R.id.tv_name, exchangeCartItemDto.getProductName());
            // Concatenating with an empty string turns the price into text before it is passed to
            // setText.
            helper.setText(R.id.tv_price_value, exchangeCartItemDto.getPrice() + "");
            String productAttr = exchangeCartItemDto.getProductAttr();
            // productAttr holds a JSON array of key/value objects, and each one becomes "key:value
            // " with a trailing space, so pairs a=1 and b=2 render as "a:1 b:2 ". An empty or null
            // productAttr leaves the text empty.
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(productAttr)) {
                List<SpStringBean> spStringBeans = new Gson().fromJson(productAttr, new TypeToken<List<SpStringBean>>() {
                }.getType());
                for (int m = 0; m < spStringBeans.size(); m++) {
                    stringBuffer.append(spStringBeans.get(m).getKey() + ":" + spStringBeans.get(m).getValue() + " ");
                }
            }
            helper.setText(R.id.tv_goodsweight_item, stringBuffer);
        } else {
            helper.setGone(R.id.rl_procted, true);
        }


        // A new gift adapter is created on every bind, so the nested list shows this group's
        // current gift list.
        RecyclerView rv_zengpin = (RecyclerView) helper.getView(R.id.rv_zengpin);
        RvZengPinAdapter rvZengPinAdapter = new RvZengPinAdapter(cartStoreActivityList.getGiftCartItemDtoList());

        rv_zengpin.setAdapter(rvZengPinAdapter);
        rvZengPinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data = adapter.getData();

                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", data.get(position).getProductId())
                        .putExtra("newStoreId", Integer.valueOf(cartStoreActivityList.getResOmsCartItemDtoList().get(adapter.getHeaderViewPosition()).getStoreId()))
                        .putExtra("sku_code", data.get(position).getProductSkuCode()).start();
            }
        });


        RecyclerView rv_child = (RecyclerView) helper.getView(R.id.rv_child);
        // Each bind also creates a fresh child adapter and registers all of the listeners below on
        // it again.
        RvChildAdapter rvChildAdapter = new RvChildAdapter(cartStoreActivityList.getResOmsCartItemDtoList());
        rv_child.setAdapter(rvChildAdapter);
        rvChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean item2 = (ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean) adapter.getData().get(position);
                int stock = item2.getStock();
                int publicStatus = item2.getPublicStatus();
                // An item whose publicStatus is 1 shows a toast instead of opening; any other
                // status opens the details with product id, store id and SKU code.
                if (publicStatus == 1) {
                    ToastUtils.showToast("该商品已下架");
                } else {
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", item2.getProductId())
                            .putExtra("newStoreId", Integer.valueOf(item2.getStoreId()))
                            .putExtra("sku_code", item2.getProductSkuCode()).start();
                }
            }
        });
        rvChildAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the pressed item's id to the listener and returns true to consume the
                // press.
                if (IOnLongCLick != null) {
                    ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean item2 = (ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean) adapter.getData().get(position);
                    IOnLongCLick.onLongCLick(item2.getId());
                    return true;
                }
                // Without a listener, returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Only these registered ids reach onItemChildClick, and the dispatcher below acts on
        // iv_select, iv_edit_add and iv_edit_subtract.
        rvChildAdapter.addChildClickViewIds(
                R.id.iv_select, R.id.ll_goods_weight, R.id.iv_edit_add, R.id.iv_edit_subtract);
        rvChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data = adapter.getData();
                if (id == R.id.iv_select) {
                    ivSelect(data.get(position));
                } else if (id == R.id.iv_edit_add) {
                    addQyantity(position, data);
                } else if (id == R.id.iv_edit_subtract) {
                    subtractQyantity(position, data);
                }
            }
        });
    }

    public void setIOnLongCLick(OnLongCLick IOnLongCLick) {
        this.IOnLongCLick = IOnLongCLick;
    }

    public void setmChangeCountListener(ChangeCountListener ChangeCountListener) {
        this.mChangeCountListener = ChangeCountListener;
    }

    /**
     * Receives a cart item's id and the quantity the user asked for; the item's own quantity is
     * not changed here.
     */
    public interface ChangeCountListener {
        void ChangeCountListener(int id, int count);
    }

    public interface OnLongCLick {
        void onLongCLick(int id);
    }

    /**
     * Asks for one more unit only when stock is non-zero, publicStatus is not 1 and quantity is
     * below stock. The checks run in that order, and the first one that fails shows its toast.
     * Example: quantity 3 with stock 5 reports 4; quantity 5 with stock 5 shows the over-stock
     * toast.
     */
    private void addQyantity(int position, List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data) {
        int stock = data.get(position).getStock();
        if (stock == 0) {
            ToastUtils.showToast("该商品已无货");
        } else {
            int publicStatus = data.get(position).getPublicStatus();
            if (publicStatus == 1) {
                ToastUtils.showToast("该商品已下架");
            } else {
                int quantity = data.get(position).getQuantity();
                if (quantity < data.get(position).getStock()) {
                    int changeCount = quantity + 1;
                    if (mChangeCountListener != null) {
                        mChangeCountListener.ChangeCountListener(data.get(position).getId(), changeCount);
                    }
                } else {
                    ToastUtils.showToast("超过库存数量了");
                }
            }

        }
    }

    /**
     * Asks for quantity - 1 only while quantity is above 1, so the smallest count it reports is 1;
     * stock 0 or publicStatus 1 also block decreasing. Example: 2 reports 1, and 1 shows a toast.
     */
    private void subtractQyantity(int position, List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data) {
        int stock = data.get(position).getStock();
        if (stock == 0) {
            ToastUtils.showToast("该商品已无货");
        } else {
            int publicStatus = data.get(position).getPublicStatus();
            if (publicStatus == 1) {
                ToastUtils.showToast("该商品已下架");
            } else {
                int quantity = data.get(position).getQuantity();
                if (quantity > 1) {
                    int changeCount = quantity - 1;
                    if (mChangeCountListener != null) {
                        mChangeCountListener.ChangeCountListener(data.get(position).getId(), changeCount);
                    }
                } else {
                    ToastUtils.showToast("商品不能再减少了");
                }
            }
        }
    }

    /**
     * Receives cart item ids and the flag to apply, 1 to select or 0 to deselect; ivSelect always
     * sends a single id.
     */
    public interface onSelectAll {
        void onSelectAll(ArrayList<Integer> ids, int isSelect);
    }

    public void setIonSelectAll(onSelectAll ionSelectAll) {
        IonSelectAll = ionSelectAll;
    }

    /**
     * An item with status 0 is selected only when it has stock and publicStatus is not 1. Any
     * other status is deselected without checks, so out-of-stock items can still be cleared.
     */
    private void ivSelect(ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean listBean) {
        int selectStatus = listBean.getSelectStatus();
        int stock = listBean.getStock();
        if (selectStatus == 0) {
            if (stock == 0) {
                ToastUtils.showToast("该商品已无货");
            } else if (listBean.getPublicStatus() == 1) {
                ToastUtils.showToast("该商品已下架");
            } else {
                if (IonSelectAll != null) {
                    ArrayList<Integer> integers = new ArrayList<>();
                    integers.add(listBean.getId());
                    IonSelectAll.onSelectAll(integers, 1);
                }
            }
        } else {
            if (IonSelectAll != null) {
                ArrayList<Integer> integers = new ArrayList<>();
                integers.add(listBean.getId());
                IonSelectAll.onSelectAll(integers, 0);
            }
        }
    }
}
