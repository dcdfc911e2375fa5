/*
 * Exposes commodity, cart, address, coupon, comment, share and payment requests to the UI layer.
 * Every call is forwarded unchanged to the CommodityModel held in mModel by BaseViewModel. Each
 * method returns the MutableLiveData the model hands back, so a screen calls the method and then
 * observes that result. The view model keeps no state and adds no checks or transformation, so
 * argument values and their order reach the model exactly as given.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.DiscountDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.EvaluateListBean;
import com.fenvitec.dwxc.commonlibrary.bean.HotSellBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayExchangeBean;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ProductCommentBean;
import com.fenvitec.dwxc.commonlibrary.bean.ProductDiscountBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryByIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.RankingBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.json.EvaluateListJson;
import com.fenvitec.dwxc.commonlibrary.json.QueryByIdJson;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CardInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CartNum;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommentBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityRecommendBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.GroupActivityBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ProductComment;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitCombinationBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.model.CommodityModel;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteAddress;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.base.MyResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * mModel is typed by the generic argument, so each delegate below resolves against
 * CommodityModel's own methods. A new request is added to the model first and then exposed here as
 * a one-line pass-through.
 */
public class CommodityVM extends BaseViewModel<CommodityModel> {

    public MutableLiveData<ShareBean> getShare(int shareId,int goodId){
        return mModel.getShare(shareId,goodId);
    }

    /**
     * Sends the same share request as the two-argument overload, plus a sourcePlatform string as
     * the third argument. The overload a caller picks decides whether the model receives a
     * platform value.
     */
    public MutableLiveData<ShareBean> getShare(int shareId,int goodId,String sourcePlatform){
        return mModel.getShare(shareId,goodId,sourcePlatform);
    }

    /**
     * Forwards to the model's getKFbean, whose name differs in case from this wrapper. The id is a
     * boxed Integer, so null is accepted at the type level, and how it is handled is decided by
     * the model.
     */
    public MutableLiveData<KFBean> getKFBean(Integer id){
        return mModel.getKFbean(id);
    }

    public MutableLiveData<Boolean> getCoupon(long id) {
        return mModel.getCoupon(id);
    }

    public MutableLiveData<List<CouponBean>> getCoupons(long id) {
        return mModel.getCoupons(id);
    }

    public MutableLiveData<List<HotSellBean>> getHots(String id) {
        return mModel.getHots(id);
    }

    /**
     * Takes the product id and the discount bean separately, whereas productDiscountSubscribe
     * below sends only the bean. The Boolean LiveData carries the model's result.
     */
    public MutableLiveData<Boolean> updateProductDiscount(long id, ProductDiscountBean bean){
        return mModel.updateProductDiscount(id,bean);
    }
    public MutableLiveData<Boolean> productDiscountSubscribe(ProductDiscountBean bean){
        return mModel.productDiscountSubscribe(bean);
    }

    public MutableLiveData<DiscountDetailBean> getDiscountDetail(long id){
        return mModel.getDiscountDetail(id);
    }
    public MutableLiveData<List<RecommendGoodsBean>> getSimilarRecommend(long id){
        return mModel.getSimilarRecommend(id);
    }

    /**
     * The result is a Double rather than a Boolean, so observers read a numeric value for the id
     * and goodsSpuId pair.
     */
    public MutableLiveData<Double> hasCollection(long id, long goodsSpuId) {
        return mModel.hasCollection(id,goodsSpuId);
    }

    /**
     * These wrapper names are singular but delegate to the model's plural deleteComments and
     * addComments, which matters when searching for callers.
     */
    public MutableLiveData<Boolean> deleteComment(AddCommentsbean addCommentsbean) {
        return mModel.deleteComments(addCommentsbean);
    }
    public MutableLiveData<Boolean> addComment(AddCommentsbean addCommentsbean) {
        return mModel.addComments(addCommentsbean);
    }

    /**
     * goodsSkuId is a boxed Integer, so a detail request can be made with null in place of a
     * chosen SKU. The token string is forwarded as given.
     */
    public MutableLiveData<CommodityDetailBean> getCommodityDetail(long goodsId,String token,Integer goodsSkuId){
        return mModel.getCommodityDetail(goodsId,token,goodsSkuId);
    }

    public MutableLiveData<CardInfoBean> cardInfo(){
        return mModel.cardInfo();
    }

