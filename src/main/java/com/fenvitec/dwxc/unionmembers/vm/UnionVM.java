/*
 * Exposes the member-centre requests to the UI by forwarding each call, with its arguments
 * unchanged and in the same order, to the inherited mModel and returning the MutableLiveData it
 * yields. The class holds no state of its own, so any caching, threading or error handling comes
 * from the model. Callers observe the returned LiveData for the result rather than receiving a
 * value directly.
 */
package com.fenvitec.dwxc.unionmembers.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InviteCodeBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.WalletInfoBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.unionmembers.bean.ActivateStatusCount;
import com.fenvitec.dwxc.unionmembers.bean.EquiteBean;
import com.fenvitec.dwxc.unionmembers.bean.EquiteDetailBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.unionmembers.bean.GetArticleCode;
import com.fenvitec.dwxc.unionmembers.bean.GradeRecordBean;
import com.fenvitec.dwxc.unionmembers.bean.MoneyCalculator;
import com.fenvitec.dwxc.unionmembers.bean.MyChange;
import com.fenvitec.dwxc.unionmembers.bean.OnlyVipHave;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProDetailBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeActivityBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeProductBean;
import com.fenvitec.dwxc.unionmembers.bean.VipActivateBean;
import com.fenvitec.dwxc.unionmembers.bean.VipCardInfoBean;
import com.fenvitec.dwxc.unionmembers.bean.VipProductsBean;
import com.fenvitec.dwxc.unionmembers.model.UnionModel;

import java.util.List;

public class UnionVM extends BaseViewModel<UnionModel> {


    /**
     * Both arguments go to the model untouched; any meaning of shareType is settled there.
     */
    public MutableLiveData<ShareBean> getShare(int shareType, int id) {
        return mModel.getShare(shareType, id);
    }

    /**
     * activityBeginTime is passed as a String, so whatever format the model expects must already
     * be applied by the caller.
     */
    public MutableLiveData<Boolean> setReminder(long activityId, long productId, String activityBeginTime) {
        return mModel.setReminder(activityId, productId, activityBeginTime);
    }

    //获取权益卡列表
    public MutableLiveData<List<EquiteBean>> getEquiteList() {
        return mModel.getEquiteList();
    }

    //获取权益卡详情
    public MutableLiveData<EquiteDetailBean> getEquiteDetail(long id) {
        return mModel.getEquiteDetail(id);
    }

    //  获取邀请码
    public MutableLiveData<InviteCodeBean> getInviteCode() {

        return mModel.getInviteCode();
    }


    //获取积分商品列表
    public MutableLiveData<PointProductBean> getProducts(String keywords, String sort, int productCategoryId, int pageNum, int pageSize) {
        // The paging arguments come last here, after the filters; compare getTimeProducts and
        // myChangeList, which order their parameters differently.
        return mModel.getProducts(keywords, sort, productCategoryId, pageNum, pageSize);
    }


    public MutableLiveData<PointProDetailBean> getProductDetail(long productId) {
        return mModel.getProductDetail(productId);
    }


    /****************************限时兑换**************************/
    public MutableLiveData<List<TimeActivityBean>> getTimeList() {
        return mModel.getTimeList();
    }

    /**
     * The argument order is activityId, pageNum, pageSize, productCategoryId, unlike getProducts,
     * where the category comes before paging.
     */
    public MutableLiveData<TimeProductBean> getTimeProducts(long activityId, int pageNum, int pageSize, int productCategoryId) {
        return mModel.getTimeProducts(activityId, pageNum, pageSize, productCategoryId);
    }


    /**********************************免费领*********************************/

    public MutableLiveData<List<CouponBean>> getFreeList() {
        return mModel.getFreeList();
    }

    /**
     * The result is a raw BaseResponse, so the caller has to read the status itself to tell
     * success from failure.
     */
    public MutableLiveData<BaseResponse> receiveCoupon(long couponId) {
        return mModel.receiveCoupon(couponId);
    }

