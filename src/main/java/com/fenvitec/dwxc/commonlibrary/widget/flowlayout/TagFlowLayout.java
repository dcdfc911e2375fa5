/*
 * Turns a TagAdapter into child views of a FlowLayout and keeps one tag selected. After each
 * rebuild the adapter's pre-checked set decides the selection, and a tap moves the selection to
 * the tapped tag before the click listener runs. Child index equals adapter position because each
 * rebuild removes all views and adds one per item in order, and select relies on that.
 */
package com.fenvitec.dwxc.commonlibrary.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签来自 TagAdapter；点击标签回调 OnTagClickListener，并把该标签设为选中（单选，
 * 之前选中的取消），选中状态通过 TagAdapter.onSelected / unSelected 交给适配器显示
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * -1 means no tag is selected.
     */
    private int mSelectedPosition = -1;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering before the first build means later setSelectedList or notifyDataChanged
        // calls rebuild this layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // A rebuild drops any selection made by tapping and takes the selection from the
        // pre-checked set again.
        mSelectedPosition = -1;
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            addView(tagView);
            if (adapter.getPreCheckedList().contains(i)) {
                // With several pre-checked positions, each one is marked selected and the highest
                // index becomes the tracked selection.
                mSelectedPosition = i;
                tagView.setSelected(true);
                adapter.onSelected(i, tagView);
            }
            tagView.setOnClickListener(v -> {
                // The selection changes before the listener is called, so the listener already
                // sees the new state.
                select(position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void select(int position) {
        // Tapping the selected tag again changes nothing, so a tag cannot be deselected by tapping
        // it.
        if (position == mSelectedPosition) {
            return;
        }
        // The bounds check skips the unselect step when the stored index is out of range, such as
        // -1 when nothing was selected.
        if (mSelectedPosition >= 0 && mSelectedPosition < getChildCount()) {
            View old = getChildAt(mSelectedPosition);
            old.setSelected(false);
            mTagAdapter.unSelected(mSelectedPosition, old);
        }
        View view = getChildAt(position);
        view.setSelected(true);
        mTagAdapter.onSelected(position, view);
        mSelectedPosition = position;
    }
}
