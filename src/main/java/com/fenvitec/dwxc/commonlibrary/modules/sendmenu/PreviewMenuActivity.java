/*
 * Shows a read-only preview of a recipe draft passed in through the Intent, then sends it to the
 * view model as a new recipe or as an update. initData copies the NewCreateMenuBean's cover,
 * labels, ingredients, two kinds of steps and tips into YuLan display beans held in lists that
 * back the adapters built in initView. initListener then wires back navigation, tip clicks,
 * big-picture galleries for both step lists, and the send button. The send button picks create or
 * update from the "menu_id" extra and closes the screen when the view model reports success.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.YuLanIngredientsListAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.YuLanNewIngredientsReadyAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.YuLanNewStepsAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.YuLanTipsAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.YuLanRecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.vm.SendMenuVM;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPicBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPictureActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi.XiaoTieShiLookStudyVedioActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi.XiaoTieShiPdfAndImageActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UIUtils;
import com.fenvitec.dwxc.commonlibrary.widget.video.MenuVideo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PreviewMenuActivity extends BaseMVVMActivity<SendMenuVM> {
    /**
     * These lists are the live backing lists handed to the three ingredient adapters in initView.
     * initData only appends to them and then notifies, so they must not be reassigned once the
     * adapters exist.
     */
    private ArrayList<YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> zhuLiaoList, fuLiaoList, tiaoLiaoList;
    /**
     * contentListBeanXList backs the preparation adapter. foodPreparationStepListBeans is the
     * converted list that the preparation gallery listener walks. It is assigned only when the
     * bean carries a preparation step list.
     */
    private ArrayList<YuLanRecipesInfoDetailBean.FoodPreparationStepListBean> contentListBeanXList, foodPreparationStepListBeans;
    /**
     * Backs newStepsAdapter and is walked again by its click listener to build the flat gallery
     * list, so both see the same order.
     */
    private ArrayList<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> stepsList;
    private ImageView cover_iv;
    private YuLanIngredientsListAdapter ingredientsListAdapter1;
    private YuLanIngredientsListAdapter ingredientsListAdapter2;
    private YuLanIngredientsListAdapter ingredientsListAdapter3;
    private YuLanNewStepsAdapter newStepsAdapter;
    private YuLanNewIngredientsReadyAdapter readyAdapter;
    private MenuVideo jz_video;
    private TextView menu_name_tv, menu_explain_tv, diffic_degree_tv, appoint_time_tv, people_num_tv;
    //小贴士
    private TextView small_tip_tv;
    private YuLanTipsAdapter tipsAdapter;
    private RecyclerView rv_menu_xiaotieshi;
    /**
     * Tip rows shown by tipsAdapter. The tip click listener indexes this list by adapter position,
     * so it must stay in the same order as the adapter.
     */
    private ArrayList<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> arrayList;
    /**
     * Set in initData and read in initListener to build the bean passed to the gallery, so
     * initData has to run first.
     */
    private NewCreateMenuBean.GraphicStepDtoBean graphicStepDto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_menu;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The order matters: initData fills graphicStepDto and the lists that the listeners
        // registered in initListener read.
        initData();
        initListener();
    }

    /**
     * Deserialized from the Intent in initData. It is displayed here and later sent unchanged to
     * the view model, apart from the id set before an update.
     */
    private NewCreateMenuBean createMenuBean;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.author_name_tv)).setText(SharedPreUtils.getInstance().getString("UserName", ""));
        ((TextView) findViewById(R.id.author_time_tv)).setText(SharedPreUtils.getInstance().getString("personalizedSignature", ""));
        Glide.with(this).load(SharedPreUtils.getInstance().getString("UserHeadImg", "")).into(((ImageView) findViewById(R.id.author_icon_iv)));
        cover_iv = (ImageView) findViewById(R.id.cover_iv);
        jz_video = (MenuVideo) findViewById(R.id.jz_video);
        menu_name_tv = (TextView) findViewById(R.id.menu_name_tv);
        menu_explain_tv = (TextView) findViewById(R.id.menu_explain_tv);
        diffic_degree_tv = (TextView) findViewById(R.id.diffic_degree_tv);
        appoint_time_tv = (TextView) findViewById(R.id.appoint_time_tv);
        people_num_tv = (TextView) findViewById(R.id.people_num_tv);

        // Each ingredient RecyclerView gets its own adapter over its own empty list. They share
        // one item layout and are filled later by initData.
        RecyclerView rv = (RecyclerView) findViewById(R.id.food_rv_zhuliao);
        zhuLiaoList = new ArrayList<>();
        ingredientsListAdapter1 = new YuLanIngredientsListAdapter(R.layout.item_ingredients_food_layout_yulan, zhuLiaoList);
        rv.setAdapter(ingredientsListAdapter1);

        RecyclerView rv2 = (RecyclerView) findViewById(R.id.food_rv_fuliao);
        fuLiaoList = new ArrayList<>();
        ingredientsListAdapter2 = new YuLanIngredientsListAdapter(R.layout.item_ingredients_food_layout_yulan, fuLiaoList);
        rv2.setAdapter(ingredientsListAdapter2);

        RecyclerView rv3 = (RecyclerView) findViewById(R.id.food_rv_tiaolizo);
        tiaoLiaoList = new ArrayList<>();
        ingredientsListAdapter3 = new YuLanIngredientsListAdapter(R.layout.item_ingredients_food_layout_yulan, tiaoLiaoList);
        rv3.setAdapter(ingredientsListAdapter3);
        //大步骤
        RecyclerView readyRv = (RecyclerView) findViewById(R.id.ready_rv);
        contentListBeanXList = new ArrayList<>();
        readyAdapter = new YuLanNewIngredientsReadyAdapter(R.layout.item_ingredients_ready_par_layout_yulan, contentListBeanXList);
        readyRv.setAdapter(readyAdapter);
        //小步骤
        RecyclerView stepsRv = (RecyclerView) findViewById(R.id.step_rv);
        stepsList = new ArrayList<>();
        newStepsAdapter = new YuLanNewStepsAdapter(R.layout.item_ingredients_ready_par_layout_yulan2, stepsList);
        stepsRv.setAdapter(newStepsAdapter);

        // small_tip_tv shows the plain-text tip. rv_menu_xiaotieshi shows the tip list. initData
        // chooses between them by the graphic step type.
        small_tip_tv = (TextView) findViewById(R.id.small_tip_tv);
        rv_menu_xiaotieshi = (RecyclerView) findViewById(R.id.rv_menu_xiaotieshi);
        arrayList = new ArrayList<>();
        tipsAdapter = new YuLanTipsAdapter(R.layout.adapter_menu_tips_yulan, arrayList);
        rv_menu_xiaotieshi.setAdapter(tipsAdapter);

    }

    /**
     * 创建菜谱  填充相应字段
     */
    private void initData() {
        // The caller must put a NewCreateMenuBean under "createMenuBean". The next lines
        // dereference it and its video step without a null check.
        createMenuBean = (NewCreateMenuBean) getIntent().getSerializableExtra("createMenuBean");
        //判断封面类型
        NewCreateMenuBean.VideoStepDtoBean videoInfo = createMenuBean.getVideoStepDto();
        int coverType = videoInfo.getCoverType();
        // A cover type of 0 shows the recipe picture in the ImageView. Any other value hides it
        // and sets up the video player with the video URL, using the recipe name as its title.
        if (coverType == 0) {
            //图片
            jz_video.setVisibility(View.GONE);
            cover_iv.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(PreviewMenuActivity.this, createMenuBean.getRecipesPic(), cover_iv);
        } else {
            //视频
            cover_iv.setVisibility(View.GONE);
            jz_video.setVisibility(View.VISIBLE);
            jz_video.setUp(videoInfo.getVedio(),
                    createMenuBean.getRecipesName());
        }
        //标题
        menu_name_tv.setText(createMenuBean.getRecipesName());
        //介绍
        menu_explain_tv.setText(createMenuBean.getIntroduction());
        //难度
        int difficultyLevel = createMenuBean.getDifficultyLevel();
        // Difficulty codes 0 to 3 each set a label and a matching background drawable. Any other
        // code leaves the view as the layout defines it.
        switch (difficultyLevel) {
            case 0:
                diffic_degree_tv.setText("入门");
                diffic_degree_tv.setBackgroundResource(R.drawable.iv_rumen);
                break;
            case 1:
                diffic_degree_tv.setText("初级");
                diffic_degree_tv.setBackgroundResource(R.drawable.iv_chuji);
                break;
            case 2:
                diffic_degree_tv.setText("中级");
                diffic_degree_tv.setBackgroundResource(R.drawable.iv_zhongji);
                break;
            case 3:
                diffic_degree_tv.setText("高级");
                diffic_degree_tv.setBackgroundResource(R.drawable.iv_gaoji);
                break;
            default:
                break;
        }
        //预约时间
        int estimateTime = createMenuBean.getEstimateTime();
        // For time codes 0 to 4 the text is cleared and the background drawable alone carries the
        // value. Other codes leave the view unchanged.
        switch (estimateTime) {
            case 0:
                appoint_time_tv.setText("");
                appoint_time_tv.setBackgroundResource(R.drawable.iv_shiwu);
                break;
            case 1:
                appoint_time_tv.setText("");
                appoint_time_tv.setBackgroundResource(R.drawable.iv_sanshi);
                break;
            case 2:
                appoint_time_tv.setText("");
                appoint_time_tv.setBackgroundResource(R.drawable.iv_liushi);
                break;
            case 3:
                appoint_time_tv.setText("");
                appoint_time_tv.setBackgroundResource(R.drawable.iv_jiushi);
                break;
            case 4:
                appoint_time_tv.setText("");
                appoint_time_tv.setBackgroundResource(R.drawable.iv_yitian);
                break;
            default:
                break;
        }
        //人数
        int estimatePer = createMenuBean.getEstimatePer();
        // Only code 0 sets visible text. Codes 1 to 4 clear the text and rely on the drawable, and
        // other codes change nothing.
        switch (estimatePer) {
            case 0:
                people_num_tv.setText("1-2人");
                people_num_tv.setBackgroundResource(R.drawable.iv_yi);
                break;
            case 1:
                people_num_tv.setText("");
                people_num_tv.setBackgroundResource(R.drawable.iv_san);
                break;
            case 2:
                people_num_tv.setText("");
                people_num_tv.setBackgroundResource(R.drawable.iv_wu);
                break;
            case 3:
                people_num_tv.setText("");
                people_num_tv.setBackgroundResource(R.drawable.iv_liu);
                break;
            case 4:
                people_num_tv.setText("");
                people_num_tv.setBackgroundResource(R.drawable.iv_shi);
                break;
            default:
                break;
        }
        //食材
        for (int i = 0; i < createMenuBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
            String type = createMenuBean.getRecipesRelatedIngredientsDtoList().get(i).getType();
            switch (type) {
                case "0":
                    NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = createMenuBean.getRecipesRelatedIngredientsDtoList().get(i);
                    YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean zhuLiaoListBean = new YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean(recipesRelatedIngredientsDtoListBean.getName(),
                            recipesRelatedIngredientsDtoListBean.getUnitCount(), recipesRelatedIngredientsDtoListBean.getUnitName());
                    zhuLiaoList.add(zhuLiaoListBean);
                    break;
                case "1":
                    NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean1 = createMenuBean.getRecipesRelatedIngredientsDtoList().get(i);
                    YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean tiaoLiaoListBean = new YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean(recipesRelatedIngredientsDtoListBean1.getName(),
                            recipesRelatedIngredientsDtoListBean1.getUnitCount(), recipesRelatedIngredientsDtoListBean1.getUnitName());
                    tiaoLiaoList.add(tiaoLiaoListBean);
                    break;
                case "2":
                    NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean2 = createMenuBean.getRecipesRelatedIngredientsDtoList().get(i);
                    YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean fuLiaoListBean = new YuLanRecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean(recipesRelatedIngredientsDtoListBean2.getName(),
                            recipesRelatedIngredientsDtoListBean2.getUnitCount(), recipesRelatedIngredientsDtoListBean2.getUnitName());
                    fuLiaoList.add(fuLiaoListBean);
                    break;
                default:
                    break;
            }
        }
        // Only the fuLiao section is hidden when empty. The other two sections stay visible even
        // with no rows.
        if (fuLiaoList.size() == 0) {
            findViewById(R.id.rl_fuliao).setVisibility(View.GONE);
        }
        // One full refresh per adapter after the loop, rather than per insert, since the lists
        // were filled in bulk.
        ingredientsListAdapter1.notifyDataSetChanged();
        ingredientsListAdapter2.notifyDataSetChanged();
        ingredientsListAdapter3.notifyDataSetChanged();

        //大步骤
        if (createMenuBean.getFoodPreparationStepList() != null) {
            foodPreparationStepListBeans = new ArrayList<>();
            for (int i = 0; i < createMenuBean.getFoodPreparationStepList().size(); i++) {
                ArrayList<YuLanRecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean> foodPreparationDetailDtoListBeans = new ArrayList<>();
                for (int j = 0; j < createMenuBean.getFoodPreparationStepList().get(i).getFoodPreparationDetailDtoList().size(); j++) {
                    // Each detail keeps pic, desc and sort. Sort is turned into a String by
                    // concatenation, so a sort of 2 becomes "2". This constructor takes desc
                    // before sort, unlike the graphic step detail below.
                    YuLanRecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean bean = new YuLanRecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean(createMenuBean.getFoodPreparationStepList().get(i)
                            .getFoodPreparationDetailDtoList().get(j).getPic(), createMenuBean.getFoodPreparationStepList().get(i)
                            .getFoodPreparationDetailDtoList().get(j).getDesc(), createMenuBean.getFoodPreparationStepList().get(i)
                            .getFoodPreparationDetailDtoList().get(j).getSort() + "");
                    foodPreparationDetailDtoListBeans.add(bean);
                }
                YuLanRecipesInfoDetailBean.FoodPreparationStepListBean contentListBeanX = new YuLanRecipesInfoDetailBean.FoodPreparationStepListBean(createMenuBean.getFoodPreparationStepList().get(i).getStepName(),
                        createMenuBean.getFoodPreparationStepList().get(i).getSort() + "", foodPreparationDetailDtoListBeans);
                foodPreparationStepListBeans.add(contentListBeanX);
            }
            // The converted steps are copied into the adapter's own list, leaving
            // foodPreparationStepListBeans as a separate list for the gallery listener.
            contentListBeanXList.addAll(foodPreparationStepListBeans);
            readyAdapter.notifyDataSetChanged();
        }

        //小步骤
        ArrayList<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> graphicStepSubListBeans = new ArrayList<>();
        // Each graphic sub-step keeps only its detail list. Details keep pic, sort as a String,
        // and desc, in that constructor order.
        for (int i = 0; i < createMenuBean.getGraphicStepDto().getGraphicStepSubList().size(); i++) {

            ArrayList<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoListBeans = new ArrayList<>();
            for (int j = 0; j < createMenuBean.getGraphicStepDto().getGraphicStepSubList().get(i).getGraphicStepSubDetailDtoList().size(); j++) {
                YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean bean = new YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean(createMenuBean.getGraphicStepDto().getGraphicStepSubList().get(i)
                        .getGraphicStepSubDetailDtoList().get(j).getPic(), createMenuBean.getGraphicStepDto().getGraphicStepSubList().get(i)
                        .getGraphicStepSubDetailDtoList().get(j).getSort() + "", createMenuBean.getGraphicStepDto().getGraphicStepSubList().get(i)
                        .getGraphicStepSubDetailDtoList().get(j).getDesc());

                graphicStepSubDetailDtoListBeans.add(bean);
            }

            YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean graphicStepSubListBean = new YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean(graphicStepSubDetailDtoListBeans);
            graphicStepSubListBeans.add(graphicStepSubListBean);
        }

        // stepsList is also what the step gallery listener iterates, so gallery positions follow
        // this order.
        stepsList.addAll(graphicStepSubListBeans);
        newStepsAdapter.notifyDataSetChanged();

        // Type 1 means the tips come as a list of URL entries. Any other type uses the single
        // description text. The tip area is hidden when the chosen source is empty.
        if (null != createMenuBean) {
            graphicStepDto = createMenuBean.getGraphicStepDto();
            //判断是否存在是否有小贴士如果都没有的话
            if (createMenuBean.getGraphicStepDto().getType() == 1) {
                //步骤没有文字说明
                if (createMenuBean.getGraphicStepDto().getRecipesTipsList().size() == 0 && createMenuBean.getGraphicStepDto().getRecipesTipsList() != null) {
                    // An empty tip list hides the whole tip block rather than showing an empty
                    // RecyclerView.
                    findViewById(R.id.tip_rl).setVisibility(View.GONE);
                } else {
                    // Each tip is rebuilt from only its URL and description, and the list is
                    // refreshed once after the loop.
                    rv_menu_xiaotieshi.setVisibility(View.VISIBLE);
                    for (int i = 0; i < createMenuBean.getGraphicStepDto().getRecipesTipsList().size(); i++) {
                        YuLanRecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean bean = new YuLanRecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean(createMenuBean.getGraphicStepDto().getRecipesTipsList().get(i).getUrl(), createMenuBean.getGraphicStepDto().getRecipesTipsList().get(i).getDesc());
                        arrayList.add(bean);
                    }
                    tipsAdapter.notifyDataSetChanged();
                }
            } else {
                // For non-list tips, a non-empty description is shown as text. An empty
                // description hides the tip block.
                if (!createMenuBean.getGraphicStepDto().getDesc().isEmpty()) {
                    small_tip_tv.setVisibility(View.VISIBLE);
                    small_tip_tv.setText(createMenuBean.getGraphicStepDto().getDesc());
                } else {
                    findViewById(R.id.tip_rl).setVisibility(View.GONE);
                }
            }
        } else {
            findViewById(R.id.tip_rl).setVisibility(View.GONE);
        }
    }

    private void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> {
            finish();
        });

        tipsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any URL that does not contain ".mp4" opens the PDF/image viewer with the URL and
            // type. A URL containing ".mp4" opens the video viewer with only the URL.
            if (!arrayList.get(position).getUrl().contains(".mp4")) {
                Intent intent = new Intent(PreviewMenuActivity.this, XiaoTieShiPdfAndImageActivity.class);
                intent.putExtra("URL", arrayList.get(position).getUrl());
                intent.putExtra("TYPE", arrayList.get(position).getType());
                startActivity(intent);
            } else {
                Intent intent = new Intent(PreviewMenuActivity.this, XiaoTieShiLookStudyVedioActivity.class);
                intent.putExtra("URL", arrayList.get(position).getUrl());
                startActivity(intent);
            }
        });


        // Both gallery listeners pass the same tip data to BigPictureActivity. This is a copy of
        // graphicStepDto in the RecipesInfoDetailBean form, with the int types turned into
        // Strings.
        RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean = new RecipesInfoDetailBean.GraphicStepDtoBean();
        graphicStepDtoBean.setDesc(graphicStepDto.getDesc());
        graphicStepDtoBean.setType(graphicStepDto.getType() + "");
        ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> recipesTipsListBeans = new ArrayList<>();
        for (int i = 0; i < graphicStepDto.getRecipesTipsList().size(); i++) {
            recipesTipsListBeans.add(new RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean(graphicStepDto.getRecipesTipsList().get(i).getType() + "",
                    graphicStepDto.getRecipesTipsList().get(i).getUrl(), graphicStepDto.getRecipesTipsList().get(i).getDesc()));

        }
        graphicStepDtoBean.setRecipesTipsList(recipesTipsListBeans);

        //点击跳转到大图
        readyAdapter.setIStepsChildListener((outPosition, innerPosition) -> {
            // Builds one flat gallery from every preparation detail across all steps, in step then
            // detail order, so the viewer can page past the tapped step.
            BigPicBean bigPicBean = new BigPicBean();
            ArrayList<String> list_path = new ArrayList<>();
            ArrayList<String> list_title = new ArrayList<>();
            ArrayList<String> list_decs = new ArrayList<>();

            // position counts the entries added so far. It is incremented before the match test,
            // so the recorded index is 1-based. For example, with two steps of 2 and 3 images,
            // tapping step 1 image 0 gives show = 3.
            int position = 0;

            for (int i = 0; i < foodPreparationStepListBeans.size(); i++) {
                for (int j = 0; j < foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().size(); j++) {
                    list_path.add(foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().get(j).getPic() + "");
                    list_decs.add(foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().get(j).getDesc() + "");
                    position++;
                    if (i == outPosition && j == innerPosition) {
                        bigPicBean.setShow(position);
                    }
                }
            }

            bigPicBean.setList_path(list_path);
            // No titles are collected, so list_title is passed as an empty list alongside the
            // filled paths and descriptions.
            bigPicBean.setList_title(list_title);
            bigPicBean.setList_decs(list_decs);
            Intent intent = new Intent(PreviewMenuActivity.this, BigPictureActivity.class);
            intent.putExtra("bigPicBean", bigPicBean);
            intent.putExtra("graphicStepDtoBean", graphicStepDtoBean);
            startActivity(intent);
        });
        // This is the same flattening as the preparation gallery but over stepsList. With
        // sub-steps of 1 and 2 images, tapping sub-step 1 image 1 gives show = 3.
        newStepsAdapter.setIStepsChildListener((outPosition, innerPosition) -> {
            BigPicBean bigPicBean = new BigPicBean();
            ArrayList<String> list_path = new ArrayList<>();
            ArrayList<String> list_title = new ArrayList<>();
            ArrayList<String> list_decs = new ArrayList<>();

            int position = 0;


            // Pic and desc are stringified by concatenation, so a null value becomes the text
            // "null" rather than a null entry.
            for (int i = 0; i < stepsList.size(); i++) {
                for (int j = 0; j < stepsList.get(i).getGraphicStepSubDetailDtoList().size(); j++) {
                    list_path.add(stepsList.get(i).getGraphicStepSubDetailDtoList().get(j).getPic() + "");
                    list_decs.add(stepsList.get(i).getGraphicStepSubDetailDtoList().get(j).getDesc() + "");
                    position++;
                    if (i == outPosition && j == innerPosition) {
                        bigPicBean.setShow(position);
                    }
                }
            }

            bigPicBean.setList_path(list_path);
            bigPicBean.setList_title(list_title);
            bigPicBean.setList_decs(list_decs);
            Intent intent = new Intent(PreviewMenuActivity.this, BigPictureActivity.class);
            intent.putExtra("bigPicBean", bigPicBean);
            intent.putExtra("graphicStepDtoBean", graphicStepDtoBean);
            startActivity(intent);
        });

        findViewById(R.id.send_menu_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or zero "menu_id" extra creates a new recipe. Any other value updates
                // that recipe id. Both paths pass the bean's own commit status.
                if (getIntent().getIntExtra("menu_id", 0) == 0) {//如果菜谱id为空就新创建菜谱
                    createMenu(createMenuBean, createMenuBean.getCommitStatus());
                } else {//如果id不为空就编辑当前菜谱 id为进详情的菜谱id
                    recipesInfoUpdate(createMenuBean, createMenuBean.getCommitStatus());
                }
                UIUtils.buttonClick(v);
            }
        });
    }

    /**
     * 创建菜谱
     */
    private void createMenu(NewCreateMenuBean createMenuBean, int commitStatus) {
        // The view model returns an observable result bound to this activity's lifecycle. Only a
        // true result shows a toast and closes the screen. A false result just ends the loading
        // state.
        mViewModel.createRecipes(createMenuBean).observe(this, isSuccess -> {
            if (isSuccess) {
                // Commit status 3 gets the submitted-for-review toast. Every other status gets the
                // saved toast.
                if (commitStatus == 3) {
                    ToastUtils.showToast("发布成功待审核");
                } else {
                    ToastUtils.showToast("保存成功");
                }
                finish();
                showLoadSuccess();
            } else {
                showLoadSuccess();
            }
        });
    }


    /**
     * 编辑菜谱
     */
    private void recipesInfoUpdate(NewCreateMenuBean createMenuBean, int commitStatus) {
        // The id comes from the same "menu_id" extra that chose this path, so it is non-zero here.
        // It is written into the shared bean before the request is sent.
        createMenuBean.setId(getIntent().getIntExtra("menu_id", 0));
        mViewModel.recipesInfoUpdate(createMenuBean).observe(this, isSuccess -> {
            if (isSuccess) {
                if (commitStatus == 3) {
                    ToastUtils.showToast("发布成功待审核");
                } else {
                    ToastUtils.showToast("保存成功");
                }
                finish();
                showLoadSuccess();
            } else {
                showLoadSuccess();
            }
        });
    }

}
