/*
 * A view model that forwards each call from its callers to the OverModel held in the inherited
 * mModel field. Each method passes its arguments through unchanged and returns the model's
 * MutableLiveData as is. The results cover discounts, timed sales, group buys, crowd listings,
 * presales, trials, cart adds and comments. No method here keeps state of its own or transforms a
 * value; callers get results only by observing the returned LiveData.
 */
package com.calravia.overdiscount.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.calravia.overdiscount.bean.CrowdDetailBean;
import com.calravia.overdiscount.bean.CrowdListBean;
import com.calravia.overdiscount.bean.FullReductionBean;
import com.calravia.overdiscount.bean.GroupNumBean;
import com.calravia.overdiscount.bean.GroupsBean;
import com.calravia.overdiscount.bean.PreSaleBean;
import com.calravia.overdiscount.bean.TimeActivityBean;
import com.calravia.overdiscount.bean.TimeProductBean;
import com.calravia.overdiscount.bean.TrialBean;
import com.calravia.overdiscount.bean.TryBean;
import com.calravia.overdiscount.bean.TryDetailBean;
import com.calravia.overdiscount.bean.VariousDiscountBean;
import com.calravia.overdiscount.model.OverModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * The generic argument types the inherited mModel as OverModel, so every method below calls
 * OverModel methods directly without a cast.
 */
public class OverVm extends BaseViewModel<OverModel> {
    /**
     * Does no setup; mModel is never assigned in this class, so its value comes from
     * BaseViewModel.
     */
    public OverVm() {
    }

    public MutableLiveData<BigDecimal> getActivityCarPrice(long productId) {
        return mModel.getActivityCarPrice(productId);
    }

    public MutableLiveData<BaseResponse> addCart(AddCartBean carBean) {
        return mModel.addCart(carBean);
    }

    /**
     * shopId is a boxed Integer here, unlike the long shop ids elsewhere, so a null passes
     * straight through to the model.
     */
    public MutableLiveData<List<TimeActivityBean>> getTimeList(Integer shopId) {
        return mModel.getTimeList(shopId);
    }

    public MutableLiveData<TimeProductBean> getTimeProducts(long shopId, int page, int timing) {
        return mModel.getTimeProducts(shopId, page, timing);
    }

    public MutableLiveData<Boolean> setReminder(long productId, long activityId, String content) {
        return mModel.setReminder(productId, activityId, content);
    }

    /**
     * sort and popular are boxed and may be null while the other filters are primitives; all seven
     * go to the model in the same positions, so this order must stay in step with OverModel's
     * signature.
     */
    public MutableLiveData<VariousDiscountBean> getVariousDiscounts(int page, int producingPlace, long shopId, String shopType, Integer sort, long brandNamesId, Integer popular) {
        return mModel.getVariousDiscounts(page, producingPlace, shopId, shopType, sort, brandNamesId, popular);
    }

    public MutableLiveData<List<RelateBean.BrandNamesBean>> getDiscountBrands(long shopId) {
        return mModel.getDiscountBrands(shopId);
    }

    public MutableLiveData<List<RelateBean.BrandNamesBean>> getFullBrandList(long shopId) {
        return mModel.getFullBrandList(shopId);
    }

    /**
     * The seven arguments are handed over positionally, with shopId boxed as Integer, so
     * reordering parameters here or in OverModel silently swaps filter values.
     */
    public MutableLiveData<FullReductionBean> getFullReductionList(int page, int producingPlace, long fullPrice, String reduction, Integer reductionPrice, long full, Integer shopId) {
        return mModel.getFullReductionList(page, producingPlace, fullPrice, reduction, reductionPrice, full, shopId);
    }

    public MutableLiveData<GroupsBean> getGroupList(int page, int producingPlace, int status) {
        return mModel.getGroupList(page, producingPlace, status);
    }

    /**
     * rid and gid are forwarded in that order as the model's first two ids, with content
     * unchanged.
     */
    public MutableLiveData<Boolean> setGroupReminder(long rid, long gid, String content) {
        return mModel.setGroupReminder(rid, gid, content);
    }

    public MutableLiveData<GroupNumBean> getGroupIng() {
        return mModel.getGroupIng();
    }

    public MutableLiveData<List<CrowdListBean>> getCrowdList(int page, int producingPlace) {
        return mModel.getCrowdList(page, producingPlace);
    }

    public MutableLiveData<CrowdDetailBean> getCrowdDetail(long shopId) {
        return mModel.getCrowdDetail(shopId);
    }

    /**
     * Delegates to the model's getServeList, whose name differs from this method's, so a rename on
     * either side must keep this mapping.
     */
    public MutableLiveData<PreSaleBean> getReserveList(int page, int producingPlace, int isSendGood) {
        return mModel.getServeList(page, producingPlace, isSendGood);
    }

    public MutableLiveData<TryBean> getTryBean() {
        return mModel.getTryBean();
    }

    public MutableLiveData<TryDetailBean> getTryDetailBean(long id, long shopId) {
        return mModel.getTryDetailBean(id, shopId);
    }

    /**
     * Passes the given TrialBean to the model and returns its BaseResponse.
     */
    public MutableLiveData<BaseResponse> applyTrial(TrialBean bean) {
        return mModel.applyTrial(bean);
    }

    /**
     * The result arrives as a Double inside the LiveData rather than a Boolean, so observers must
     * read the number the model supplies.
     */
    public MutableLiveData<Double> hasCollection(long shopId, long orderId) {
        return mModel.hasCollection(shopId, orderId);
    }

    /**
     * Maps to the model's plural deleteComments with the same AddCommentsbean; the Boolean reports
     * the model's outcome.
     */
    public MutableLiveData<Boolean> deleteComment(AddCommentsbean comment) {
        return mModel.deleteComments(comment);
    }

    /**
     * Maps to the model's plural addComments, the counterpart of deleteComment above, passing the
     * bean unchanged.
     */
    public MutableLiveData<Boolean> addComment(AddCommentsbean comment) {
        return mModel.addComments(comment);
    }

}
