/*
 * Binds each ingredient row of an editable recipe list to a name, amount and unit field, plus add
 * and delete icons. Edits are written into the bean at the row's current adapter position in
 * getData(). The adapter implements DraggableModule, so rows can be reordered by dragging. Each
 * bind marks the bean as type "0", the value that sets these rows apart from the condiment rows,
 * and stores a 1-based sort from the row's position. Name and unit text passes through
 * NewSendMenuActivity.stringFilter1. Add and delete change the list and then rebind all rows.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRmsRecipesTempNameBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReadyFoodAdapter extends BaseQuickAdapter<QueryRmsRecipesTempNameBean.IngredientsListBean, BaseViewHolder> implements DraggableModule {

    public ReadyFoodAdapter(List<QueryRmsRecipesTempNameBean.IngredientsListBean> data) {
        super(R.layout.item_food_ready_layout, data);
        // With first-only animation, an item's entry animation runs only the first time it
        // appears, not on every rebind.
        setAnimationEnable(true);
        setAnimationFirstOnly(true);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QueryRmsRecipesTempNameBean.IngredientsListBean item) {
        // The holder is kept out of RecyclerView's recycled pool while this flag is set.
        baseViewHolder.setIsRecyclable(false);
        ImageView ready_add_iv = baseViewHolder.findView(R.id.ready_add_iv);
        ImageView ready_delete_iv = baseViewHolder.findView(R.id.ready_delete_iv);
        EditText left_et=baseViewHolder.findView(R.id.left_et);
        EditText centerEt = baseViewHolder.findView(R.id.center_et);
        EditText right_et = baseViewHolder.findView(R.id.right_et);
        // The row at layout position 0 has no visible delete icon, so at least that row stays in
        // place through these buttons.
        baseViewHolder.setVisible(R.id.ready_delete_iv, baseViewHolder.getLayoutPosition() != 0);
        // When stringFilter1 changes the name text, the field is rewritten and the cursor is put
        // at the end. The rewrite runs this watcher once more on the filtered text, and it ends
        // when the filter returns the text unchanged.
        left_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = left_et.getText().toString();
                String str = NewSendMenuActivity.stringFilter1(editable.toString());
                if (!editable.equals(str)) {
                    left_et.setText(str);
                    //设置新的光标所在位置
                    left_et.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The unit field uses the same filter-and-rewrite step.
        right_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = right_et.getText().toString();
                String str = NewSendMenuActivity.stringFilter1(editable.toString());
                if (!editable.equals(str)) {
                    right_et.setText(str);
                    //设置新的光标所在位置
                    right_et.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A null name empties the field, and only a non-empty name is shown. These values are set
        // after the filter watchers exist, so loaded text is filtered as well.
        if (item.getName() != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                left_et.setText(item.getName());
            }
        } else {
            left_et.setText("");
        }
        // A missing unit shows the fixed default unit string. An empty, non-null unit leaves the
        // field's current text.
        if (item.getUnitName() != null) {
            if (!TextUtils.isEmpty(item.getUnitName())) {
                right_et.setText(item.getUnitName() + "");
            }
        } else {
            right_et.setText("克");
        }
        // A count of 0 is shown as blank. Otherwise the number is turned into text by
        // concatenation, for example 2.5 as "2.5".
        if (item.getUnitCount() != 0) {
            centerEt.setText(item.getUnitCount() + "");
        } else {
            centerEt.setText("");
        }


        // Adds an empty ingredient bean at the end. It gets its type and sort when its row is
        // bound.
        ready_add_iv.setOnClickListener(v -> {
            getData().add(new QueryRmsRecipesTempNameBean.IngredientsListBean());
            notifyDataSetChanged();
        });
        // Deletes the bean at this holder's layout position, and the full rebind then renumbers
        // sort for the rows that follow.
        ready_delete_iv.setOnClickListener(v -> {
            getData().remove(baseViewHolder.getLayoutPosition());
            notifyDataSetChanged();
        });
        // Runs on every bind, so a row now at adapter position 0 gets sort 1 even if it had a
        // different number before a drag or delete.
        getData().get(baseViewHolder.getAdapterPosition()).setType("0");
        getData().get(baseViewHolder.getAdapterPosition()).setSort(baseViewHolder.getAdapterPosition() + 1);
        // Stores the name text in the bean found by the holder's adapter position at the time of
        // the edit.
        left_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(baseViewHolder.getAdapterPosition()).setName(s.toString());
            }
        });
        centerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or unparseable field stores a count of 0.
                if (s.length() > 0) {
                    // For example, "3." is stored as 3.0 and "-" falls into the catch and stores
                    // 0.
                    try {
                        getData().get(baseViewHolder.getAdapterPosition()).setUnitCount(Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        getData().get(baseViewHolder.getAdapterPosition()).setUnitCount(0d);
                    }
                } else {
                    getData().get(baseViewHolder.getAdapterPosition()).setUnitCount(0d);
                }
            }
        });
        // Stores the unit text in the row's bean in the same way as the name.
        right_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(baseViewHolder.getAdapterPosition()).setUnitName(s.toString());
            }
        });
    }
    /**
     * Giving every position a distinct view type keeps RecyclerView from reusing one row's holder
     * for another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
