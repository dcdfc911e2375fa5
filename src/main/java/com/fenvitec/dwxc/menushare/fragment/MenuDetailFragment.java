/*
 * Shows the current user's purchase lists, fetched for the display mode held in the static field
 * type: "1" shows lists per recipe, "0" shows them merged. loadData posts the user ID and the
 * mode, then replaces detailList in place for the adapter. The header toggle, a deletion and a
 * strike-through change each end by calling loadData again. Because type is static, it survives
 * across instances and is also passed to MenuShotActivity. onDestroy resets it to "1".
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.MenuDetailAdapter;
import com.fenvitec.dwxc.menushare.bean.BuyListBean;
import com.fenvitec.dwxc.menushare.ui.MenuShotActivity;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.google.gson.Gson;
import com.zenlezo.experience.net.model.menujson.DeletePurchaseListJson;
import com.zenlezo.experience.net.model.menujson.GetPurchaseListJson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MenuDetailFragment extends BaseMVVMFragment<MenuVM> implements MenuDetailAdapter.FlagListener {
    private RecyclerView detail_rv;
    private MenuDetailAdapter detailAdapter;
    private boolean isActivity;
    /**
     * Shared with MenuDetailAdapter. loadData clears and refills this list so the adapter's
     * reference stays valid.
     */
    private List<BuyListBean> detailList = new ArrayList<>();
    private TextView show_type_tv, detailed_num_tv;
    private ImageView image_back, show_type_iv;
    /**
     * Static, so a mode chosen in one instance carries over to any other instance until onDestroy
     * resets it. Every request in loadData sends the current value.
     */
    public static String type = "1";//展示类型 0:按食材展示  1:按菜谱展示

    private final static String INTENT_TYPE = "intent_type";

    /**
     * Stores the flag in the arguments under INTENT_TYPE so it survives re-creation. initView
     * reads it back when arguments are present.
     */
    public static MenuDetailFragment newInstance(boolean isActivity) {
        MenuDetailFragment reBuyMenuFragment = new MenuDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(INTENT_TYPE, isActivity);
        reBuyMenuFragment.setArguments(args);
        return reBuyMenuFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so changes made on other screens appear.
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());//沉浸状态栏
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_detail;
    }


    @Override
    protected void initView(View view) {
        if (getArguments() != null)
            isActivity = getArguments().getBoolean(INTENT_TYPE);
        detailed_num_tv = findView(R.id.detailed_num_tv);
        image_back = findView(R.id.image_back);
        //显示展示类型
        show_type_tv = findView(R.id.show_type_tv);
        //显示类型图标
        show_type_iv = findView(R.id.show_type_iv);
        //采购清单展示
        detail_rv = findView(R.id.detail_rv);
        detailAdapter = new MenuDetailAdapter(detailList);
        // Registers this fragment so the adapter can report taps on list entries through setFlag.
        detailAdapter.setFlagListener(this);
        detail_rv.setAdapter(detailAdapter);

        loadData();
        listener();

    }


    private void loadData() {
        // Sends the user ID and the current mode as a JSON body. The observer replaces the lists
        // and updates the header count; for example, 3 lists display "3个采购清单".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new GetPurchaseListJson(Preferences.getUserID(), type)));
        mViewModel.getPurchaseList(body).observe(this, list -> {
            if (list != null) {
                detailed_num_tv.setText(list.size() + "个采购清单");
                detailList.clear();
                detailList.addAll(list);
                detailAdapter.notifyDataSetChanged();
            }
        });
        // The analytics point is recorded on every call, whether or not the request succeeds.
        BuriedPoint bp = new BuriedPoint();
        bp.initBBuriedPoint(8, 2, "查看采购清单");


    }

    /**
     * Deletes a list by its id for the current user. On success it shows "删除成功" (deleted) and
     * reloads the whole list.
     */
    private void delete(long id) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new DeletePurchaseListJson(Preferences.getUserID(), id)));
        mViewModel.deletePurchaseList(body).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToastOnline("删除成功");
                loadData();
            }
        });
    }

    //修改购物清单状态
    @Override
    public void setFlag(int position, int flagPosition) {
        // Entries cannot be toggled in merged mode "0", so taps there are ignored.
        if (type.equals("0")) {
            return;
        }
        // Flips the entry's flag: 0 becomes 1, and any other value becomes 0. For example, flag 1
        // becomes 0. The new flag is sent with the entry name and the list's recipe id, and the
        // lists reload on success.
        int flag = detailList.get(position).getContentList().get(flagPosition).getFlag() == 0 ? 1 : 0;
        mViewModel.scribingStatus(detailList.get(position).getContentList().get(flagPosition).getName(),
                flag, detailList.get(position).getRecipesId()).observe(this, aBoolean -> {
            if (aBoolean)
                loadData();
        });
    }

    private void listener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Toggles between the two modes and reloads. Going from "1" to "0" hides the icon and
        // shows "取消合并" (cancel merge). Any value other than "1" switches back to "1" with "合并"
        // (merge).
        show_type_tv.setOnClickListener(v -> {
            if (type.equals("1")) {
                type = "0";
                show_type_iv.setVisibility(View.GONE);
                show_type_tv.setText("取消合并");
                loadData();
            } else {
                type = "1";
                show_type_iv.setVisibility(View.VISIBLE);
                show_type_tv.setText("合并");
                loadData();
            }
        });

        // Only views registered here are delivered to the child click listener. The delete icon
        // deletes by list id; the send button opens MenuShotActivity with that list and the
        // current mode.
        detailAdapter.addChildClickViewIds(R.id.delete_iv, R.id.send_btn);
        detailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete_iv) {
                delete(detailList.get(position).getId());
            } else if (view.getId() == R.id.send_btn) {
                MenuShotActivity.start(getActivity(), detailList.get(position), type);
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static mode so the next instance starts in per-recipe mode.
        type = "1";
    }

    @Override
    public void onLeftViewClick(TextView mLeftView) {
        super.onLeftViewClick(mLeftView);
        getActivity().finish();
    }


    /**
     * Builds a ShareDetailBean with fixed URL, title, description and image, then shows the share
     * bottom sheet. Of the callbacks, only WeChat success shows a toast; the others do nothing.
     */
    private void sharePopu() {
        ShareDetailBean detailBean = new ShareDetailBean();
        detailBean.setShareWebUrl("http://www.baidu.com");
        detailBean.setShareDescription("hahhahaha");
        detailBean.setShareTitle("title");
        detailBean.setShareImgUrl("https://image.baidu.com/search/detail?ct=503316480&z=0&ipn=d&word=%E5%9B%BE%E7%89%87&step_word=&hs=0&pn=10&spn=0&di=250580&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&istype=0&ie=utf-8&oe=utf-8&in=&cl=2&lm=-1&st=undefined&cs=4145052645%2C1255376937&os=3280759058%2C3362053664&simid=3301254629%2C284533966&adpicid=0&lpn=0&ln=1161&fr=&fmq=1577259020175_R&fm=&ic=undefined&s=undefined&hd=undefined&latest=undefined&copyright=undefined&se=&sme=&tab=0&width=undefined&height=undefined&face=undefined&ist=&jit=&cg=&bdtype=0&oriquery=&objurl=http%3A%2F%2Fimage2.sina.com.cn%2Fent%2Fd%2F2005-06-21%2FU105P28T3D758537F326DT20050621155831.jpg&fromurl=ippr_z2C%24qAzdH3FAzdH3Fjgp_z%26e3Bftgw_z%26e3Bv54_z%26e3BvgAzdH3F1AzdH3Fdaac-am-d8AzdH3F8ccb0cbcn0_z%26e3Bip4s&gsm=&rpstart=0&rpnum=0&islist=&querylist=&force=undefined");
        new ShareBottomPop(getActivity()).setContext(getActivity()).setData(detailBean).setDialogListener(new ShareListener() {
            @Override
            public void wxSuccess() {
                ToastUtils.showToast("微信成功");
            }

            @Override
            public void wxCircleSuccess() {

            }

            @Override
            public void qqSuccess() {

            }

            @Override
            public void qqRoomSuccess() {

            }

            @Override
            public void wbSuccess() {

            }

            @Override
            public void aliSuccess() {

            }

            @Override
            public void posterImg() {

            }

            @Override
            public void copyUrl() {

            }

            @Override
            public void zxingCreate() {

            }
        }).showDialog();
    }
}
