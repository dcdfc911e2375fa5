/*
 * Edits a list of accessory entries, each row holding a name, a numeric count and a unit in three
 * text fields. Binding fills the fields from the bean, then attaches watchers that copy every edit
 * back into the bean at the row's adapter position; the add and delete icons change the list and
 * redraw it.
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

public class ReadyAccessAdapter extends BaseQuickAdapter<QueryRmsRecipesTempNameBean.AccessoriesListBean, BaseViewHolder> implements DraggableModule {
    public ReadyAccessAdapter(List<QueryRmsRecipesTempNameBean.AccessoriesListBean> data) {
        super(R.layout.item_accessories_ready_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QueryRmsRecipesTempNameBean.AccessoriesListBean item) {
        // Watchers are added on each bind and never removed, so keeping this holder out of the
        // recycle pool stops them from firing for another row.
        baseViewHolder.setIsRecyclable(false);//禁止复用该item
        ImageView addIv = baseViewHolder.findView(R.id.ready_add_iv);
        ImageView deleteIv = baseViewHolder.findView(R.id.ready_delete_iv);

        EditText left_et = baseViewHolder.findView(R.id.left_et);
        EditText centerEt = baseViewHolder.findView(R.id.center_et);
        EditText right_et = baseViewHolder.findView(R.id.right_et);
        // The first row has no delete icon, so the list cannot be emptied from the UI.
        baseViewHolder.setVisible(R.id.ready_delete_iv, (baseViewHolder.getLayoutPosition() == 0 ? false : true));

        // Each bind stamps type "2" and a 1-based sort from the adapter position, so after a
        // delete and redraw the third visible row gets sort 3.
        getData().get(baseViewHolder.getAdapterPosition()).setType("2");
        getData().get(baseViewHolder.getAdapterPosition()).setSort(baseViewHolder.getAdapterPosition() + 1);

        left_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = left_et.getText().toString();
                // When the filter changes the text, setText fires this watcher again, but that
                // second pass sees equal text and stops.
                String str = NewSendMenuActivity.stringFilter1(editable);
                if (!editable.equals(str)) {
                    left_et.setText(str);
                    //设置新的光标所在位置
                    left_et.setSelection(str.length());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        right_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = right_et.getText().toString();
                String str = NewSendMenuActivity.stringFilter1(editable);
                if (!editable.equals(str)) {
                    right_et.setText(str);
                    //设置新的光标所在位置
                    right_et.setSelection(str.length());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A null name clears the field and a null unit defaults to "克", while an empty non-null
        // value leaves the field as it is. These fills run before the storing watchers below are
        // attached, so they do not write back into the bean.
        if (item.getName() == null) {
            left_et.setText("");
        } else {
            if (!TextUtils.isEmpty(item.getName())) {
                left_et.setText(item.getName());
            }
        }
        if (item.getUnitName() == null) {
            right_et.setText("克");
        } else {
            if (!TextUtils.isEmpty(item.getUnitName())) {
                right_et.setText(item.getUnitName());
            }

        }
        // A count of 0 shows a blank field, so zero and no count look the same; 2.5 shows as
        // "2.5".
        if (item.getUnitCount() != 0) {
            centerEt.setText(item.getUnitCount() + "");
        } else {
            centerEt.setText("");
        }


        //添加，删除
        addIv.setOnClickListener(v -> {
            // The new bean has a null name and unit, so the added row appears with an empty name
            // and the unit "克".
            getData().add(new QueryRmsRecipesTempNameBean.AccessoriesListBean());
            notifyDataSetChanged();
        });
        deleteIv.setOnClickListener(v -> {
            // The row is removed at the layout position read at tap time, then every row is
            // redrawn so sort values and delete icons are recomputed.
            getData().remove(baseViewHolder.getLayoutPosition());
            notifyDataSetChanged();
        });
        //左边食材名称输入事件处理
        left_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean is looked up by adapter position when the text changes, so edits land
                // on the row's current slot.
                getData().get(baseViewHolder.getAdapterPosition()).setName(s.toString());
            }
        });



        //中间数量输入事件处理
        centerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field keeps the previous count instead of resetting it to 0.
                // Non-empty text that does not parse as a double also keeps the previous count.
                if (s.length() > 0) {
                    try {
                        // Each change reparses the whole field, so typing "1.5" stores 1.0, then
                        // 1.0 again for "1.", then 1.5.
                        getData().get(baseViewHolder.getAdapterPosition()).setUnitCount(Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        // partial entry such as "." or "-"; keep the previous count
                    }
                }

            }
        });



        //右边单位食材输入事件处理
        right_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unit text is stored as typed, so clearing the field stores an empty string
                // rather than the default unit.
                getData().get(baseViewHolder.getAdapterPosition()).setUnitName(s.toString());
            }
        });

    }

    // 每个位置使用独立的视图类型
    @Override
    public int getItemViewType(int position) {
        // Since no two positions share a type, RecyclerView never binds a holder made for one
        // position to another.
        return position;
    }
}
