/*
 * Exposes the account-area server calls to the UI layer as a ViewModel. Every public method
 * forwards its arguments, unchanged and in the same order, to the method of the same name on
 * mModel, the MineModel that BaseViewModel supplies. Each then returns the MutableLiveData that
 * call produces. The class keeps no fields or state of its own and does no validation, so any
 * checking, threading or error handling happens outside it. Callers observe the returned LiveData
 * for results, and each call goes back to the model again.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.vm;

import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBeanT;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InviteCodeBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayVipBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendInfo;
import com.fenvitec.dwxc.commonlibrary.bean.StatisticsCount;
import com.fenvitec.dwxc.commonlibrary.bean.StatusCount;
import com.fenvitec.dwxc.commonlibrary.bean.UpdateInfo;
import com.fenvitec.dwxc.commonlibrary.modules.mine.AnthenticationBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AccountDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.CouponNumBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DailyTaskBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.ExchangeProductAndCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationInfo;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.IntegrationTotalBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.PayMoneyBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestAllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestBillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.TransactionBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.UseCommodityBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.VirtualCoinBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.WalletInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.model.MineModel;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GiveBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SinglePageinfo;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.StirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UseHistoryListByCardIdBeaan;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Typing the base class on MineModel lets mModel expose the model's methods directly, with no
 * casts.
 */
public class MineVM extends BaseViewModel<MineModel> {

    /**
     * Returns the model's LiveData without wrapping it, so observers registered by the UI see
     * exactly what the model posts.
     */
    public MutableLiveData<CouponNumBean> getMyCouponNum(){
        return mModel.getMyCouponNum();
    }

    /**
     * status, pageIndex and pageSize are handed on without range checks, so a zero or negative
     * page value reaches the model as given.
     */
    public MutableLiveData<List<CouponBean>> getMyCoupons(int status, int pageIndex, int pageSize) {
        return mModel.getMyCoupons(status, pageIndex, pageSize);
    }

    /**
     * All four filters are ints passed by position, so swapping type and second here would still
     * compile but would silently change the query.
     */
    public MutableLiveData<List<UseCommodityBean>> getProducts(int pageIndex, int pageSize, int type,  int second) {
        return mModel.getProducts(pageIndex, pageSize, type, second);
    }

    /**
     * Adds no duplicate guard, so calling this twice with the same id makes two model calls; the
     * Boolean result comes straight from the model.
     */
    public MutableLiveData<Boolean> getCoupon(long id) {
        return mModel.getCoupon(id);
    }

    /**
     * Four ints are passed by position here too, with type before fromType, so their order must
     * match the model's signature.
     */
    public MutableLiveData<List<CouponBean>> getCoupons(int pageIndex, int pageSize, int type, int fromType) {
        return mModel.getCoupons(pageIndex, pageSize, type, fromType);
    }

    /**
     * position is a boxed Integer, so a null is passed on without being unboxed at this layer.
     */
    public MutableLiveData<List<RecommendGoodsBean>> getGoodsRecommend(Integer position) {
        return mModel.getGoodsRecommend(position);
    }

    public MutableLiveData<StatisticsCount> getStatisticsCount() {
        return mModel.getStatisticsCount();
    }

    public MutableLiveData<MineInfo> getMineInfo() {
        return mModel.getMineInfo();
    }

    /**
     * The UpdateInfo object is passed by reference, not copied, so if the model reads it later,
     * any changes the caller makes afterwards are visible.
     */
    public MutableLiveData<Boolean> updateInfo(UpdateInfo updateInfo) {
        return mModel.updateInfo(updateInfo);
    }

    /**
     * password goes on as a plain String; no trimming or length check happens here.
     */
    public MutableLiveData<Boolean> setPwd(String password) {
        return mModel.setPwd(password);
    }

    public MutableLiveData<Boolean> checkPwd(String password) {
        return mModel.checkPwd(password);
    }

    public MutableLiveData<List<NetAddressBean>> getNetList() {
        return mModel.getNetList();
    }

    public MutableLiveData<StatusCount> getStatusCount() {
        return mModel.getStatusCount();
    }

