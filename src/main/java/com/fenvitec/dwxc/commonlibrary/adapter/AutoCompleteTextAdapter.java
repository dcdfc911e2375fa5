/*
 * Supplies the suggestion rows for a text field's drop-down and filters them by the text typed so
 * far. The first filter run copies the current list into mFilteredData, and every later run
 * filters that copy, so clearing the text brings back the full list. Filter results replace mList,
 * which getCount, getItem and getView all read. The most recent set of matches is also stored in
 * the static newvalues, which every instance shares.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextAdapter extends BaseAdapter implements Filterable {
    private String key;
    private List<String> mList;
    private Context context;
    private ArrayFilter mFilter;
    private ArrayList<String> mFilteredData;
    /**
     * Static, so it holds the matches of whichever instance filtered last.
     */
    public static ArrayList<String> newvalues;

    public AutoCompleteTextAdapter(List<String> list, Context context, String key) {
        this.mList = list;
        this.context = context;
        this.key = key;
    }

    @Override
    public int getCount() {
            return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated only when none is offered, and its holder is
        // stored in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pop_et_menu_name, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_name;
    }

    @Override
    public Filter getFilter() {
        // A single filter is created on first request and reused after that.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    class ArrayFilter extends Filter {
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The copy is made once, while mList still holds the list given to the constructor,
            // because publishResults has not yet replaced it.
            if (mFilteredData == null) {
                mFilteredData = new ArrayList<String>(mList);
            }
            // A null or empty input returns the whole copy.
            if (prefix == null || prefix.length() == 0) {
                results.values = mFilteredData;
                results.count = mFilteredData.size();
            } else {
                // Both the typed text and each value are lowercased before comparing. The match
                // is a substring anywhere, not only at the start.
                String prefixString = prefix.toString().toLowerCase();

                final ArrayList<String> values = mFilteredData;
                final int count = values.size();

                // Sized to the copy, which is the most matches possible.
                newvalues = new ArrayList<String>(count);

                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    // For the values "Apple", "Grape" and "Lemon", typing "ap" keeps "Apple" and
                    // "Grape".
                    if (value.toLowerCase().contains(prefixString)) {
                        if (value != null) {
                            newvalues.add(value);
                        }
                    }
                    results.values = newvalues;
                    results.count = newvalues.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping mList changes what the drop-down shows from now on.
            mList = (List<String>) results.values;
            // If there are matches, the rows are refreshed; if there are none, the list is
            // invalidated.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
