/*
 * Holds the tag data and a set of pre-selected positions for a TagFlowLayout. setSelectedList and
 * notifyDataChanged call the single registered listener, which the layout uses to rebuild all tag
 * views from getView and apply the pre-selection again.
 */
package com.fenvitec.dwxc.commonlibrary.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每个标签的 View 由 getView 给出，选中 / 取消选中时回调 onSelected / unSelected
 */
public abstract class TagAdapter<T> {

    /**
     * The caller's list itself is kept, so edits to it show only after notifyDataChanged; null
     * becomes an empty list.
     */
    private final List<T> mTagDatas;
    /**
     * A set, so a position repeated in setSelectedList counts once.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 预先选中的位置（TagFlowLayout.setAdapter 时生效）
     */
    public void setSelectedList(int... positions) {
        // This replaces the earlier selection rather than adding to it; passing no positions
        // clears it.
        mCheckedPosList.clear();
        if (positions != null) {
            for (int position : positions) {
                mCheckedPosList.add(position);
            }
        }
        // Before the adapter is attached no listener is set, so this call only records the
        // positions.
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
