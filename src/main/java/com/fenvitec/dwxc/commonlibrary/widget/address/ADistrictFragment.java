/*
 * Shows the districts of one city as a tappable list and marks the row whose code matches the
 * current choice. The owner calls setCode with province and city indices to load that city's
 * districts into the list the adapter already holds. A tap stores the district's code, reports the
 * item and its index through the callback, and redraws so the mark moves to that row.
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

public class ADistrictFragment implements AdapterView.OnItemClickListener {
    private List<NetAddressBean> bean;
    private ListView listview;
    private AddressAdapter adapter;
    private Context context;
    private AAddressCallBack callBack;

    /**
     * The adapter is built on this same list object, so setCode refills it in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<NetAddressBean.ChildrenBeanXX.ChildrenBeanX> districtsList = new ArrayList<>();

    private String provinceCode;
    private String cityCode;
    private String code;
    private int cpos;
    private int ppos;


    public ADistrictFragment(List<NetAddressBean> bean, Context context, AAddressCallBack callBack) {
        this.context = context;
        this.bean = bean;
        this.callBack = callBack;
        initView();
    }

    public void setCode(String provinceCode, String cityCode, String code, int cpos, int ppos) {
        // Both codes must be non-null since equals is called on them; a change of province or city
        // drops the old district code so no row stays marked from another city.
        if (!provinceCode.equals(this.provinceCode) || !cityCode.equals(this.cityCode)) {
            this.code = null;
        }
        // Only a code that StringUtils.isNoEmpty accepts replaces the stored one; null, as passed
        // after a city tap, keeps whatever the check above left.
        if (StringUtils.isNoEmpty(code)){
            this.code = code;
        }
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;

        districtsList.clear();
        // cpos indexes the province in the top-level list and ppos the city within it; cpos 2 and
        // ppos 0 load the districts of the third province's first city.
        districtsList.addAll(bean.get(cpos).getChildren().get(ppos).getChildren());

        adapter.notifyDataSetChanged();
    }

    public ListView getListview() {
        return listview;
    }

    public View initView() {
        listview = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new AddressAdapter(districtsList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        return listview;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code is stored before the redraw below so getView marks the tapped row.
        code = districtsList.get(position).getCode();
        if (callBack != null) {
            callBack.selectDistrict(districtsList.get(position), position);
        }
        adapter.notifyDataSetChanged();
    }

    class AddressAdapter extends BaseAdapter {
        public AddressAdapter(List<NetAddressBean.ChildrenBeanXX.ChildrenBeanX> list) {
            this.list = list;
        }

        private List<NetAddressBean.ChildrenBeanXX.ChildrenBeanX> list;

        @Override
        public int getCount() {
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
            // Each row is inflated fresh and starts unmarked, so only the matching row needs
            // styling and the others need no reset.
            View view = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.tvTextName);
            ImageView ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
            textView.setText(list.get(position).getName());
            if (list.get(position).getCode().equals(code)) {
                textView.setTextColor(context.getResources().getColor(R.color.color_6C0024));
                ivSelect.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }
}