    public MutableLiveData<List<DailyTaskBean>> dailyTaskList(){
        return mModel.dailyTaskList();
    }

    public MutableLiveData<IntegrationInfo> integrationInfo(){
        return mModel.integrationInfo();
    }

    public MutableLiveData<BaseResponse> sign(){
        return mModel.sign();
    }

    /**
     * dayCount and lastDate pass through as given; the format of the lastDate string is not
     * checked at this layer.
     */
    public MutableLiveData<List<SignBean>> getSignList(int dayCount, String lastDate) {
        return mModel.getSignList(dayCount, lastDate);
    }

    /**
     * year and month are plain ints with no range check, so a month outside the calendar range is
     * passed on unchanged.
     */
    public MutableLiveData<List<IntegrationListBean>> integrationList(int year,int month) {
        return mModel.integrationList(year,month);
    }

    public MutableLiveData<IntegrationTotalBean> integrationTotal() {
        return mModel.integrationTotal();
    }

    public MutableLiveData<ExchangeProductAndCouponBean> exchangeProductAndCoupon() {
        return mModel.exchangeProductAndCoupon();
    }

    public MutableLiveData<SignInfoBean> signInfo() {
        return mModel.signInfo();
    }

    public MutableLiveData<List<BannerBeanT>> getBan(int typeId, int count) {
        return mModel.getBan(typeId, count);
    }

    public MutableLiveData<VirtualCoinBean> getVirtualCoin() {
        return mModel.getVirtualCoin();
    }

    public MutableLiveData<List<PayMoneyBean>> refillCardType() {
        return mModel.refillCardType();
    }

    /**
     * cardId and channel pass by position into the model, with no check that the card or channel
     * exists.
     */
    public MutableLiveData<PayVipBean> buyVip(long cardId, int channel) {
        return mModel.buyVip(cardId, channel);
    }

    public MutableLiveData<List<TransactionBean>> getScreenList() {
        return mModel.getScreenList();
    }

    public MutableLiveData<AccountDetailBean> acountDetailBean(int page, int size) {
        return mModel.acountDetailBean(page, size);
    }

    /**
     * The request bean is shared with the model by reference, not copied, so the caller should not
     * change it while the request is in flight.
     */
    public MutableLiveData<List<BillListBean>> getBillList(RequestBillListBean billListBean) {
        return mModel.getBillList(billListBean);
    }

    /**
     * As with getBillList, the request bean goes to the model as the same object.
     */
    public MutableLiveData<List<AllBillingBean>> getAllBilling(RequestAllBillingBean billingBean) {
        return mModel.getAllBilling(billingBean);
    }

    public MutableLiveData<WalletInfoBean> walletInfo() {
        return mModel.walletInfo();
    }

    public MutableLiveData<BaseResponse> signInAlertStatus(int type) {
        return mModel.signInAlertStatus(type);
    }

    public MutableLiveData<InviteCodeBean> getInviteCode() {
        return mModel.getInviteCode();
    }

    public MutableLiveData<BaseResponse> saveInviteCode(String inviteCode) {
        return mModel.saveInviteCode(inviteCode);
    }

    /**
     * The caller builds the RequestBody; this layer neither inspects nor alters it.
     */
    public MutableLiveData<AnthenticationBean> newAppStatus(RequestBody body) {
        return mModel.newAppStatus(body);
    }

    public MutableLiveData<RecommendInfo> getRecommendInfo() {
        return mModel.getRecommendInfo();
    }

    public MutableLiveData<BaseResponse> getMemberLevel() {
        return mModel.getMemberLevel();
    }

    public MutableLiveData<BaseResponse> stopApp(int id) {
        return mModel.stopApp(id);
    }

    public MutableLiveData<RealDataBean> realData() {
        return mModel.realData();
    }

    /**
     * Yields the same RealDataBean type as realData, so one observer can handle the results of
     * realData, newRealData and newRealDataH.
     */
    public MutableLiveData<RealDataBean> newRealData(RequestBody body) {
        return mModel.newRealData(body);
    }

