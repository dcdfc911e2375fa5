/*
 * Shows a vertical, divided list of four default ShopOwnBean items through ShopOwnAdapter, plus a
 * confirm button that only shows a toast. getLayoutId supplies the layout whose views initView
 * looks up.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ShopOwnAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.ShopOwnBean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import java.util.ArrayList;

public class ShopCarOnselfFragment extends BaseMVVMFragment {

    /**
     * Backing list handed to ShopOwnAdapter. It is a field, so it outlives each initView call.
     */
    private ArrayList<ShopOwnBean> list = new ArrayList<>();
    private RecyclerView rv_express_oneself;
    private Button btn_ok_xpopu;
    private ImageView noImgAddress;

    @Override
    protected void initView(View rootView) {
        noImgAddress = rootView.findViewById(R.id.no_address);
        rv_express_oneself = rootView.findViewById(R.id.rv_express_oneself);
        btn_ok_xpopu = rootView.findViewById(R.id.btn_ok_xpopu);
        btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("点击确认");
            }
        });
        rv_express_oneself.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Four default-constructed beans, so every row shows whatever the adapter renders for
        // empty beans.
        for (int i = 0; i < 4; i++) {
            list.add(new ShopOwnBean());
        }
        ShopOwnAdapter shopOwnAdapter = new ShopOwnAdapter(list, getActivity());
        rv_express_oneself.setAdapter(shopOwnAdapter);
        // A divider is added on every initView call.
        rv_express_oneself.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car_onself;
    }
}
