/*
 * Shows a vertical RecyclerView of ShopTypeBean items inside a LinearLayout. A type value read
 * from XML attributes picks the adapter, and only type 0 is handled: it creates a
 * CanteenMenuAdapter. setData and setListener forward to that adapter and do nothing for any other
 * type.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.bean.ShopTypeBean;
import com.fenvitec.dwxc.android.ui.adapter.CanteenMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuLinearLayout extends LinearLayout {
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    /**
     * Starts empty and is given to the adapter at construction. setData replaces this reference
     * instead of filling the list.
     */
    private List<ShopTypeBean> list = new ArrayList<>();
    private CanteenMenuAdapter canteenMenuAdapter;
    private Context context;
    /**
     * Stays 0 when no attributes or no value are given, so a view built in code gets the canteen
     * adapter.
     */
    private int type;

    public MenuLinearLayout(Context context) {
        this(context, null);
    }

    public MenuLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_linear_layout, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MenuLinearLayout);
            // first attribute of the MenuLinearLayout styleable
            type = typedArray.getInt(0, 0);
            // Returns the TypedArray for reuse; the value must be read before this call.
            typedArray.recycle();
        }
        // LinearLayoutManager defaults to vertical orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvMenu.setLayoutManager(layoutManager);
        // For any other type no adapter is set, so the list stays blank.
        if (type == 0) {
            canteenMenuAdapter = new CanteenMenuAdapter(context, list);
            rvMenu.setAdapter(canteenMenuAdapter);
        }
    }

    public void setData(List<ShopTypeBean> list) {
        this.list = list;
        if (type == 0) {
            // notifyDataSetChanged makes the whole list redraw after the adapter receives the new
            // list.
            canteenMenuAdapter.setData(list);
            canteenMenuAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnItemClickListener listener) {
        if (type == 0) {
            canteenMenuAdapter.setListener(listener);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ShopTypeBean favoriteBean, int position);
    }
}
