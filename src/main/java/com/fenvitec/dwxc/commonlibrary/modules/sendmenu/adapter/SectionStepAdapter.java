/*
 * Shows recipe steps as a sectioned list. Header rows hold a step number text, and data rows hold
 * a CreateStepBean with an optional photo and an optional description field. An edit flag, set
 * through setEidt, decides on each bind whether the reduce and long icons appear. Typing a
 * description writes into the bean of the row at its current adapter position. Each bind removes
 * the holder's earlier watcher, kept as a view tag, and attaches a new one. Rows can be dragged
 * through DraggableModule.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateStepBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.MySection;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SectionStepAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> implements DraggableModule {
    /**
     * Edit mode. Changing it through setEidt shows nothing until rows are bound again, because
     * that method does not refresh the list.
     */
    private boolean isEdit;

    public SectionStepAdapter(List<MySection> data) {
        // The first layout is used for header rows and the second for step rows.
        super(R.layout.item_create_step_head_layout, R.layout.item_create_step_layout, data);
    }

    public void setEidt(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        // A header whose object is not a String is left as it is, with no text or icon change.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.step_num_tv, (String) item.getObject());
            ImageView step_reduce_iv = helper.getView(R.id.step_reduce_iv);
            // In edit mode every header except the one at adapter position 0 shows its reduce
            // icon. Position 0 keeps the icon's space as INVISIBLE, and outside edit mode the icon
            // is GONE and takes no space.
            if (isEdit) {
                if (helper.getAdapterPosition() != 0) {
                    step_reduce_iv.setVisibility(View.VISIBLE);
                } else {
                    step_reduce_iv.setVisibility(View.INVISIBLE);
                }
            } else {
                step_reduce_iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, MySection item) {
        // Data rows are expected to hold a CreateStepBean, and any other object makes this cast
        // throw.
        CreateStepBean createStepBean = (CreateStepBean) item.getObject();
        ImageView step_img_iv = baseViewHolder.getView(R.id.step_img_iv);
        ImageView camera_iv = baseViewHolder.getView(R.id.camera_iv);
        TextView tip_tv = baseViewHolder.getView(R.id.tip_tv);
        EditText step_et = baseViewHolder.getView(R.id.step_et);
        ImageView step_reduce_iv = baseViewHolder.getView(R.id.step_reduce_iv);
        ImageView step_long_iv = baseViewHolder.getView(R.id.step_long_iv);
        // Until an image is set, the camera icon and tip stand in for the photo. Once it is set,
        // the photo is loaded into step_img_iv through GlideUtil.
        if (!createStepBean.isSet()) {
            camera_iv.setVisibility(View.VISIBLE);
            tip_tv.setVisibility(View.VISIBLE);
            step_img_iv.setVisibility(View.GONE);
        } else {
            camera_iv.setVisibility(View.GONE);
            tip_tv.setVisibility(View.GONE);
            step_img_iv.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), createStepBean.getStepImg(), step_img_iv);

        }
        // In edit mode the reduce icon is shown from adapter position 1 onward, and is only held
        // INVISIBLE at position 0.
        if (isEdit) {
            if (baseViewHolder.getAdapterPosition() < 1) {
                step_reduce_iv.setVisibility(View.INVISIBLE);
            } else {
                step_reduce_iv.setVisibility(View.VISIBLE);
            }
            step_long_iv.setVisibility(View.VISIBLE);
        } else {
            step_reduce_iv.setVisibility(View.GONE);
            step_long_iv.setVisibility(View.GONE);
        }
        // The description field appears only for beans flagged by isDes. An empty description sets
        // the field to "" so text from an earlier bind does not stay.
        if (!createStepBean.isDes()) {
            step_et.setVisibility(View.GONE);
        } else {
            step_et.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(createStepBean.getStepDes())) {
                step_et.setText(createStepBean.getStepDes());
            } else {
                step_et.setText("");
            }
        }
        // The watcher this holder got at its previous bind is removed first.
        Object oldWatcher = step_et.getTag(R.id.step_et);
        if (oldWatcher instanceof TextWatcher) {
            step_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks up the row when the edit happens, so a row that has moved still writes
                // into its own bean. The bean is then set back on its section.
                CreateStepBean createStepBean = (CreateStepBean) getData().get(baseViewHolder.getAdapterPosition()).getObject();
                createStepBean.setStepDes(s.toString());
                MySection mySection = getData().get(baseViewHolder.getAdapterPosition());
                mySection.setObject(createStepBean);
            }
        };
        step_et.addTextChangedListener(watcher);
        // The tag key is the field's own id, and the next bind reads it under that key to remove
        // this watcher.
        step_et.setTag(R.id.step_et, watcher);
    }
}
