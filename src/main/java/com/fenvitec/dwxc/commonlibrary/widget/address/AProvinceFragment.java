/*
 * Shows the top-level list of provinces and marks the row whose code matches the stored choice.
 * The adapter reads the caller's list directly; a tap stores that province's code, reports the
 * item and its row index through the callback, and redraws so the mark moves to the tapped row.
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

import java.util.List;

public class AProvinceFragment implements AdapterView.OnItemClickListener {
    private List<NetAddressBean> bean;
    private ListView listview;
    private AddressAdapter adapter;
    private Context context;
    private AAddressCallBack callBack;
    private String code;

    public AProvinceFragment(List<NetAddressBean> bean, Context context, AAddressCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.bean = bean;
        initView();
    }

    /**
     * Only stores the code and does not notify the adapter, so the mark appears the next time rows
     * are drawn; the picker calls it while building its view, before the list is shown.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public ListView getListview() {
        return listview;
    }

    public View initView() {
        listview = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new AddressAdapter(bean);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        return listview;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Setting the code first lets the redraw below mark the tapped row.
        code = bean.get(position).getCode();
        if (callBack != null) {
            callBack.selectProvince(bean.get(position), position);
        }
        adapter.notifyDataSetChanged();
    }

    class AddressAdapter extends BaseAdapter {
        public AddressAdapter(List<NetAddressBean> list) {
            this.list = list;
        }

        private List<NetAddressBean> list;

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
            // Every call inflates a new unmarked row, so rows whose code differs need no reset.
            View view = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.tvTextName);
            ImageView ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
            textView.setText(list.get(position).getName());
            // equals is called on the item's code, so each item needs a non-null code; a null
            // stored code marks no row.
            if (list.get(position).getCode().equals(code)) {
                textView.setTextColor(context.getResources().getColor(R.color.color_6C0024));
                ivSelect.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }
}
