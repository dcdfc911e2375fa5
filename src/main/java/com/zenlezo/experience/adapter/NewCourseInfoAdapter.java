/*
 * Binds course news rows with a cover image, name, an optional class-type tag, store name,
 * reservation count and a nested vertical list of time slots. The slots come from splitting one
 * comma-separated string. Each bind builds a new layout manager and a new ServiceTypeAdapter for
 * the nested list, so its content always matches the bean just bound.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.CourseQueryBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewCourseInfoAdapter  extends BaseQuickAdapter<CourseQueryBean.CourseNewsBean, BaseViewHolder> {

    private SimpleDateFormat simpleDateFormat ;

    public NewCourseInfoAdapter(int layoutResId, List<CourseQueryBean.CourseNewsBean> data) {
        super(layoutResId, data);
        this.simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CourseQueryBean.CourseNewsBean bean) {
        Glide.with(getContext())
                .load(bean.getCoverPicture())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) viewHolder.getView(R.id.image_coverPicture));

        viewHolder.setText(R.id.tv_name, bean.getName());

        // A null or empty class type hides the tag view. Otherwise the tag is shown and the text
        // goes into tv_type.
        if (bean.getClassType() == null || "".equals(bean.getClassType())) {
            viewHolder.setGone(R.id.tv_vip, true);
        }else {
            viewHolder.setGone(R.id.tv_vip, false);
            viewHolder.setText(R.id.tv_type, bean.getClassType());
        }
        viewHolder.setText(R.id.tv_storeName, bean.getStoreName());
        // The count is followed by a person suffix, so 12 becomes "12人".
        viewHolder.setText(R.id.tv_userName, bean.getReserveNum() +"人");

        RecyclerView rv_time = viewHolder.getView(R.id.rv_time);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_time.setLayoutManager(linearLayoutManager);

        // String.split drops trailing empty parts, so "10:00,14:00," yields two slots. An empty
        // string yields one empty slot.
        String[] split = bean.getTimeList().split(",");
        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < split.length; i++) {
            stringList.add(split[i]);
        }
        ServiceTypeAdapter typeAdapter = new ServiceTypeAdapter(R.layout.item_course_details_time, stringList);
        rv_time.setAdapter(typeAdapter);
    }
}
