/*
 * Shows a swipeable full-screen gallery of recipe images with a position counter, a caption and an
 * optional tips button. initView reads a BigPicBean and a step bean from the intent. It rotates
 * the path and caption lists so the tapped image comes first, then hands the rotated lists to
 * initTitle, initDesc and initBanner. The banner's page listener maps each rotated page back to
 * its place in the unrotated list for the counter. initXiaoTieShi opens XiaoTieShiPop with the
 * step bean.
 */
package com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi.XiaoTieShiPop;
import com.fenvitec.dwxc.commonlibrary.util.ImageLoader;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;

public class BigPictureActivity extends BaseMVVMActivity implements OnBannerListener {

    private TextView tv_title;
    private TextView tv_desc;
    /**
     * Paths reordered to start at the tapped image; banner page positions index into this list,
     * not into the bean's list.
     */
    private ArrayList<String> sortList_path;
    /**
     * Captions rotated the same way as sortList_path, so one page position picks the matching
     * caption; stays empty when the bean has no captions.
     */
    private ArrayList<String> sortList_decs;
    private BigPicBean bigPicBean;
    private ImageView image_back;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_bigpictrue;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImmersionBarUtil.BarForWhite(this);
        ImmersionBarUtil.BarForBlack(this);

        // getShow() is used as a 1-based index into getList_path(), so it must lie between 1 and
        // the list size; 0 would make the first loop read index -1.
        bigPicBean = (BigPicBean) getIntent().getSerializableExtra("bigPicBean");
        RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean = (RecipesInfoDetailBean.GraphicStepDtoBean) getIntent().getSerializableExtra("graphicStepDtoBean");

        //把点击的图片放在第一位
        sortList_path = new ArrayList<>();
        // Example: four paths and show 3 give the order 3, 4, 1, 2 (1-based), so swiping keeps the
        // wrap-around order of the original list.
        for (int i = bigPicBean.getShow() - 1; i < bigPicBean.getList_path().size(); i++) {
            sortList_path.add(bigPicBean.getList_path().get(i));
        }
        for (int i = 0; i < bigPicBean.getShow() - 1; i++) {
            sortList_path.add(bigPicBean.getList_path().get(i));
        }

        sortList_decs = new ArrayList<>();
        // Captions are rotated only when present; the page listener then assumes they match the
        // paths one for one.
        if (bigPicBean.getList_decs() != null && bigPicBean.getList_decs().size() != 0) {
            for (int i = bigPicBean.getShow() - 1; i < bigPicBean.getList_decs().size(); i++) {
                sortList_decs.add(bigPicBean.getList_decs().get(i));
            }
            for (int i = 0; i < bigPicBean.getShow() - 1; i++) {
                sortList_decs.add(bigPicBean.getList_decs().get(i));
            }
        }

        initTitle(sortList_path, bigPicBean.getShow());
        initDesc(sortList_decs);
        initBanner(bigPicBean, sortList_path, sortList_decs, bigPicBean.getShow());

        initXiaoTieShi(graphicStepDtoBean);
    }

    private void initTitle(ArrayList<String> sortList_path, int show) {
        tv_title = findViewById(R.id.tv_title);
        if (sortList_path != null && sortList_path.size() != 0) {
            // The counter starts at show rather than 1 because the first page is the tapped image,
            // e.g. "3/4".
            tv_title.setText(show + "/" + sortList_path.size());
        }
    }

    private void initDesc(ArrayList<String> sortList_decs) {
        tv_desc = findViewById(R.id.tv_desc);
        if (sortList_decs != null && sortList_decs.size() != 0) {
            tv_desc.setText(sortList_decs.get(0));
        }
    }

    private void initBanner(BigPicBean bigPicBean, ArrayList<String> sortList_path, ArrayList<String> sortList_decs, int show) {
        Banner banner = (Banner) findViewById(R.id.banner);
        //设置样式,带指示器的
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片整合的结集合数据
        banner.setImages(sortList_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置圆角图片要加这一句代码
        banner.setClipToOutline(true);
        //关闭自动轮播
        banner.isAutoPlay(false);
        // Keeps one page on each side of the current one built ahead of time.
        banner.setOffscreenPageLimit(1);
        //banner设置方法全部调用完毕时最后调用
        banner.setIndicatorGravity(6)
                .setOnBannerListener(this).start();

        // Registered after start(); keeps the counter and caption in step with the selected page.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the page's path in the unrotated list to print its original 1-based
                // number; the loop does not stop early, so with duplicate paths the last match
                // wins.
                for (int i = 0; i < bigPicBean.getList_path().size(); i++) {
                    if (bigPicBean.getList_path().get(i).equals(sortList_path.get(position))) {
                        tv_title.setText((i + 1) + "/" + sortList_path.size());
                    }
                }
                // Indexes captions by the same position as paths, so the two lists need equal
                // length.
                if (sortList_decs != null && sortList_decs.size() > 0) {
                    tv_desc.setText(sortList_decs.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initXiaoTieShi(RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean) {
        TextView textView = findViewById(R.id.tv_xiaoTieShi);
        // The tips button is shown only when a step bean exists and either its description is not
        // "" or its tips list is non-null; a null description counts as present, since
        // "".equals(null) is false.
        if (graphicStepDtoBean != null && (!"".equals(graphicStepDtoBean.getDesc()) || graphicStepDtoBean.getRecipesTipsList() != null)) {
            textView.setVisibility(View.VISIBLE);
        }
        // 绑定点击事件，弹出 PopupWindow
        textView.setOnClickListener(view -> {
            // The click handler is set even while the button stays hidden; the popup itself copes
            // with a null step bean.
            XiaoTieShiPop xiaoTieShiPop = new XiaoTieShiPop(this, graphicStepDtoBean);
            xiaoTieShiPop.showDialog();
        });
    }

    /**
     * Banner image loader; displayImage casts each item to String, so setImages must receive
     * string paths, as sortList_path is.
     */
    private class MyLoader extends ImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            //用Glide加载图片
            Glide.with(context).load((String) path).into((ImageView) imageView);
        }

        @Override
        public View createImageView(Context context) {
            return null;
        }
    }

    //点击轮播图片的事件
    @Override
    public void OnBannerClick(int position) {

    }
}
