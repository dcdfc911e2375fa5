package com.zenlezo.experience.adapter;

import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;

import java.util.List;

/**
 * Recommended-course row of the experience tab, store and lecturer pages; binds the same card as
 * CourseRecommendationAdapter2.
 */
public class CourseRecommendationAdapter extends CourseRecommendationAdapter2 {

    public CourseRecommendationAdapter(int layoutResId, List<RecommendCourseQueryBean> data) {
        super(layoutResId, data);
    }
}
