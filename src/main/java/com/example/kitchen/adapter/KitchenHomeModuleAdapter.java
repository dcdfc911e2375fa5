/*
 * Binds a list of home-page sections in which each item's style type, 1 to 5, picks both a layout
 * and a binder method. Each binder wires the section's "more" button to a list screen, builds a
 * fresh inner adapter over a fresh list, and requests the section's content using the item id,
 * memberLevel and Constants.code. The response fills the header (an icon or a placeholder, a title
 * and a subtitle) and the inner list. A section whose request fails, returns a code other than
 * 200, or returns no content is shrunk to 0 by 0. resetSection must run at the start of every
 * binding, because holders are recycled and would otherwise carry the previous request and
 * collapse.
 */
package com.example.kitchen.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.KitchenHomeModelBean;
import com.example.kitchen.more.dineshop.DineShopActivity;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.kitchenappointment.KitchenAppointmentActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.zenlezo.experience.bean.KitchenModuleBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * One value, memberLevel, is shared across all bindings. The rest of the state lives on each
 * holder's ll_all view as two tags: the in-flight Disposable under the key R.id.rv, and the saved
 * section size under the key R.id.ll_all.
 */
public class KitchenHomeModuleAdapter extends BaseMultiItemQuickAdapter<KitchenHomeModelBean, BaseViewHolder> {

    /**
     * Sent with every module request. It is read once at construction, so a user ID stored later
     * is not seen by this adapter instance.
     */
    private String memberLevel;

    public KitchenHomeModuleAdapter(ArrayList<KitchenHomeModelBean> data) {
        super(data);
        // A null stored user ID and an empty one both fall back to "0". For example, a stored ID
        // of "" sends "0", while "57" is sent as "57".
        memberLevel=(Preferences.getUserID()!=null&&!"".equals(Preferences.getUserID()))?Preferences.getUserID():"0";
        // Each layout is keyed by the item's type number, and convert picks the binder by
        // getStyleType. Both numbers must agree for a layout to be bound by the method written for
        // it.
        addItemType(1, R.layout.adapter_module_kitchen_appointment);
        addItemType(2, R.layout.adapter_module_restaurant_onsite);
        addItemType(3, R.layout.adapter_module_banquet_reservation);
        addItemType(4, R.layout.adapter_module_dine_shop);
        addItemType(5, R.layout.adapter_module_lngenuity);
    }

    @Override
    protected void convert(BaseViewHolder helper, KitchenHomeModelBean item) {
        // A style type outside 1 to 5 matches no case, so that holder keeps the inflated layout
        // with no listeners, no request and no content.
        switch (item.getStyleType()) {
            case 1:
                styleKitchenAppointment(helper, item);
                break;
            case 2:
                styleRestaurantOnsite(helper, item);
                break;
            case 3:
                styleBanquetReservation(helper, item);
                break;
            case 4:
                styleDineShop(helper, item);
                break;
            case 5:
                sysleLngenuity(helper, item);
                break;
        }
    }