    /**********************************VIP专享*********************************/
    public MutableLiveData<OnlyVipHave> onlyVipHave() {
        return mModel.onlyVipHave();
    }

    public MutableLiveData<List<VipProductsBean>> vipProducts(int productCategoryId) {
        return mModel.vipProducts(productCategoryId);
    }

    //获取权益卡信息
    public MutableLiveData<VipCardInfoBean> cardInfo() {
        return mModel.cardInfo();
    }

    //查询可激活权益列表
    public MutableLiveData<List<VipActivateBean>> vipActivateList(int pageSize) {
        // Only a page size is forwarded, with no page number, unlike the other list queries here.
        return mModel.vipActivateList(pageSize);
    }

    //激活权益
    public MutableLiveData<BaseResponse> activateVip(long id, String vipCardId) {
        // Both ids go through untouched; the card id is a String while the entry id is a long.
        return mModel.activateVip(id, vipCardId);
    }

    //赠送权益
    public MutableLiveData<BaseResponse> sendVip(long id, String mobile) {
        // The mobile number is forwarded as given, with no formatting or checking in this layer.
        return mModel.sendVip(id, mobile);
    }

    //会员等级申请记录列表
    public MutableLiveData<List<GradeRecordBean>> gradeRecordList() {
        return mModel.gradeRecordList();
    }


    /********************会员中心******************/
    //会员卡数量不同状态统计
    public MutableLiveData<ActivateStatusCount> getActivateStatus() {
        return mModel.getActivateStatus();
    }

    public MutableLiveData<MoneyCalculator> moneyCalculator() {
        return mModel.moneyCalculator();
    }

    //文章分享码
    public MutableLiveData<GetArticleCode> getArticleCode(){
        return mModel.getArticleCode();
    }
    //查询订单列表
    public MutableLiveData<List<MyChange>> myChangeList(int pageSize, int pageNum){
        // pageSize comes before pageNum here, the reverse of getProducts and getTimeProducts, so
        // swapped arguments would still compile.
        return mModel.myChangeList(pageSize,pageNum);
    }
    //订单详情
    public MutableLiveData<MyChange> changeDetail(long orderId){
        return mModel.changeDetail(orderId);
    }
    //积分商品兑换
    public MutableLiveData<BaseResponse> pointExchange(long productId){
        return mModel.pointExchange(productId);
    }
    //购买会员等级卡
    public MutableLiveData<PayVipBean> buyVip(long id,int payType,int num){
        // id, payType and num are forwarded in this order; the typed PayVipBean is returned rather
        // than a bare BaseResponse.
        return mModel.buyVip(id,payType,num);
    }
    //二维码获取
    public MutableLiveData<BaseResponse> getCardSnQRImage(){
        // Like getMemberLevel, this returns an untyped BaseResponse, so the caller has to extract
        // the payload itself.
        return mModel.getCardSnQRImage();
    }
    //用户等级权益信息
    public MutableLiveData<BaseResponse> getMemberLevel(){
        return mModel.getMemberLevel();
    }
    //获取商品买了这些推荐商品
    public MutableLiveData<List<RecommendGoodsBean>> getSimilarRecommend(long productId){
        return mModel.getSimilarRecommend(productId);
    }
    //获取首页banner图
    public MutableLiveData<List<BannerBeanT>> getBan(int index, int positionId){
        return mModel.getBan(index,positionId);
    }
    //查询物流信息
    public MutableLiveData<ExpressProgressBean> queryExpress(ExpressRequestBean ExpressRequestBean){
        // The whole request object is handed on; the parameter shares its type's name, which
        // shadows the class name inside this method.
        return mModel.queryExpress(ExpressRequestBean);
    }
    //钱包信息
    public MutableLiveData<WalletInfoBean> walletInfo(){
        return mModel.walletInfo();
    }
    //分享回调
    public MutableLiveData<BaseResponse> afterShare(String shareSystem, long shareGoodsId){
        return mModel.afterShare(shareSystem, shareGoodsId);
    }
}
