/*
 * Renders each home-page module as a header plus up to six recipe slots. convert first runs
 * initTop, which shows either the module's title icon or a fallback card and stores the header
 * view in ll_topranking_top. For an empty recipe list, convert then hides that header and shrinks
 * the ll_guding block to zero size; otherwise it fills the slots through initFixedRecommendation.
 * Each filled slot gets an image, a title, a paid badge and a click handler from
 * setOnClcickListener, which maps the entry's linked type to a route and, for one type, also sends
 * an analytics event.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.menushare.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FixedRecommendationAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {
    /**
     * Holds the header view of the row most recently bound by initTop. It is shared across rows,
     * so it refers to the current row only from initTop until that convert call ends.
     */
    private RelativeLayout ll_topranking_top;

    public FixedRecommendationAdapter(int layoutResId, List<ModuleInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean item) {
        // initTop must run first, because the empty-list branch below hides ll_topranking_top,
        // which initTop assigns from this same holder.
        initTop(helper, item);
        if (!ListUtils.isEmpty(item.getIndexRecipesList())) {
            initFixedRecommendation(helper, item.getIndexRecipesList(), item);
        } else {
            //没有菜谱直接不显示
            ll_topranking_top.setVisibility(View.GONE);
            // The block is collapsed by giving it 0×0 layout params rather than changing its
            // visibility. initFixedRecommendation sets WRAP_CONTENT and MATCH_PARENT back when a
            // later item has recipes.
            LinearLayout view = helper.getView(R.id.ll_guding);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setLayoutParams(layoutParams);
        }





    }

    /**
     * A non-null, non-empty moduleTitleIcon is loaded into iv_hot and cv_hot is removed; otherwise
     * cv_hot shows and iv_hot is removed. A null title hides the whole header row, while an empty
     * title still shows it.
     */
    private void initTop(BaseViewHolder helper, ModuleInfoBean item) {
        ImageView iv_hot = (ImageView) helper.getView(R.id.iv_hot);
        CardView cv_hot = (CardView) helper.getView(R.id.cv_hot);

        if ((item.getModuleTitleIcon() != null) && !"".equals(item.getModuleTitleIcon())) {
            iv_hot.setVisibility(View.VISIBLE);
            cv_hot.setVisibility(View.GONE);
            // Loading into iv_hot binds the request to that view, so a later bind replaces the
            // earlier icon load on a recycled row.
            Glide.with(getContext()).load(item.getModuleTitleIcon()).into(iv_hot);
        }else {
            cv_hot.setVisibility(View.VISIBLE);
            iv_hot.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_hot, item.getModuleTitle());
        // The header is stored in the field before its visibility is set, so convert can hide it
        // again when the module has no recipes.
        ll_topranking_top = (RelativeLayout) helper.getView(R.id.ll_topranking_top);
        if (item.getModuleTitle() == null) {
            ll_topranking_top.setVisibility(View.GONE);
        } else {
            ll_topranking_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills up to six fixed slots, each guarded by size: slot k is filled only when size > k. With
     * four entries, for example, slots 0 to 3 are filled, ll_three stays at full size, and
     * tv_three_class2 and tv_three_class3 are hidden. Entries past the sixth are ignored.
     */
    private void initFixedRecommendation(BaseViewHolder helper, List<ModuleInfoBean.IndexAppContentListBean> indexAppContentList, ModuleInfoBean item) {
        int size = indexAppContentList.size();
        if (size > 0) {
            // A recycled row may hold an earlier module's collapsed block and hidden views.
            helper.setVisible(R.id.tv_one_class, true);
            helper.setVisible(R.id.rl_one, true);
            LinearLayout guding = helper.getView(R.id.ll_guding);
            ViewGroup.LayoutParams layoutParams = guding.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            guding.setLayoutParams(layoutParams);
            GlideUtil.setGrid(getContext(), indexAppContentList.get(0).getRecipesPic(), (ImageView) helper.getView(R.id.iv_one_class));
            helper.setText(R.id.tv_one_class, "  " + indexAppContentList.get(0).getRecipesName());
            ImageView iv_one_class = (ImageView) helper.getView(R.id.iv_one_class);
            // The linked type becomes a String because setOnClcickListener switches on text; index
            // 0 tells the listener which entry to read when clicked.
            setOnClcickListener(indexAppContentList.get(0).getLinkedType() + "", 0, iv_one_class, indexAppContentList, item);
            // Payment type 0 hides this slot's paid badge; 1 and every other value show it. Slots
            // 1 to 5 repeat this with iv_menu_vip2 to iv_menu_vip6.
            if (indexAppContentList.get(0).getPaymentType() == 0) {
                helper.findView(R.id.iv_menu_vip1).setVisibility(View.GONE);
            }else if (indexAppContentList.get(0).getPaymentType() == 1){
                helper.findView(R.id.iv_menu_vip1).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.iv_menu_vip1).setVisibility(View.VISIBLE);
            }
        } else {

            // Collapses the first slot the same way convert's empty branch does, with zero layout
            // params on ll_guding.
            helper.setVisible(R.id.tv_one_class, false);

            helper.setVisible(R.id.rl_one, false);

            LinearLayout guding = helper.getView(R.id.ll_guding);

            ViewGroup.LayoutParams layoutParams = guding.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;

            guding.setLayoutParams(layoutParams);

        }


        // Slot 1 owns the ll_two row. With two or more entries the row is restored to WRAP_CONTENT
        // height and MATCH_PARENT width; otherwise it is collapsed to 0×0 with its text hidden.
        if (size > 1) {
            helper.setVisible(R.id.tv_two_class1, true);
            helper.setVisible(R.id.ll_two, true);
            LinearLayout ll_two = helper.getView(R.id.ll_two);
            ViewGroup.LayoutParams layoutParams = ll_two.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_two.setLayoutParams(layoutParams);

            GlideUtil.setGrid(getContext(), indexAppContentList.get(1).getRecipesPic(), (ImageView) helper.getView(R.id.iv_two_class1));
            helper.setText(R.id.tv_two_class1, "  " + indexAppContentList.get(1).getRecipesName());
            ImageView iv_two_class1 = helper.getView(R.id.iv_two_class1);
            setOnClcickListener(indexAppContentList.get(1).getLinkedType() + "", 1, iv_two_class1, indexAppContentList, item);
            if (indexAppContentList.get(1).getPaymentType() == 0) {
                helper.findView(R.id.iv_menu_vip2).setVisibility(View.GONE);
            }else if (indexAppContentList.get(1).getPaymentType() == 1){
                helper.findView(R.id.iv_menu_vip2).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.iv_menu_vip2).setVisibility(View.VISIBLE);
            }
        } else {

            helper.setVisible(R.id.tv_two_class1, false);

            helper.setVisible(R.id.ll_two, false);
            LinearLayout ll_two = helper.getView(R.id.ll_two);

            ViewGroup.LayoutParams layoutParams = ll_two.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            ll_two.setLayoutParams(layoutParams);

        }


        // Slot 2 toggles only the tv_two_class2 text and changes no container size.
        if (size > 2) {
            helper.setVisible(R.id.tv_two_class2, true);

            GlideUtil.setGrid(getContext(), indexAppContentList.get(2).getRecipesPic(), (ImageView) helper.getView(R.id.iv_two_class2));
            helper.setText(R.id.tv_two_class2, "  " + indexAppContentList.get(2).getRecipesName());
            ImageView iv_two_class2 = helper.getView(R.id.iv_two_class2);
            setOnClcickListener(indexAppContentList.get(2).getLinkedType() + "", 2, iv_two_class2, indexAppContentList, item);
            if (indexAppContentList.get(2).getPaymentType() == 0) {
                helper.findView(R.id.iv_menu_vip3).setVisibility(View.GONE);
            }else if (indexAppContentList.get(2).getPaymentType() == 1){
                helper.findView(R.id.iv_menu_vip3).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.iv_menu_vip3).setVisibility(View.VISIBLE);
            }
        } else {

            helper.setVisible(R.id.tv_two_class2, false);
        }


        // Slot 3 owns the ll_three row and restores or collapses it the same way slot 1 does
        // ll_two, so with three or fewer entries that row takes no space.
        if (size > 3) {
            helper.setVisible(R.id.tv_three_class1, true);
            helper.setVisible(R.id.ll_three, true);
            LinearLayout ll_three = helper.getView(R.id.ll_three);
            ViewGroup.LayoutParams layoutParams = ll_three.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_three.setLayoutParams(layoutParams);
            GlideUtil.setGrid(getContext(), indexAppContentList.get(3).getRecipesPic(), (ImageView) helper.getView(R.id.iv_three_class1));
            helper.setText(R.id.tv_three_class1, "  " + indexAppContentList.get(3).getRecipesName());
            ImageView iv_three_class1 = helper.getView(R.id.iv_three_class1);
            setOnClcickListener(indexAppContentList.get(3).getLinkedType() + "", 3, iv_three_class1, indexAppContentList, item);
            if (indexAppContentList.get(3).getPaymentType() == 0) {
                helper.findView(R.id.iv_menu_vip4).setVisibility(View.GONE);
            }else if (indexAppContentList.get(3).getPaymentType() == 1){
                helper.findView(R.id.iv_menu_vip4).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.iv_menu_vip4).setVisibility(View.VISIBLE);
            }
        } else {
            //没有菜谱直接不显示
            helper.setVisible(R.id.tv_three_class1, false);

            helper.setVisible(R.id.ll_three, false);

            LinearLayout ll_two = helper.getView(R.id.ll_three);

            ViewGroup.LayoutParams layoutParams = ll_two.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            ll_two.setLayoutParams(layoutParams);
        }


        // Slots 4 and 5, like slot 2, toggle only their text views and leave ll_three's size to
        // slot 3.
        if (size > 4) {
            helper.setVisible(R.id.tv_three_class2, true);
            GlideUtil.setGrid(getContext(), indexAppContentList.get(4).getRecipesPic(), (ImageView) helper.getView(R.id.iv_three_class2));
            helper.setText(R.id.tv_three_class2, "  " + indexAppContentList.get(4).getRecipesName());
            ImageView iv_three_class2 = helper.getView(R.id.iv_three_class2);
            setOnClcickListener(indexAppContentList.get(4).getLinkedType() + "", 4, iv_three_class2, indexAppContentList, item);
            if (indexAppContentList.get(4).getPaymentType() == 0) {
                helper.findView(R.id.iv_menu_vip5).setVisibility(View.GONE);
            }else if (indexAppContentList.get(4).getPaymentType() == 1){
                helper.findView(R.id.iv_menu_vip5).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.iv_menu_vip5).setVisibility(View.VISIBLE);
            }
        } else {
            //没有菜谱直接不显示
            helper.setVisible(R.id.tv_three_class2, false);
        }

        if (size > 5) {
            helper.setVisible(R.id.tv_three_class3, true);

            GlideUtil.setGrid(getContext(), indexAppContentList.get(5).getRecipesPic(), (ImageView) helper.getView(R.id.iv_three_class3));
            helper.setText(R.id.tv_three_class3, "  " + indexAppContentList.get(5).getRecipesName());
            ImageView iv_three_class3 = helper.getView(R.id.iv_three_class3);
            setOnClcickListener(indexAppContentList.get(5).getLinkedType() + "", 5, iv_three_class3, indexAppContentList, item);
            if (indexAppContentList.get(5).getPaymentType() == 0) {
                helper.findView(R.id.iv_menu_vip6).setVisibility(View.GONE);
            }else if (indexAppContentList.get(5).getPaymentType() == 1){
                helper.findView(R.id.iv_menu_vip6).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.iv_menu_vip6).setVisibility(View.VISIBLE);
            }
        } else {
            //没有菜谱直接不显示
            helper.setVisible(R.id.tv_three_class3, false);
        }

    }

    /**
     * Attaches a click handler to one slot view from the entry's linked type, passed as text in
     * id. The type is first mapped to a route code n: "1" gives 2, "2" gives 1 and "3" gives 0.
     * Any other text leaves n at -1, so no case matches and this call attaches no listener.
     */
    private void setOnClcickListener(String id, final int i, View view, List<ModuleInfoBean.IndexAppContentListBean> indexAppContentList, ModuleInfoBean item) {
        int n = -1;
        switch (id) {
            case "1":
                n = 2;

                break;
            case "2":
                n = 1;

                break;
            case "3":
                n = 0;
                break;

        }

        // For example, linked type 2 gives n = 1, so a click opens the category route with the
        // entry's id and with its recipe name as contentType.
        switch (n) {
            case 2:
                // Each lambda captures the list and the slot index i, so the entry is read from
                // indexAppContentList when the click happens, not when the listener is set.
                view.setOnClickListener(v -> {

                    new DefaultUriRequest(view.getContext(), "/menu_newdetail")
                            .putExtra("menu_id", indexAppContentList.get(i).getId())
                            .start();
                });
                break;
            case 1:
                view.setOnClickListener(v -> {
                    new DefaultUriRequest(view.getContext(), "/menu_ categorie")
                            .putExtra("id", indexAppContentList.get(i).getId())
                            .putExtra("contentType", indexAppContentList.get(i).getRecipesName()).start();
                });
                break;
            case 0:
                // Type 3 first records an analytics event with the module's id and title and the
                // recipe's name and id. It then opens the commodity details route with the entry's
                // id.
                view.setOnClickListener(v -> {
                    // JSONObject.put declares JSONException. A failure only prints the stack
                    // trace, and the navigation below still runs because it sits outside the try
                    // block.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("活动id", item.getId());
                        jsonObject.put("活动名称", item.getModuleTitle());
                        jsonObject.put("菜谱名称", indexAppContentList.get(i).getRecipesName());
                        jsonObject.put("菜谱id", indexAppContentList.get(i).getId());
                        ZhugeSDK.getInstance().track(getContext(), "菜谱首页-活动模块点击推荐菜谱", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", indexAppContentList.get(i).getId()).start();
                });
                break;
        }

    }
}