    /**
     * A plain name string is passed instead of a RequestBody; the result type matches the two
     * calls above.
     */
    public MutableLiveData<RealDataBean> newRealDataH(String name) {
        return mModel.newRealDataH(name);
    }

    public MutableLiveData<BaseResponse> emailStatus() {
        return mModel.emailStatus();
    }

    public MutableLiveData<BaseResponse> userWriteOffWarn(){
        return mModel.userWriteOffWarn();
    }

    public MutableLiveData<BaseResponse> userWriteOffNotice(){
        return mModel.userWriteOffNotice();
    }

    public MutableLiveData<BaseResponse> writeOffSendSms(){
        return mModel.writeOffSendSms();
    }

    /**
     * Nothing in this class ties writeOff to an earlier writeOffSendSms call, so any ordering
     * those steps need must be kept by the caller or the model.
     */
    public MutableLiveData<BaseResponse> writeOff(String verifyCode){
        return mModel.writeOff(verifyCode);
    }

    /**
     * Unlike the other methods, this one hands a UI object, the ProgressDialog, into the model,
     * which then holds a reference tied to the dialog's Context for as long as it keeps it.
     */
    public MutableLiveData<BaseResponse> getAuthention(RequestBody body,ProgressDialog dialog){
        return mModel.getAuthention(body,dialog);
    }

    public MutableLiveData<String> getPointByCode(String code){
        return mModel.getPointByCode(code);
    }

    /**
     * type, page and rows are boxed Integers, so nulls pass through here without unboxing.
     */
    public MutableLiveData<List<StirdValueCasrBean>> newStoredValueCardTemplateList(Integer type, Integer page, Integer rows){
        return mModel.newStoredValueCardTemplateList(type,page,rows);
    }

    public MutableLiveData<NewStoredValueCardTemplateInfoBean> newStoredValueCardTemplateInfo(Integer templateId){
        return mModel.newStoredValueCardTemplateInfo(templateId);
    }

    /**
     * Here page and rows are primitive ints, so only type and templateId can arrive as null.
     */
    public MutableLiveData<List<MyStirdValueCasrBean>> newStoredValueCardMemberList(Integer type, Integer templateId, int page, int rows){
        return  mModel.newStoredValueCardMemberList(type,templateId,page,rows);
    }

    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean billListBean) {
        return  mModel.completeInvoice(billListBean);
    }

    /**
     * The return type is written fully qualified but names the same GenerateOrder class that is
     * imported, so both spellings refer to one type.
     */
    public MutableLiveData<com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder> generateOrder(GenerateOrderjson generateOrderjson){
        return  mModel.generateOrder(generateOrderjson);
    }

    public MutableLiveData<BaseResponse> getMemberByPhone(String memberPhone){
        return  mModel.getMemberByPhone(memberPhone);
    }

    /**
     * cardId and memberIds are both Strings passed by position, so swapping them still compiles
     * but sends the wrong values.
     */
    public MutableLiveData<GiveBean> give(String cardId,String memberIds){
        return  mModel.give(cardId,memberIds);
    }

    public MutableLiveData<List<UseHistoryListByCardIdBeaan>> getUseHistoryListByCardId(String shopCardId){
        return  mModel.getUseHistoryListByCardId(shopCardId) ;
    }

    /**
     * orderBy and sortType may be null Integers; Keywords and queryType are both Strings, so
     * swapping either pair still compiles unnoticed.
     */
    public MutableLiveData<GetSinglePageBean> getSinglePage(Integer orderBy,Integer sortType,String Keywords,String queryType){
        return  mModel.getSinglePage(orderBy,sortType,Keywords,queryType) ;
    }

    public MutableLiveData<SinglePageinfo> singlePageinfo(Integer id){
        return  mModel.singlePageinfo(id) ;
    }

    /**
     * thumbsUp and thumbsDown each get their own Boolean LiveData from the model for the same id;
     * this class does not track which one was called last.
     */
    public MutableLiveData<Boolean> thumbsUp(Integer id){
        return  mModel.thumbsUp(id) ;
    }

    public MutableLiveData<Boolean> thumbsDown(Integer id){
        return  mModel.thumbsDown(id) ;
    }



}
