/*
 * Gives the screens one entry point for kitchen, chef, store, combo, order, payment, invoice and
 * scheduling calls. Every method passes its arguments unchanged, in the same order, to the method
 * of the same name on mModel, the KitchenModel inherited from BaseViewModel, and returns that
 * method's MutableLiveData as it is. The class keeps no state of its own and never observes,
 * transforms or caches a result. A caller must observe the returned LiveData to get the data, and
 * calling a method again goes to the model again.
 */
package com.example.kitchen.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CheckStepRefundBean;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.bean.CuisineListBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.KirchenOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NotRatedOrderBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayWxBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean;
import com.fenvitec.dwxc.commonlibrary.bean.PayZfbRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.PreviewBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByComboIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByStoreFieldIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.bean.UseNumListBean;
import com.fenvitec.dwxc.commonlibrary.bean.WeekListBean;
import com.fenvitec.dwxc.commonlibrary.bean.ZengZhiFuWuBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.example.kitchen.bean.ChefScheduleListBean;
import com.example.kitchen.bean.ChefSchedulingExplBean;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.ComboInfoBean;
import com.example.kitchen.bean.CookBean;
import com.example.kitchen.bean.DineShop2Bean;
import com.example.kitchen.bean.DineShopDescBean;
import com.example.kitchen.bean.DinningRoomBean;
import com.example.kitchen.bean.DinningRoomDescBean;
import com.example.kitchen.bean.EvaluateInfoBean;
import com.example.kitchen.bean.InvoiceDeTailBean;
import com.example.kitchen.bean.KitchenHomeModelBean;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.bean.ProtalSearchBean;
import com.example.kitchen.bean.SelectByCityBean;
import com.example.kitchen.bean.ServiceCityBean;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.json.ChefScheduleSaveJson;
import com.example.kitchen.json.DineShop2Json;
import com.example.kitchen.json.DinningRoomJson;
import com.example.kitchen.json.EvaluateAddJson;
import com.example.kitchen.json.OrderAmountHandleJson;
import com.example.kitchen.json.OrderComboSubmit;
import com.example.kitchen.json.Previewjson;
import com.example.kitchen.json.ProtalSearchJson;
import com.example.kitchen.json.SubmitJson;
import com.example.kitchen.json.ThumbsUpJson;
import com.example.kitchen.json.UpdateKitchenPicJson;
import com.example.kitchen.kitchenjson.CookJson;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The generic argument types mModel as KitchenModel, so every method here can call it directly
 * with no cast. Adding an operation means adding the matching method to the model first.
 */
public class KitchenVm extends BaseViewModel<KitchenModel> {

    /**
     * The coupon request object goes through untouched. The result's type, ShopCouponBean, comes
     * from the model's signature and is not converted here.
     */
    public MutableLiveData<ShopCouponBean> orderTicket(RequestOrderTicket requestOrderTicket) {
        return mModel.orderTicket(requestOrderTicket);
    }

     //首页名厨意向
    public MutableLiveData<List<CookBean>> chefIntentionList(CookJson cookJson) {
        return mModel.chefIntentionList(cookJson);
    }
     //餐厅列表
    public  MutableLiveData<List<DinningRoomBean>> storeList( DinningRoomJson dinningRoomJson){
        return mModel.storeList(dinningRoomJson);
    }

    public  MutableLiveData<List<KitchenHomeModelBean>> getSort (){
        return mModel.getSort();
    }
    //获取登录用户身份标识
    public  MutableLiveData<BaseResponse> getMemberLevel(){
        // Returns a raw BaseResponse with no type argument, so observers get an untyped payload
        // and must read its fields themselves.
        return mModel.getMemberLevel();
    }


    //名厨详情
    public MutableLiveData<BaseResponse<ChenIntentionInfoBean>> chefIntentionInfo(int id) {
        // Takes the id as an int. Other lookups in this class take a String or long id, so check
        // the parameter type before reusing an id from one call in another.
        return mModel.chefIntentionInfo(id);
    }


//餐厅详情
    public MutableLiveData<BaseResponse<DinningRoomDescBean>> storeInfo(int id) {
        return mModel.storeInfo(id);
    }


     //查询店铺列表
    public  MutableLiveData<List<DineShop2Bean>> storeFieldList (DineShop2Json dineShop2Json){
        return mModel.storeFieldList(dineShop2Json);
    }

    public  MutableLiveData<DineShopDescBean> storeFieldInfo (int id){
        return mModel.storeFieldInfo(id);
    }


       //自助套餐列表

    public MutableLiveData<List<PrivateFeastBean>> comboList(RequestBody requestBody) {
        // Unlike most methods here, this one takes a prebuilt okhttp RequestBody instead of a
        // typed json object. The caller must serialize the filter itself, because nothing here
        // builds or checks the body.
        return mModel.comboList(requestBody);
    }

    //点赞
    public  MutableLiveData<String> thumbsUp(ThumbsUpJson thumbsUpJson){
        return mModel.thumbsUp(thumbsUpJson);
    }

