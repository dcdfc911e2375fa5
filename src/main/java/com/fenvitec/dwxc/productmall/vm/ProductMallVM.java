/*
 * Exposes the product mall's data requests to screens: every public method passes its arguments
 * unchanged to the ProductMallModel held in mModel and returns the MutableLiveData that the model
 * hands back. No state is kept here, so loading and delivery are left entirely to the model. The
 * caller observes the returned LiveData to receive the result. Calls are independent of each other
 * and need no particular order.
 */
package com.fenvitec.dwxc.productmall.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.BrandGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.BrandRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.productmall.bean.BottomGoodsBean;
import com.fenvitec.dwxc.productmall.bean.GoodSaleListBean;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.bean.HomeTabListsBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingThreeBean;
import com.fenvitec.dwxc.productmall.bean.PageSettingTwoBean;
import com.fenvitec.dwxc.productmall.bean.ShopProductSkuDetailBean;
import com.fenvitec.dwxc.productmall.bean.StoreGoodsBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaLeftBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaRightBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaSearchBean;
import com.fenvitec.dwxc.productmall.bean.XianXiaSkuBean;
import com.fenvitec.dwxc.productmall.model.ProductMallModel;
import com.zenlezo.experience.net.model.mallBean.PreSaleVasBean;

import java.util.List;

public class ProductMallVM extends BaseViewModel<ProductMallModel> {
    /**
     * The type string is forwarded as is, and the LiveData comes straight from the model, so each
     * call gets whatever object the model returns for that call.
     */
    public MutableLiveData<List<HomeTabListsBean>> getHomeTabLists(String type) {
       return mModel.getHomeTabLists(type);
   }

    public MutableLiveData<List<XianXiaLeftBean>> categoryOfflineShopId(String shopId) {
        return mModel.categoryOfflineShopId(shopId);
    }

    /**
     * Paged search within one shop: pageNum and pageSize pick the page and keyword the text, all
     * forwarded to the model in this order.
     */
    public MutableLiveData<List<XianXiaSearchBean>> appIndexShopSearch(int pageNum, int pageSize,String shopId,String keyword){
        return mModel.appIndexShopSearch(pageNum,pageSize,shopId,keyword);
    };

    /**
     * Overload with user and area arguments that resolves to a ShopProductSkuDetailBean, while the
     * two-argument version below yields an XianXiaSkuBean, so the argument list decides which
     * detail type the caller gets.
     */
    public MutableLiveData<ShopProductSkuDetailBean> shopProductSkuDetail(int shopId ,String userId, String areaCode,String goodsId){
        return mModel.shopProductSkuDetail(shopId,userId,areaCode,goodsId);
    }

    public MutableLiveData<XianXiaSkuBean> shopProductSkuDetail(int shopId, String goodsId) {
        return mModel.shopProductSkuDetail(shopId,goodsId);
    }

    public MutableLiveData<XianXiaCarBean> cartShopList(String shopId) {
        return mModel.cartShopList(shopId);
    }

    /**
     * Quantity travels as a String here, unlike updateQuantity, which takes an int together with a
     * cart entry id.
     */
    public MutableLiveData<Boolean> cartShopSave(String shopId, String skuId, String quantity) {
        return mModel.cartShopSave(shopId,skuId,quantity);
    }

    public MutableLiveData<Boolean> updateQuantity(int quantity, int cartId) {
        return mModel.updateQuantity(quantity,cartId);
    }

    public MutableLiveData<Boolean> cartShopClear(String shopId) {
        return mModel.cartShopClear(shopId);
    }

    /**
     * Paged product list for one category of a shop, pairing the shop id as a String with an int
     * category id.
     */
    public MutableLiveData<XianXiaRightBean> productFlow(int pageNum, int pageSize, String shopId, int categoryId) {
        return mModel.productFlow(pageNum,pageSize,shopId,categoryId);
    }

    /**
     * 商品分类查询接口    获取goodsCategory
     */
    public MutableLiveData<List<HomeTabListsBean>> appIndexGoodsCategory(){
        return mModel.appIndexGoodsCategory();
    }

    /**
     * 商品分类页面        获取foodCategory
     */
    public MutableLiveData<List<HomeTabListsBean>> getShiCaiHomeTabLists(String type,int id) {
        return mModel.getShiCaiHomeTabLists(type,id);
    }

    /**
     * 获取商品分类页面
     */
    public MutableLiveData<List<HomeTabListsBean>> appIndexFoodCategory(){
        return mModel.appIndexFoodCategory();
    }

    /**
     * 溯源        获取商品分类页面
     */
    public MutableLiveData<List<HomeTabListsBean>> category(){
        return mModel.category();
    }

    /**
     * 商品页面溯源轮播
     */

    public MutableLiveData<HomeSpecialBean> getHomeSpecial(String type) {
        return mModel.getHomeSpecial(type);
    }

    public MutableLiveData<PreSaleVasBean> preSaleVas(String id,int pageNum,int pageSize) {
        return mModel.preSaleVas(id,pageNum,pageSize);
    }

    /**
     * The three store queries below each take their own request bean type; the caller fills that
     * bean and it is passed through whole.
     */
    public MutableLiveData<List<GoodThingBean>> storeList(PageSettingBean bean){
        return mModel.storeList(bean);
    }
    public MutableLiveData<List<StoreGoodsBean>> storeGoodsList(PageSettingTwoBean bean){
        return mModel.storeGoodsList(bean);
    }
    public MutableLiveData<BottomGoodsBean> bottomGoodsList(PageSettingThreeBean bean){
        return mModel.bottomGoodsList(bean);
    }

    /**
     * 商品页查询高销量商品
     */
    public MutableLiveData<List<GoodSaleListBean>> getGoodSaleList(String type) {
        return mModel.getGoodSaleList(type);
    }

    /**
     * app 查询品牌商品列表(商品页)
     */
    public MutableLiveData<List<BrandGoodsBean>> getBrandList(BrandRequestBean bean) {
        return mModel.getBrandList(bean);
    }
}