    public MutableLiveData<PresaleDetailBean> getPreDetail(long goodsId, long reservationId, long goodsSkuId){
        return mModel.getPreDetail(goodsId,reservationId,goodsSkuId);
    }

    /**
     * The view model does not touch the SmartRefreshLayout itself. It hands the widget to the
     * model together with the query bean.
     */
    public MutableLiveData<ProductComment> getProComment(ProductCommentBean productCommentBean,
                                                         SmartRefreshLayout refreshLayout){
        return mModel.getProComment(productCommentBean,refreshLayout);
    }

    public MutableLiveData<EvaluateListBean> evaluateList(EvaluateListJson params){
        return mModel.evaluateList(params);
    }

    public MutableLiveData<QueryByIdBean> queryById(QueryByIdJson params){
        return mModel.queryById(params);
    }

    /**
     * page and pageSize go through unchecked, so zero or negative values are not rejected at this
     * level.
     */
    public MutableLiveData<CommentBean> getComment(long goodsId, int page, int pageSize){
        return mModel.getComment(goodsId,page,pageSize);
    }

    public MutableLiveData<CommodityRecommendBean> getCommodityeRecommend(long goodsId, int sortType, int page, int pageSize){
        return mModel.getCommodityeRecommend(goodsId,sortType,page,pageSize);
    }

    /**
     * Returns a raw BaseResponse rather than a typed bean, so observers read the outcome from the
     * response object themselves.
     */
    public MutableLiveData<BaseResponse> addCart(AddCartBean addCartBean){
        return mModel.addCart(addCartBean);
    }

    public MutableLiveData<CartNum> getCartNum(){
        return mModel.getCartNum();
    }

    public MutableLiveData<SkuBean> getSku(long id,int type) {
        return mModel.getSku(id, type);
    }

    public MutableLiveData<List<AddressBean>> getAddress() {
        return mModel.getAddress();
    }

    public MutableLiveData<List<NetAddressBean>> getNetList() {
        return mModel.getNetList();
    }

    public MutableLiveData<Boolean> addAddress(AddressBean addressBean) {
        return mModel.addAddress(addressBean);
    }

    public MutableLiveData<Boolean> updateAddress(AddressBean addressBean) {
        return mModel.updateAddress(addressBean);
    }
    public MutableLiveData<Boolean> deleteAddress(DeleteAddress deleteAddress) {
        return mModel.deleteAddress(deleteAddress);
    }

    public MutableLiveData<BaseResponse> createZxing(String token, String orderParams) {
        return mModel.createZxing(token,orderParams);
    }

    public MutableLiveData<BaseResponse> selectGoods(ShopCarSelectBean shopCarSelectBean) {
        return mModel.selectGoods(shopCarSelectBean);
    }

    /**
     * The three long arguments are forwarded in the order orderSn, price, usePoint. Because they
     * share a type, passing them in the wrong order still compiles.
     */
    public MutableLiveData<PayExchangeBean> payExchange(long orderSn, long price,
                                                        long usePoint) {
        return mModel.payExchange(orderSn, price,usePoint);
    }

    public MutableLiveData<BaseResponse> afterShare(String token, long shareId) {
        return mModel.afterShare(token,shareId);
    }

    public MutableLiveData<SpeciaTypelBean> getSubject(int type) {
        return mModel.getSubject(type);
    }

    public MutableLiveData<List<BannerBeanT>> getBan(int categoryId, int level) {
        return mModel.getBan(categoryId,level);
    }

    public MutableLiveData<GroupActivityBean> getGroupList(long id, int sort) {
        return mModel.getGroupList(id,sort);
    }

    public MutableLiveData<List<SuitBean>> getSuits(long id) {
        return mModel.getSuits(id);
    }


    /**
     * This method and the two below return response wrappers (MyResponse, or BaseResponse holding
     * a list or a RankingBean) instead of bare beans, so observers unwrap the payload. ranking
     * takes goodsId as a String, unlike the long ids used elsewhere.
     */
    public MutableLiveData<MyResponse> makeUpGroupValidate(int goodsId) {
        return mModel.makeUpGroupValidate(goodsId);
    }


    public MutableLiveData<BaseResponse<List<SuitCombinationBean>>> suitCombination(String id) {
        return mModel.suitCombination(id);
    }

    public MutableLiveData<BaseResponse<RankingBean>> ranking(String goodsId, int sort, int orderId) {
        return mModel.ranking(goodsId,sort,orderId);
    }
}
