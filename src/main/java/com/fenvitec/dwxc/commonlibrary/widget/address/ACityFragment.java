/*
 * Shows the cities of one province in a ListView and tracks which city is chosen. The constructor
 * builds the list view and its adapter around citysList, which stays empty until setCode copies a
 * province's cities into it. A tap stores the tapped city's code, passes that city and its
 * position to callBack, and redraws, so the highlight follows the tap. setCode also redraws after
 * it changes the highlight or the rows.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Not an Android Fragment. It wraps a ListView of the cities under one province, and highlights the
 * row whose code equals code.
 */
public class ACityFragment implements AdapterView.OnItemClickListener {
    private List<NetAddressBean> bean;
    private ListView listview;
    private AddressAdapter adapter;
    private Context context;
    private AAddressCallBack callBack;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<NetAddressBean.ChildrenBeanXX> citysList = new ArrayList<>();

    private String provinceCode;
    /**
     * Code of the highlighted city; null means no row is highlighted.
     */
    private String code;


    public ACityFragment(List<NetAddressBean> bean, Context context, AAddressCallBack callBack) {
        this.context = context;
        this.bean = bean;
        this.callBack = callBack;
        // Runs last, after context is set, because initView inflates from it; listview and adapter
        // then exist before setCode or getListview is called.
        initView();
    }

    /**
     * cpos indexes the province in bean; an index out of range throws. provinceCode must be non-null
     * because equals is called on it.
     */
    public void setCode(String provinceCode, String code, int cpos) {
        // A change of province drops the old highlight. Otherwise a null or empty code keeps the
        // previous one.
        if (!provinceCode.equals(this.provinceCode)) {
            this.code = null;
        }
        if (StringUtils.isNoEmpty(code)){
            this.code = code;
        }
        this.provinceCode = provinceCode;

        citysList.clear();
        // ArrayList.addAll throws NullPointerException if getChildren returns null.
        citysList.addAll(bean.get(cpos).getChildren());

        adapter.notifyDataSetChanged();
    }

    public ListView getListview() {
        return listview;
    }

    public View initView() {
        // Inflated with no parent, so whoever takes it from getListview must attach it.
        listview = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new AddressAdapter(citysList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        return listview;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the redraw below so the tapped row is the one highlighted.
        code = citysList.get(position).getCode();
        if (callBack != null) {
            callBack.selectCity(citysList.get(position), position);
        }
        adapter.notifyDataSetChanged();
    }

    class AddressAdapter extends BaseAdapter {
        public AddressAdapter(List<NetAddressBean.ChildrenBeanXX> list) {
            this.list = list;
        }

        private List<NetAddressBean.ChildrenBeanXX> list;

        @Override
        public int getCount() {
            // Here list is always citysList, so this branch is not reached.
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each row starts from the layout's default colour and tick
            // state, and a highlight never carries over to another row.
            View view = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.tvTextName);
            ImageView ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
            textView.setText(list.get(position).getName());
            // A null code matches no row; with code "3201", only the row whose code is "3201" is
            // coloured and shows the tick.
            if (list.get(position).getCode().equals(code)) {
                textView.setTextColor(context.getResources().getColor(R.color.color_6C0024));
                ivSelect.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }
}
