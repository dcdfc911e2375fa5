/*
 * Feeds a list of CountryCodeBean entries to a RecyclerView, one row per entry, each row showing
 * the country name and its code. onCreateViewHolder inflates the row layout, and the inner
 * CountryViewHolder looks up its two text views once, so onBindViewHolder only copies two strings
 * per position. The list is kept by reference as passed in, and a null list shows as zero rows.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.CountryCodeBean;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder> {

    private List<CountryCodeBean> mCountryCodeBeans;
    private Context mContext;

    public CountryCodeAdapter(List<CountryCodeBean> countryCodeBeans) {
        mCountryCodeBeans = countryCodeBeans;
    }

    public CountryCodeAdapter(Context context, List<CountryCodeBean> countryCodeBeans) {
        mContext = context;
        mCountryCodeBeans = countryCodeBeans;
    }


    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view to its
        // parent itself; passing the parent still lets the layout params resolve against it.
        CountryViewHolder item = new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false));
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        // No null check is needed: when the list is null, getItemCount reports 0, so RecyclerView
        // never asks to bind any position.
        CountryCodeBean countryCodeBean = mCountryCodeBeans.get(position);
        holder.mTv_country.setText(countryCodeBean.getCountryName());
        holder.mTv_code.setText(countryCodeBean.getCode());
    }

    @Override
    public int getItemCount() {
        if (mCountryCodeBeans != null)
            return mCountryCodeBeans.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_country, mTv_code;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_country = (TextView) itemView.findViewById(R.id.tv_country);
            mTv_code = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