  //首页搜索框
    public  MutableLiveData<List<ProtalSearchBean>> protalSearch(ProtalSearchJson protalSearchJson){
return mModel.protalSearch(protalSearchJson);
    }

    //我喜欢的


    public MutableLiveData<List<ProtalSearchBean>> myLikeKitchen(ProtalSearchJson protalSearchJson){
        return mModel.myLikeKitchen(protalSearchJson);
    }


    //就餐人数分类

    public MutableLiveData<List<UseNumListBean>> useNumList(){
        return mModel.useNumList();
    }

    // 所有菜系

    public  MutableLiveData<List<CuisineListBean>> cuisineList(){
        return mModel.cuisineList();
    }

    //套餐详情


    public MutableLiveData<ComboInfoBean> comboInfo(int id,int chefId,String type){
        // All three arguments go to the model in the order id, chefId, type. Swapping the two int
        // ids would compile without error, so keep the call sites in this order.
        return mModel.comboInfo(id,chefId,type);
    }



//  提交订单
public  MutableLiveData<BaseResponse> submit(SubmitJson submitJson){
       return mModel.submit(submitJson);
    }


     //评价名厨提交订单

public  MutableLiveData<BaseResponse> evaluateAdd(EvaluateAddJson evaluateAddJson){
    return mModel.evaluateAdd(evaluateAddJson);
}



     //订单-套餐-服务商
    public  MutableLiveData<List<KirchenOrderBean>> orderDishList (int page,int size,String date){
        // The parameters run page, size, date. The chef and store order lists further down take
        // size before current, so paging arguments are not interchangeable between these methods.
        return mModel.orderDishList(page,size,date);
    }

//获取收益统计
    public MutableLiveData<String> chefIncome(String date){
        return mModel.chefIncome(date);
    }



    //微信支付

public  MutableLiveData<PayWxBean> wxPay(PayZfbRequestBean  payZfbRequestBean){
// The WeChat and Alipay methods take the same PayZfbRequestBean. They differ only in which model
// method runs and whether the result is typed PayWxBean or PayZfbBean.
return mModel.wxPay(payZfbRequestBean);
    }


     //ali支付

public MutableLiveData<PayZfbBean>  zfbPay(PayZfbRequestBean payZfbRequestBean) {
    return mModel.zfbPay(payZfbRequestBean);
}



public  MutableLiveData<ChefSchedulingExplBean>  chef_scheduling_expl(){
    return mModel.chef_scheduling_expl();
}

//星期几
public  MutableLiveData<List<WeekListBean>> weekList(){
        return mModel.weekList();
}

     //获取业务城市列表
public MutableLiveData<ServiceCityBean> service_city(){
    return mModel.service_city();
}

//    城市是否已经开通
public MutableLiveData<SelectByCityBean> selectByCity(String name) {
    return mModel.selectByCity(name);
}

     //获取名厨当前所有注册排班信息

public MutableLiveData<List<ChefScheduleListBean>> chefScheduleList(String data){
    // The single String goes through as is. No date format is checked here, so the model and
    // server decide whether it is valid.
    return mModel.chefScheduleList(data);


}

//名厨批量保存排班信息

    public MutableLiveData<BaseResponse> chefScheduleSave(ChefScheduleSaveJson chefScheduleSaveJson){
        return mModel.chefScheduleSave(chefScheduleSaveJson);


    }
  //名厨前台的校验名厨或者厨房的状态
public  MutableLiveData<BaseResponse> checkKitchenChefStatus(){
    return mModel.checkKitchenChefStatus();
}


   //开票详情

    public  MutableLiveData<InvoiceDeTailBean> invoiceDetails(  String  id){
        // This invoice id is a String, while the mail update just below takes a long id. A caller
        // holding one form must convert it before calling the other.
        return mModel.invoiceDetails(id);
    }


//修改发票邮箱地址
public MutableLiveData<BaseResponse> updateReceiverMail(  long  id, String email ){

        // The id is a long and the email is forwarded without any format check. An empty or
        // malformed address reaches the model unchanged.
        return  mModel.updateReceiverMail(id,email);
}



    //评论详情

     public  MutableLiveData<EvaluateInfoBean> evaluateInfo(int  id){
        return mModel.evaluateInfo(id);
     }

    //  获取地址列表

    public  MutableLiveData<List<AddressBean>>  getAddress(){
        return  mModel.getAddress();
    }

//    完善发票信息
     public  MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean invoiceRequestBean){
        return  mModel.completeInvoice(invoiceRequestBean);
     }

   //查询已设置的发货地址


     public  MutableLiveData<StoreAddressByStoreFieldIdBean> getStoreAddressByStoreFieldId(String storeId){
        // Both methods look up the stored shipping address. This one keys on a String store id and
        // returns a single bean, while the next keys on an int combo id and returns a list.
        return mModel.getStoreAddressByStoreFieldId(storeId);
     }
    //查询已设置的发货地址

    public  MutableLiveData<List<StoreAddressByComboIdBean>> getStoreAddressByComboId(int id){
        return mModel.getStoreAddressByComboId(id);
    }

     //商品预览

    public MutableLiveData<PreviewBean> preview (Previewjson previewjson){

        return  mModel.preview(previewjson);
    }


     //网络
    public  MutableLiveData<List<NetAddressBean>> getNetList(){
        return  mModel.getNetList();
    }

    //提交订单

     public  MutableLiveData<SubmitBean> orderComboSubmit( OrderComboSubmit orderComboSubmit){
        // Returns a typed SubmitBean, while the earlier submit method returns a raw BaseResponse.
        // The two order-submission paths therefore give observers different result shapes.
        return  mModel.orderComboSubmit(orderComboSubmit);
     }

