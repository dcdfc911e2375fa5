/*
 * Shows a city list and prints a letter header above the first city of each pinyin initial; a tap
 * on a name goes to OnCityClickListener. Cities that share an initial must sit next to each other,
 * because both headers and indexes come from comparing each city with the one before it. setData
 * has to run before any row is drawn, since it creates the inflater and builds the
 * letter-to-position map that getLetterPosition reads. Cities flagged hot are gathered into
 * mHotData during the same scan.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.City;
import com.fenvitec.dwxc.commonlibrary.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Cities whose isHot is true, appended by setData.
     */
    private List<City> mHotData = new ArrayList<>();
    private LayoutInflater inflater;
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private List<City> mCities;
    private String locatedCity;

    public CityListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据
     */
    public void setData(List<City> list) {
        // The field keeps the caller's reference even when it is null, so getCount returns 0,
        // while the local list below is replaced by an empty one for indexing.
        this.mCities = list;
        inflater = LayoutInflater.from(mContext);
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        //存放存在的汉语拼音首字母和与之对应的列表位置
        letterIndexes = new HashMap<>();
        //存放存在的汉语拼音首字母
        sections = new String[size];

        // Example: cities whose pinyin starts A, A, B give letterIndexes {A=0, B=2} and sections
        // [A, null, B]; the slots of cities that continue a letter stay null.
        for (int i = 0; i < size; i++) {
            //当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(list.get(i).getPinyin());
            //上个首字母，如果不存在设为""
            String previousLetter = i >= 1 ? PinyinUtils.getFirstLetter(list.get(i - 1).getPinyin()) : "";

            // The first city compares against "", so it always starts a section.
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                //存放首字母和位置
                letterIndexes.put(currentLetter, i);

                sections[i] = currentLetter;
            }
            if (list.get(i).isHot()) {
                mHotData.add(list.get(i));
            }
        }
        // Refreshes the rows now that both the data and the indexes are ready.
        notifyDataSetChanged();
    }

    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        // A letter with no city gives -1 rather than a position.
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        // Returns null only while no data is set.
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityViewHolder holder;
        if (convertView == null) {
            // The holder keeps both text views, so recycled rows skip the view lookups.
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        final String city = mCities.get(position).getName();

        holder.name.setText(city);
        // Same rule as in setData: a header shows only where the initial differs from the previous
        // row's, so row 0 always has one.
        String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
        String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin())  : "";

        if (!TextUtils.equals(currentLetter, previousLetter)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(currentLetter);
        } else {
            holder.letter.setVisibility(View.GONE);
        }


        // The listener gets the name captured for this row, not the City object.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city);
                }
            }
        });

        return convertView;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    private OnCityClickListener onCityClickListener;

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);
    }
}