    /**
     * Binds the kitchen-appointment section. Tapping an inner item opens its detail screen with
     * the item's id parsed to an int; parseInt throws NumberFormatException for an id that is not
     * a decimal integer, such as "12a".
     */
    private void styleKitchenAppointment(BaseViewHolder helper, KitchenHomeModelBean item) {
        helper.findView(R.id.tv_more).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), KitchenAppointmentActivity.class);
            getContext().startActivity(intent);

        });
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // Must come before the request. onSubscribe replaces the tag that resetSection disposes,
        // so calling it afterwards would cancel this binding's own request.
        resetSection(ll_all);
        View v = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_content = helper.findView(R.id.tv_content);
        RecyclerView rv = helper.findView(R.id.rv);
        // A new list is made for each binding and shared by the inner adapter, the click listener
        // and onNext. A clicked position therefore indexes the same items the inner adapter shows.
        ArrayList<KitchenModuleBean.ModuleContentBean> list = new ArrayList<>();
        KitchenAppointmentAdapter adapter = new KitchenAppointmentAdapter(R.layout.adapter_kitchen_appointment, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), KitchenAppointmentDescActivity.class);
            intent.putExtra("id", Integer.parseInt(list.get(position).getId()));
            getContext().startActivity(intent);
        });
        // The module id is sent as text, for example id 12 becomes "12". The callbacks below
        // change views, so this observable must deliver on the main thread. The Disposable is
        // kept on the holder, so a request still running when the holder is bound again is disposed.
        RequestClient.getInstance(getContext()).getModule(item.getId() + "", memberLevel, Constants.code)
                .subscribe(new Observer<HttpResult<KitchenModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // R.id.rv serves only as a tag key here. The handle is stored on ll_all,
                        // not on the RecyclerView, and resetSection reads it from there.
                        ll_all.setTag(R.id.rv, d);
                    }

                    @Override
                    public void onNext(HttpResult<KitchenModuleBean> value) {
                        // Only code 200 fills the section. Any other code collapses it, the same
                        // as an empty result.
                        if (value.getCode() == 200) {
                            KitchenModuleBean.ModuleInfoBean info = value.getData().getModuleInfo();
                            // A null or empty icon URL shows the placeholder view v and hides the
                            // image. Otherwise the placeholder is hidden and the image is loaded
                            // through GlideUtil.setGrid.
                            if (info.getIcon() == null || "".equals(info.getIcon())) {
                                v.setVisibility(View.VISIBLE);
                                iv_puboliu.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.GONE);
                                iv_puboliu.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(getContext(), info.getIcon(), iv_puboliu);
                            }
                            tv_name.setText(info.getTitle());
                            tv_content.setText(info.getSubTitle());
                            List<KitchenModuleBean.ModuleContentBean> data = value.getData().getModuleContent();
                            // ListUtils.isEmpty decides between filling and collapsing. The items
                            // are appended to this binding's list, then a single
                            // notifyDataSetChanged redraws the inner adapter.
                            if (!ListUtils.isEmpty(data)) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                // The section is collapsed by shrinking its own size to 0 by 0,
                                // not by changing its visibility, so it keeps its place in the
                                // parent but takes no room. The size is set back when the holder
                                // is bound again.
                                ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                                lp.height = 0;
                                lp.width = 0;
                                ll_all.setLayoutParams(lp);
                            }
                        } else {
                            // A non-200 code collapses the section the same way as empty content,
                            // so a failed module leaves no empty header on screen.
                            ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                            lp.height = 0;
                            lp.width = 0;
                            ll_all.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Inside the anonymous Observer, getClass() is that inner class, so the
                        // logged name looks like KitchenHomeModuleAdapter$1 rather than the
                        // adapter's own name.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // A failed request collapses the section too, so the four outcomes are
                        // content shown, empty, non-200 and error, and the last three look the
                        // same on screen.
                        ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                        lp.height = 0;
                        lp.width = 0;
                        ll_all.setLayoutParams(lp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Prepares a recycled holder. It disposes the request stored by an earlier binding, then
     * records or restores the section size. The first call on a view saves its current width and
     * height, which is still the layout's own size because a collapse only happens after this
     * call. Later calls put that size back. For example, a size saved as {-1, -2} (MATCH_PARENT,
     * WRAP_CONTENT) and collapsed to {0, 0} returns to {-1, -2} on the next bind.
     */
    private void resetSection(LinearLayout ll_all) {
        Object old = ll_all.getTag(R.id.rv);
        // The instanceof check also covers a view's first binding, when no tag is set and getTag
        // returns null.
        if (old instanceof Disposable) {
            ((Disposable) old).dispose();
        }
        ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
        Object size = ll_all.getTag(R.id.ll_all);
        // The size is saved once per view, as an int array holding the width then the height.
        if (size == null) {
            ll_all.setTag(R.id.ll_all, new int[]{lp.width, lp.height});
        } else {
            lp.width = ((int[]) size)[0];
            lp.height = ((int[]) size)[1];
            // setLayoutParams is what requests a new layout pass for the restored size; assigning
            // the fields of lp alone does not.
            ll_all.setLayoutParams(lp);
        }
    }

    /**
     * Binds the dining-room section with the same steps as the kitchen-appointment binder. It uses
     * RestaurantOnsiteAdapter for the items and the dining-room list and detail screens as
     * targets.
     */
    private void styleRestaurantOnsite(BaseViewHolder helper, KitchenHomeModelBean item) {
        helper.findView(R.id.tv_more).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), DinningRoomActivity.class);
            getContext().startActivity(intent);

        });
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // Runs before the request, for the same reason as in the other binders: the tag it
        // disposes is about to be replaced.
        resetSection(ll_all);
        View v = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_content = helper.findView(R.id.tv_content);
        RecyclerView rv = helper.findView(R.id.rv);
        ArrayList<KitchenModuleBean.ModuleContentBean> list = new ArrayList<>();
        RestaurantOnsiteAdapter adapter = new RestaurantOnsiteAdapter(R.layout.adapter_restaurant_onsite, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), DinningRoomDescActivity.class);
            // Passes the item id as an int; an id that is not numeric makes parseInt throw before
            // the activity starts.
            intent.putExtra("id", Integer.parseInt(list.get(position).getId()));
            getContext().startActivity(intent);
        });
        RequestClient.getInstance(getContext()).getModule(item.getId() + "", memberLevel, Constants.code)
                .subscribe(new Observer<HttpResult<KitchenModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the previous handle, which resetSection has already disposed.
                        ll_all.setTag(R.id.rv, d);
                    }

                    @Override
                    public void onNext(HttpResult<KitchenModuleBean> value) {
                        if (value.getCode() == 200) {
                            KitchenModuleBean.ModuleInfoBean info = value.getData().getModuleInfo();
                            if (info.getIcon() == null || "".equals(info.getIcon())) {
                                v.setVisibility(View.VISIBLE);
                                iv_puboliu.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.GONE);
                                iv_puboliu.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(getContext(), info.getIcon(), iv_puboliu);
                            }
                            tv_name.setText(info.getTitle());
                            tv_content.setText(info.getSubTitle());
                            List<KitchenModuleBean.ModuleContentBean> data = value.getData().getModuleContent();
                            // Fills the inner list only when content arrived; otherwise the
                            // section is collapsed to 0 by 0.
                            if (!ListUtils.isEmpty(data)) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                                lp.height = 0;
                                lp.width = 0;
                                ll_all.setLayoutParams(lp);
                            }
                        } else {
                            ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                            lp.height = 0;
                            lp.width = 0;
                            ll_all.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the message and collapses the section so no half-filled header
                        // stays visible.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                        lp.height = 0;
                        lp.width = 0;
                        ll_all.setLayoutParams(lp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds the private-banquet section. Unlike the other detail launches, it passes "type" 3
     * alongside the item id.
     */
    private void styleBanquetReservation(BaseViewHolder helper, KitchenHomeModelBean item) {
        helper.findView(R.id.tv_more).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), PrivateFeastActivity.class);
            getContext().startActivity(intent);
        });
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // Restores the size saved on this view's first binding, undoing a collapse left by an
        // earlier item in this holder.
        resetSection(ll_all);
        View v = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_content = helper.findView(R.id.tv_content);
        RecyclerView rv = helper.findView(R.id.rv);
        ArrayList<KitchenModuleBean.ModuleContentBean> list = new ArrayList<>();
        // A new BanquetReservationAdapter is attached on every binding, so items from an earlier
        // bind of this holder are not carried over.
        BanquetReservationAdapter adapter = new BanquetReservationAdapter(R.layout.adapter_banquet_reservation, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), PrivateFeastDescActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("id", Integer.parseInt(list.get(position).getId()));
            getContext().startActivity(intent);
        });
        RequestClient.getInstance(getContext()).getModule(item.getId() + "", memberLevel, Constants.code)
                .subscribe(new Observer<HttpResult<KitchenModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the next binding of this holder can cancel the request if
                        // it is still running.
                        ll_all.setTag(R.id.rv, d);
                    }

                    @Override
                    public void onNext(HttpResult<KitchenModuleBean> value) {
                        if (value.getCode() == 200) {
                            KitchenModuleBean.ModuleInfoBean info = value.getData().getModuleInfo();
                            // Without an icon, the plain view v stands in for the image in the
                            // header.
                            if (info.getIcon() == null || "".equals(info.getIcon())) {
                                v.setVisibility(View.VISIBLE);
                                iv_puboliu.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.GONE);
                                iv_puboliu.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(getContext(), info.getIcon(), iv_puboliu);
                            }
                            tv_name.setText(info.getTitle());
                            tv_content.setText(info.getSubTitle());
                            List<KitchenModuleBean.ModuleContentBean> data = value.getData().getModuleContent();
                            if (!ListUtils.isEmpty(data)) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                                lp.height = 0;
                                lp.width = 0;
                                ll_all.setLayoutParams(lp);
                            }
                        } else {
                            // A response code other than 200 collapses the section.
                            ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                            lp.height = 0;
                            lp.width = 0;
                            ll_all.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and the section is collapsed; no retry is made.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                        lp.height = 0;
                        lp.width = 0;
                        ll_all.setLayoutParams(lp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds the dine-shop section with the same flow, using DineShopAdapter and the dine-shop list
     * and detail screens.
     */
    private void styleDineShop(BaseViewHolder helper, KitchenHomeModelBean item) {
        helper.findView(R.id.tv_more).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), DineShopActivity.class);
            getContext().startActivity(intent);

        });
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // Cancels any earlier request on this holder and restores its saved size before new
        // content is requested.
        resetSection(ll_all);
        View v = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_content = helper.findView(R.id.tv_content);
        RecyclerView rv = helper.findView(R.id.rv);
        ArrayList<KitchenModuleBean.ModuleContentBean> list = new ArrayList<>();
        DineShopAdapter adapter = new DineShopAdapter(R.layout.adapter_dune_shop, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), DineShopDescActivity.class);
            // The detail screen receives only the parsed item id.
            intent.putExtra("id", Integer.parseInt(list.get(position).getId()));
            getContext().startActivity(intent);
        });
        RequestClient.getInstance(getContext()).getModule(item.getId() + "", memberLevel, Constants.code)
                .subscribe(new Observer<HttpResult<KitchenModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle goes into the tag that resetSection reads when this holder is
                        // bound again.
                        ll_all.setTag(R.id.rv, d);
                    }

                    @Override
                    public void onNext(HttpResult<KitchenModuleBean> value) {
                        if (value.getCode() == 200) {
                            KitchenModuleBean.ModuleInfoBean info = value.getData().getModuleInfo();
                            if (info.getIcon() == null || "".equals(info.getIcon())) {
                                v.setVisibility(View.VISIBLE);
                                iv_puboliu.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.GONE);
                                iv_puboliu.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(getContext(), info.getIcon(), iv_puboliu);
                            }
                            tv_name.setText(info.getTitle());
                            tv_content.setText(info.getSubTitle());
                            List<KitchenModuleBean.ModuleContentBean> data = value.getData().getModuleContent();
                            // A null or empty content list collapses the section instead of
                            // showing an empty inner list.
                            if (!ListUtils.isEmpty(data)) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                                lp.height = 0;
                                lp.width = 0;
                                ll_all.setLayoutParams(lp);
                            }
                        } else {
                            ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                            lp.height = 0;
                            lp.width = 0;
                            ll_all.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures are logged with the anonymous observer's class name and
                        // then collapse the section.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                        lp.height = 0;
                        lp.width = 0;
                        ll_all.setLayoutParams(lp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds the fifth style. Its "more" button and item taps go through DefaultUriRequest routes
     * resolved by path, "/shicai_product_mall" and "/commodity_details", instead of explicit
     * Intents.
     */
    private void sysleLngenuity(BaseViewHolder helper, KitchenHomeModelBean item) {
        helper.findView(R.id.tv_more).setOnClickListener(view -> {
            // Constants.type is a static value shared across the app. It is set before start(), so
            // it already holds "shicai" when the route begins.
            Constants.type = "shicai";
            new DefaultUriRequest(getContext(), "/shicai_product_mall").start();

        });
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // The same reset as the other binders: the old request is disposed and the section size is
        // restored.
        resetSection(ll_all);
        View v = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_content = helper.findView(R.id.tv_content);
        RecyclerView rv = helper.findView(R.id.rv);
        ArrayList<KitchenModuleBean.ModuleContentBean> list = new ArrayList<>();
        // KitchenLecturerAdapter shows the items of this section, with the adapter_lngenuity
        // layout.
        KitchenLecturerAdapter adapter = new KitchenLecturerAdapter(R.layout.adapter_lngenuity, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Integer.valueOf throws NumberFormatException for a non-numeric id, as parseInt does
            // in the other binders. newStoreId is always sent as 0.
            new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(list.get(position).getId()))
                    .putExtra("newStoreId", 0).start();
        });
        // The same request and response handling as the other four binders; only the inner adapter
        // and the click targets differ.
        RequestClient.getInstance(getContext()).getModule(item.getId() + "", memberLevel, Constants.code)
                .subscribe(new Observer<HttpResult<KitchenModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ll_all.setTag(R.id.rv, d);
                    }

                    @Override
                    public void onNext(HttpResult<KitchenModuleBean> value) {
                        // Only a 200 code fills this section; other codes collapse it below.
                        if (value.getCode() == 200) {
                            KitchenModuleBean.ModuleInfoBean info = value.getData().getModuleInfo();
                            if (info.getIcon() == null || "".equals(info.getIcon())) {
                                v.setVisibility(View.VISIBLE);
                                iv_puboliu.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.GONE);
                                iv_puboliu.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(getContext(), info.getIcon(), iv_puboliu);
                            }
                            tv_name.setText(info.getTitle());
                            tv_content.setText(info.getSubTitle());
                            List<KitchenModuleBean.ModuleContentBean> data = value.getData().getModuleContent();
                            // The content is appended to this binding's list, the same list the
                            // item click reads by position.
                            if (!ListUtils.isEmpty(data)) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                                lp.height = 0;
                                lp.width = 0;
                                ll_all.setLayoutParams(lp);
                            }
                        } else {
                            // A non-200 code gives the same 0 by 0 collapse as empty content.
                            ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                            lp.height = 0;
                            lp.width = 0;
                            ll_all.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is logged and collapses the section; the next binding restores
                        // its size through resetSection.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ViewGroup.LayoutParams lp = ll_all.getLayoutParams();
                        lp.height = 0;
                        lp.width = 0;
                        ll_all.setLayoutParams(lp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
