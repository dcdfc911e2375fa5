/*
 * Serves the shopping-cart screens by handing cart listing, quantity and spec changes, deletion,
 * selection, coupons, recommendations and reports to the inherited ShopCarModel. Each method is a
 * one-line pass-through that returns the model's LiveData, so this class adds no caching,
 * validation or threading; results and errors are whatever the model posts. Two calls depart from
 * the model's names: getSku fixes the model's second argument to 0, and getCommitReport calls the
 * model's getCommitBean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.CommitCBean;
import com.fenvitec.dwxc.commonlibrary.bean.CommitReportBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionChangeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SpecificationsBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.UpdateSpecificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.RequestShopCarTicket;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.model.ShopCarModel;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import java.util.List;

public class ShopCarVM extends BaseViewModel<ShopCarModel> {
    public MutableLiveData<List<RecommendGoodsBean>> getGoodsRecommend(int number) {
        return mModel.getGoodsRecommend(number);
    }

    public MutableLiveData<FullReductionChangeListBean> fullReductionChangeList(int shopId, String goodsString) {
        return mModel.fullReductionChangeList(shopId, goodsString);
    }

    public MutableLiveData<ShoppingCarDataBean2> getCartList() {
        // Kept apart from getShopCarList, which reaches a different model call and yields a list
        // of ShoppingCarDataBean instead of one ShoppingCarDataBean2, so observers must expect the
        // matching shape.
        return mModel.getCartList();
    }

    public MutableLiveData<List<ShoppingCarDataBean>> getShopCarList() {
        return mModel.getShopCarList();
    }

    public MutableLiveData<BaseResponse> addExchange(String exchangeQuantity, String goodsId) {
        // Both values are Strings here, unlike goodsCount below, which takes a long quantity and
        // an int id, so callers format them before the call.
        return mModel.addExchange(exchangeQuantity,goodsId);
    }

    public MutableLiveData<BaseResponse> goodsCount(long quantity, int goodsId) {
        // Quantity and id pass through untouched; WriteOrderVM offers a goodsCount with the same
        // long/int signature backed by its own model.
        return mModel.goodsCount(quantity, goodsId);
    }

    public MutableLiveData<Boolean> deleteShopCar(DeleteBean deleteBean) {
        // Yields a Boolean rather than a BaseResponse, so observers see only the outcome flag the
        // model posts, not any message.
        return mModel.deleteShopCar(deleteBean);
    }

    public MutableLiveData<SkuBean> getSku(long goodsId) {
        // The model's getSku takes a second argument that this method always passes as 0; a caller
        // needing another value has to use the model or a new overload.
        return mModel.getSku(goodsId, 0);
    }

    public MutableLiveData<SpecificationsBean> getSpecifications(long goodsId) {
        return mModel.getSpecifications(goodsId);
    }

    public MutableLiveData<BaseResponse> updateSpecication(UpdateSpecificationBean updateSpecificationBean) {
        return mModel.updateSpecication(updateSpecificationBean);
    }

    public MutableLiveData<Boolean> addComments(AddCommentsbean commentsbean) {
        return mModel.addComments(commentsbean);
    }

    public MutableLiveData<BaseResponse> selectGoods(ShopCarSelectBean shopCarSelectBean) {
        return mModel.selectGoods(shopCarSelectBean);
    }

    public MutableLiveData<List<CouponBean>> getShopCarTicket(RequestShopCarTicket requestShopCarTicket) {
        return mModel.getShopCarTicket(requestShopCarTicket);
    }

    public MutableLiveData<Boolean> getCoupon(long ticketId) {
        return mModel.getCoupon(ticketId);
    }

    public MutableLiveData<GuessLikeBean> getGuessLikes(int pageNo, int pageSize) {
        return mModel.getGuessLikes(pageNo, pageSize);
    }

    public MutableLiveData<CommitReportBean> getCommitReport(CommitCBean commiteBean) {
        // Routed to the model's getCommitBean, not to a method named getCommitReport, which
        // matters when tracing this request into the model.
        return mModel.getCommitBean(commiteBean);
    }
}