//查询订单增值服务
public  MutableLiveData<List<ZengZhiFuWuBean>> IncrementListByType(int type){
        return  mModel.IncrementListByType(type);
}

    //修改订单金额

public  MutableLiveData<PreviewBean> orderAmountHandle(OrderAmountHandleJson orderAmountHandleJson){
        // Returns the same PreviewBean type as preview, so a screen can show the recalculated
        // amounts with the same observer logic.
        return  mModel.orderAmountHandle(orderAmountHandleJson);
}

//校验服务城市

public  MutableLiveData<BaseResponse> checkServiceCity(String code){
        return  mModel.checkServiceCity(code);
}

//扫码支付

public  MutableLiveData<BaseResponse> cardPay(String payCode){
        return  mModel.cardPay(payCode);

}

//会员卡充值

    public  MutableLiveData<BaseResponse> storeValueCard(int amount,int length){
        // The amount and length ints are passed on without range or sign checks. Zero or negative
        // values reach the model as given.
        return  mModel.storeValueCard(amount,length);

    }

    //详情
public  MutableLiveData<OrderComboInfoBean> orderComboInfo(int id){
        return mModel.orderComboInfo(id);

}

//删除自助订单

public MutableLiveData<BaseResponse> delete(int id,int type){
        // Both ints go through in the order id, type. The type value is not checked here and only
        // selects behaviour inside the model.
        return  mModel.delete (id,type);

}

//查询申请售后阶段

 public  MutableLiveData<CheckStepRefundBean> checkStepRefund(int id){
        return mModel.checkStepRefund(id);
 }

//取消

public  MutableLiveData<BaseResponse> cancelOrder(CancelOrderJson cancelOrderJson){
        return  mModel.cancelOrder(cancelOrderJson);
}


//接单操作

    public  MutableLiveData<BaseResponse> orderReceive(int id){
        return mModel.orderReceive(id);

    }

    // 修改发票信息

    public  MutableLiveData<InvoiceBean> updateInvoice(InvoiceRequestBean invoiceRequestBean){
        return  mModel.updateInvoice(invoiceRequestBean);
   }

   //确认到店

    public  MutableLiveData<BaseResponse> confirmHome(int id){
        return  mModel.confirmHome(id);

    }

    //订单-套餐-名厨

    public  MutableLiveData<List<KirchenOrderBean>> orderComboListChef(int size,int current,String  status){
        // The order here is size, then current page, then a status String, which is the reverse of
        // page and size in orderDishList.
        return  mModel.orderComboListChef(size,current,status);
    }

   //新增名厨照片
    public  MutableLiveData<BaseResponse> updateKitchenPic(UpdateKitchenPicJson updateKitchenPicJson){
                return mModel.updateKitchenPic(updateKitchenPicJson);

    }
     //取消退单

    public  MutableLiveData<BaseResponse> cancelRefund(int orderComboId){

        return  mModel.cancelRefund(orderComboId);

   }
//确认完成

    public  MutableLiveData<BaseResponse> confirmCompletion(int id){

        return mModel.confirmCompletion(id);
    }

    /**
     * Uses the same size, current, status order and the same KirchenOrderBean list as the chef
     * variant above. Only the model method that runs differs.
     */
    public  MutableLiveData<List<KirchenOrderBean> >  orderComboList(int size,int current,String status){

        return  mModel.orderComboList(size,current,status);
    }

     //查询未评论订单


    public  MutableLiveData<List<NotRatedOrderBean>> notRatedOrder(String payCode){

        return  mModel.notRatedOrder(payCode);

    }
    /*待排班列表*/

    public MutableLiveData<List<ChefSchedulesByDateBean>> getChefSchedulesByDate(String start, String end, int isAm) {
        // The isAm flag is an int, not a boolean, and is forwarded without checking its range. The
        // start and end Strings are likewise passed with no parsing or ordering check.
        return mModel.getChefSchedulesByDate( start,end, isAm);
    }
        /*门店待排班列表*/

    public MutableLiveData<List<ChefSchedulesByDateBean>> getStoreFieldScheduleByDate(String start, String end, int isAm) {
        // Has the same signature and argument order as the chef version above and returns the same
        // bean list type. This lets one adapter show either result.
        return mModel.getStoreFieldScheduleByDate( start,end, isAm);
    }

}
