/*
 * Binds each reserved-activity bean to a list row. The cover is loaded through Glide, with the
 * default_square drawable shown while loading and on failure. Name and store text are set, and the
 * bean's date list is shown in a nested horizontal RecyclerView. The first date entry decides
 * whether the separate stime ~ etime line is shown. The booking button's background and label are
 * chosen from isPurchase first and isOverdue second.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.WholeReservedQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class EventsExperienceAdapter extends BaseQuickAdapter<WholeReservedQueryBean, BaseViewHolder> {

    private SimpleDateFormat simpleDateFormat;


    public EventsExperienceAdapter(int layoutResId, @Nullable List<WholeReservedQueryBean> data) {
        super(layoutResId, data);
        simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeReservedQueryBean item) {

        Glide.with(getContext()).load(item.getActivityCover())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image_coverPicture));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_storeName, item.getStoreName());
        helper.setVisible(R.id.tv_vip, false);
        RecyclerView rv_time = helper.getView(R.id.rv_time);
        // A new LinearLayoutManager and ServiceTypeAdapter are created on every bind, so a
        // recycled row's nested date list is replaced rather than updated.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_time.setLayoutManager(linearLayoutManager);
        ServiceTypeAdapter serviceTypeAdapter = new ServiceTypeAdapter(R.layout.item_course_details_time, item.getDateList());
        // The date list must hold at least one entry. If the first entry contains "~" it already
        // carries a range, so tv_time is hidden. Otherwise tv_time shows the start and end times,
        // e.g. stime 09:00 and etime 11:00 give "09:00 ~ 11:00".
        String s = item.getDateList().get(0);
        if (s.contains("~")) {
            helper.setGone(R.id.tv_time, true);
        } else {
            helper.setGone(R.id.tv_time, false);
            helper.setText(R.id.tv_time, item.getStime() + " ~ " + item.getEtime());
        }
        rv_time.setAdapter(serviceTypeAdapter);
        if (item.getDateList().size() > 4) {
            String date = item.getDateList().get(3);

        }
        // isPurchase takes priority: any nonzero value shows "已预约" (booked) on R.color.hui
        // whatever isOverdue holds. Only when isPurchase is 0 does isOverdue decide: 1 shows "已截止"
        // (closed), 2 shows "已约满" (full), and any other value shows "立即报名" (sign up) on
        // R.color.hong.
        int huiColor = getContext().getResources().getColor(R.color.hui);
        if (item.getIsPurchase() != 0) {
            helper.setBackgroundColor(R.id.tv_toPlay, huiColor);
            helper.setText(R.id.tv_toPlay2, "已预约");
        } else {
            if (item.getIsOverdue() == 1) {
                helper.setBackgroundColor(R.id.tv_toPlay, huiColor);
                helper.setText(R.id.tv_toPlay2, "已截止");
            } else if (item.getIsOverdue() == 2) {
                helper.setBackgroundColor(R.id.tv_toPlay, huiColor);
                helper.setText(R.id.tv_toPlay2, "已约满");
            } else {
                int hongColor = getContext().getResources().getColor(R.color.hong);
                helper.setBackgroundColor(R.id.tv_toPlay, hongColor);
                helper.setText(R.id.tv_toPlay2, "立即报名");
            }
        }

        }
    }
