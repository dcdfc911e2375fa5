/*
 * Renders up to four membership cards in a RecyclerView, each from a single item layout that holds
 * two alternative panels. One panel is for a card the user already holds, the other for a card not
 * yet opened. setData copies the card beans into the adapter's own list and triggers a full
 * refresh. onBindViewHolder sizes the card from the screen width, picks a panel from the card's
 * open flag, and styles it from the card level (1 to 4). It then fills in name, growth progress
 * and dates, and wires both action buttons to start BugVipActivity. itemWidth and ratio are read
 * on every bind, so changes to them show only after the items are bound again.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.CardListBean;
import com.fenvitec.dwxc.unionmembers.ui.BugVipActivity;

import java.util.ArrayList;
import java.util.List;

public class RvCardAdapter extends RecyclerView.Adapter<RvCardAdapter.MyViewHolder> {
    /**
     * Used both to load drawables and colors during binding and to start BugVipActivity from the
     * button click listeners.
     */
    private Context context;
    /**
     * Owned by the adapter; setData copies the caller's element references into it, so later
     * changes to the caller's list do not reach the adapter until setData is called again.
     */
    private List<CardListBean> list = new ArrayList<>();
    /**
     * Fraction of the screen width given to each card; the default 1 makes the card as wide as the
     * screen.
     */
    private float itemWidth = 1;
    /**
     * Card height as a fraction of its width; with the default 0.5 a 1080 px wide card becomes 540
     * px tall.
     */
    private float ratio = 0.5f;
    /**
     * Fetched once in the constructor and read for widthPixels on every bind.
     */
    private DisplayMetrics displayMetrics;

    public RvCardAdapter(Context context) {
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Clears first and then adds, so the list is never merged with old data; a null argument would
     * fail in addAll after the list has already been emptied.
     */
    public void setData(List<CardListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // A full refresh, because the whole content is replaced rather than single items being
        // inserted or removed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the root's layout params are built for it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_rv, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.mLlCardBg.getLayoutParams();
        // The product is truncated toward zero; for example 1080 px times an itemWidth of 0.9
        // gives 972.
        layoutParams.width = (int) (displayMetrics.widthPixels * itemWidth);
        // Height derives from the already truncated width, so with ratio 0.5 the 972 px card
        // becomes 486 px tall.
        layoutParams.height = (int) (layoutParams.width * ratio);
        CardListBean cardListBean = list.get(position);
        // An open flag of 0 selects the held-card panel; every other value selects the
        // not-yet-opened panel.
        int openFlag = cardListBean.getOpenFlag();
        int cardLevel = cardListBean.getCardLevel();
        String cardName = cardListBean.getCardName();
        if (openFlag == 0) {
            // Both panels have their visibility set on each bind because holders are recycled, and
            // a holder may still show the other panel from its previous card.
            holder.mRlElseVip.setVisibility(View.GONE);
            holder.mRlUserVip.setVisibility(View.VISIBLE);
            // An expire flag of 0 shows the past marker; in both branches the renew button is
            // visible with the same text, so only the marker differs.
            if (cardListBean.getExpireFlag() == 0) {
                holder.mTvPast.setVisibility(View.VISIBLE);
                holder.mTvVipOpenU.setVisibility(View.VISIBLE);
                holder.mTvVipOpenU.setText("立即续费");
            } else {
                holder.mTvVipOpenU.setVisibility(View.VISIBLE);
                holder.mTvVipOpenU.setText("立即续费");
                holder.mTvPast.setVisibility(View.GONE);
            }
            // The card level picks the background, badge, button style, text color and progress
            // drawable. A level outside 1 to 4 matches no branch, so a recycled holder keeps the
            // styling of whatever card it last showed.
            if (cardLevel == 1) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_pt, null));
                holder.mTvVipNameU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvVipBgU.setText("VIP1");
                holder.mTvVipBgU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_pt, null));
                holder.mTvVipOpenU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open, null));
                holder.mTvEndTimeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvGrowCodeCurrentU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvGrowCodeEndU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvOpenTimeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvRemainTimeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvCardCodeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mSeekbarU.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_pt, null));
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_pt, null));
                holder.mTvVipNameU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvVipBgU.setText("VIP1");
                holder.mTvVipBgU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_pt, null));
                holder.mTvVipOpenU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open, null));
                holder.mTvEndTimeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvGrowCodeCurrentU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvGrowCodeEndU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvOpenTimeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvRemainTimeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvCardCodeU.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mSeekbarU.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_pt, null));
            } else if (cardLevel == 2) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_y, null));
                holder.mTvVipNameU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvVipBgU.setText("VIP2");
                holder.mTvVipBgU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_y, null));
                holder.mTvVipOpenU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_y, null));
                holder.mTvEndTimeU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvGrowCodeCurrentU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvGrowCodeEndU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvOpenTimeU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvRemainTimeU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvCardCodeU.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mSeekbarU.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_y, null));
            } else if (cardLevel == 3) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_j, null));
                holder.mTvVipNameU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvVipBgU.setText("VIP3");
                holder.mTvVipBgU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_j, null));
                holder.mTvVipOpenU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_j, null));
                holder.mTvEndTimeU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvGrowCodeCurrentU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvGrowCodeEndU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvOpenTimeU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvRemainTimeU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvCardCodeU.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mSeekbarU.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_j, null));
            } else if (cardLevel == 4) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_z, null));
                holder.mTvVipNameU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvVipBgU.setText("VIP4");
                holder.mTvVipBgU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_z, null));
                holder.mTvVipOpenU.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_z, null));
                holder.mTvEndTimeU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvGrowCodeCurrentU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvGrowCodeEndU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvOpenTimeU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvRemainTimeU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvCardCodeU.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mSeekbarU.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_z, null));
            }
            // Text and progress are filled after the level styling, and they are set for every
            // level, including unmatched ones.
            holder.mTvVipNameU.setText(cardName);
            // Concatenation with an empty string turns the value into text, so setText receives a
            // CharSequence.
            holder.mTvGrowCodeCurrentU.setText(cardListBean.getGrowth() + "");
            holder.mTvGrowCodeEndU.setText("/" + cardListBean.getNeedGrowth());
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max. With an old max of 100, growth 300 and need 500, setting progress first
            // would store 100.
            holder.mSeekbarU.setMax(cardListBean.getNeedGrowth());
            holder.mSeekbarU.setProgress(cardListBean.getGrowth());
            holder.mTvOpenTimeU.setText("开通日期：" + cardListBean.getOpenTime());
            holder.mTvEndTimeU.setText("到期日期：" + cardListBean.getExpireTime());
            // Concatenation turns the card number into text, the same way the growth value is
            // handled.
            holder.mTvCardCodeU.setText(cardListBean.getCardNo() + "");
            // The remaining day count comes straight from the bean and is not computed here from
            // the open or expiry dates.
            holder.mTvRemainTimeU.setText("还有" + cardListBean.getEffectiveDays() + "天到期");
        } else {
            // This is the mirror of the held-card branch: the not-yet-opened panel is shown and
            // the held-card panel is hidden.
            holder.mRlElseVip.setVisibility(View.VISIBLE);
            holder.mRlUserVip.setVisibility(View.GONE);
            // The open button always gets the same label, whatever the card level.
            holder.mTvVipOpen.setText("立即开通");
            // This is the same level-to-style mapping as the held-card branch, applied to the
            // not-yet-opened panel's views instead of the ones with the U suffix. Unmatched levels
            // again leave the earlier styling in place.
            if (cardLevel == 1) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_pt, null));
                holder.mTvVipName.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvVipBg.setText("VIP1");
                holder.mTvVipBg.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_pt, null));
                holder.mTvVipOpen.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open, null));
                holder.mTvDescribe.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvGrowCodeCurrent.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mTvGrowCodeEnd.setTextColor(context.getResources().getColor(R.color.color_74533B));
                holder.mSeekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_pt, null));
            } else if (cardLevel == 2) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_y, null));
                holder.mTvVipName.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvVipBg.setText("VIP2");
                holder.mTvVipBg.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_y, null));
                holder.mTvVipOpen.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_y, null));
                holder.mTvDescribe.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvGrowCodeCurrent.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mTvGrowCodeEnd.setTextColor(context.getResources().getColor(R.color.color_70737C));
                holder.mSeekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_y, null));
            } else if (cardLevel == 3) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_j, null));
                holder.mTvVipName.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvVipBg.setText("VIP3");
                holder.mTvVipBg.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_j, null));
                holder.mTvVipOpen.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_j, null));
                holder.mTvDescribe.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvGrowCodeCurrent.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mTvGrowCodeEnd.setTextColor(context.getResources().getColor(R.color.color_7E624A));
                holder.mSeekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_j, null));
            } else if (cardLevel == 4) {
                holder.mLlCardBg.setBackground(context.getResources().getDrawable(R.drawable.card_bg_z, null));
                holder.mTvVipName.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvVipBg.setText("VIP4");
                holder.mTvVipBg.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_z, null));
                holder.mTvVipOpen.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_once_open_z, null));
                holder.mTvDescribe.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvGrowCodeCurrent.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mTvGrowCodeEnd.setTextColor(context.getResources().getColor(R.color.color_475882));
                holder.mSeekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_progress_z, null));
            }
            holder.mTvVipName.setText(cardName);
            // The description is built from the card's month amount and month integral values
            // joined into one string.
            holder.mTvDescribe.setText("年卡仅" + cardListBean.getMonthAmount() + "元/" + cardListBean.getMonthIntegral() + "积分");
            holder.mTvGrowCodeCurrent.setText(cardListBean.getGrowth() + "");
            holder.mTvGrowCodeEnd.setText("/" + cardListBean.getNeedGrowth());
            // As in the held-card branch, the max comes before the progress so the new growth
            // value is not clamped by a smaller max left from a recycled card.
            holder.mSeekbar.setMax(cardListBean.getNeedGrowth());
            holder.mSeekbar.setProgress(cardListBean.getGrowth());
        }
        // Both buttons get a listener on every bind, whichever panel is visible. Each new listener
        // replaces the previous one on that view. A click starts BugVipActivity with the adapter's
        // context and passes no card data.
        holder.mTvVipOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BugVipActivity.start(context);
            }
        });
        holder.mTvVipOpenU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BugVipActivity.start(context);
            }
        });
    }

    /**
     * Only the reported count is capped; setData still stores every card. With six cards the count
     * is 4, so positions 4 and 5 are never bound.
     */
    @Override
    public int getItemCount() {
        // at most four cards are shown
        if (list.size()>4){
            return 4;
        }else {
            return list.size();
        }
    }

    public float getItemWidth() {
        return itemWidth;
    }

    /**
     * Does not notify the adapter; cards already on screen keep their size until they are bound
     * again, for example after setData.
     */
    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * Like setItemWidth, this triggers no refresh. The value is a height-to-width factor applied
     * to the width already computed from itemWidth.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets properties.
     * Fields ending in U belong to the held-card panel, fields without the suffix to the
     * not-yet-opened panel, and mLlCardBg is the card background both share.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvVipName, mTvVipBg, mTvDescribe, mTvGrowCode, mTvCardCodeU;
        TextView mTvGrowCodeCurrent, mTvGrowCodeEnd;
        LinearLayout mLlCode;
        TextView mTvVipOpen;
        ProgressBar mSeekbar;
        RelativeLayout mRlElseVip;
        TextView mTvVipNameU, mTvVipBgU, mTvPast, mTvEndTimeU, mTvGrowCodeEndU;
        TextView mTvGrowCodeCurrentU, mTvOpenTimeU, mTvRemainTimeU;
        LinearLayout mLlCodeU;
        TextView mTvVipOpenU;
        ProgressBar mSeekbarU;
        RelativeLayout mRlUserVip;
        LinearLayout mLlCardBg;


        /**
         * Each lookup searches the inflated item_card_rv view tree by its id. The results are kept
         * for the holder's lifetime and reused on every bind of a recycled holder.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvVipName = itemView.findViewById(R.id.tv_vip_name);
            mTvVipBg = itemView.findViewById(R.id.tv_vip_bg);
            mTvDescribe = itemView.findViewById(R.id.tv_describe);
            mTvGrowCode = itemView.findViewById(R.id.tv_grow_code);
            mTvCardCodeU = itemView.findViewById(R.id.tv_card_code_u);

            mTvGrowCodeCurrent = itemView.findViewById(R.id.tv_grow_code_current);
            mTvGrowCodeEnd = itemView.findViewById(R.id.tv_grow_code_end);
            mLlCode = itemView.findViewById(R.id.ll_code);
            mTvVipOpen = itemView.findViewById(R.id.tv_vip_open);

            // The progress view is held as a ProgressBar, which is enough for the setMax,
            // setProgress and setProgressDrawable calls made during binding.
            mSeekbar = itemView.findViewById(R.id.progressbar);

            mRlElseVip = itemView.findViewById(R.id.rl_else_vip);

            // This group of lookups collects the held-card panel's views, which onBindViewHolder
            // fills only when the open flag is 0.
            mTvVipNameU = itemView.findViewById(R.id.tv_vip_name_u);
            mTvVipBgU = itemView.findViewById(R.id.tv_vip_bg_u);
            mTvPast = itemView.findViewById(R.id.tv_past);
            mTvEndTimeU = itemView.findViewById(R.id.tv_end_time_u);
            mTvGrowCodeEndU = itemView.findViewById(R.id.tv_grow_code_end_u);

            mTvGrowCodeCurrentU = itemView.findViewById(R.id.tv_grow_code_current_u);
            mTvOpenTimeU = itemView.findViewById(R.id.tv_open_time_u);
            mTvRemainTimeU = itemView.findViewById(R.id.tv_remain_time_u);
            mLlCodeU = itemView.findViewById(R.id.ll_code_u);
            mTvVipOpenU = itemView.findViewById(R.id.tv_vip_open_u);

            mSeekbarU = itemView.findViewById(R.id.progressbar_u);

            mRlUserVip = itemView.findViewById(R.id.rl_user_vip);

            // The background container is resized and restyled on every bind, whichever panel is
            // visible.
            mLlCardBg = itemView.findViewById(R.id.ll_card_bg);
        }
    }
}
