/*
 * Flat, mutable product record: name, price, pictures, stock, status and promotion fields,
 * followed by two boolean flags, a quantity and specification and attribute lists. Each field is
 * private and reached only through a matching getter and setter, with no validation, conversion or
 * derived value anywhere in the class. Many fields are typed Object, so they accept any value, and
 * readers must check the type and cast or convert it. Java serialization of the whole object
 * succeeds only if every Object field, each list and every list element is itself serializable.
 */
package com.fenvitec.dwxc.android.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingBean implements Serializable {

    /**
     * Object-typed like most fields here: it stores whatever value is assigned, so reading code
     * must check the runtime type before casting, or a ClassCastException follows.
     */
    private Object original_price;
    private Object sell_count;
    private Object keywords;
    private String prd_att_price;
    /**
     * Time fields are kept as raw text and no format is enforced, so comparing two of them needs
     * parsing first; string comparison orders them correctly only for fixed-width formats.
     */
    private String promotion_start_time;
    private Object new_status;
    private Object feight_template_id;
    /**
     * A single picture string; album_pics, by contrast, is an untyped Object.
     */
    private String pic;
    private Object product_category_id;
    /**
     * detail_html and detail_mobile_html are separate untyped fields, and nothing in this class
     * keeps them in step.
     */
    private Object detail_html;
    private Object product_category_name;
    private String off_shelves_time;
    /**
     * Price is text, so totals need an explicit parse such as new BigDecimal(price), which throws
     * on null or non-numeric text; promotion_price and original_price are Object and need their
     * own conversion.
     */
    private String price;
    private Object product_id;
    private String ctime;
    private Object verify_status;
    /**
     * Unlike product_id, which is an Object, this id is a String, so comparisons should use equals
     * rather than ==.
     */
    private String id;
    /**
     * stock, low_stock and proStock are three independent untyped fields; no relation between them
     * is enforced here.
     */
    private Object stock;
    private Object promotion_type;
    private Object preview_status;
    private Object weight;
    private Object detail_mobile_html;
    private Object brand_name;
    private String apply_time;
    private Object sort;
    private Object gift_growth;
    private Object brand_id;
    private Object shop_id;
    private Object product_sn;
    private Object unit;
    private String name;
    private Object service_ids;
    private Object note;
    private Object promotion_per_limit;
    private Object low_stock;
    private Object use_point_limit;
    private String description;
    private String promotion_end_time;
    private String on_shelves_time;
    private Object proStock;
    private Object recommand_status;
    /**
     * Primitive int, so a status never assigned reads as 0 rather than null; publish_status and
     * product_attribute_category_id behave the same way.
     */
    private int delete_status;
    private int publish_status;
    private Object gift_point;
    private Object sub_title;
    /**
     * An int, while product_category_id is an Object, so the two category ids need different
     * handling when read.
     */
    private int product_attribute_category_id;
    private Object detail_title;
    private Object promotion_price;
    private Object sale;
    private Object flash_promotion_id;
    private Object navigation_id;
    private Object album_pics;
    private Object detail_desc;
    /**
     * Both flags start false on construction and change only through their setters; neither is
     * tied to any other field.
     */
    private boolean isSelect;
    private boolean isSign;
    /**
     * Plain int that defaults to 0; nothing here bounds it or checks it against stock.
     */
    private int cartGoodsNumber;
    /**
     * These three fields repeat AttributeBean's but are declared here on their own, and no code in
     * this class links the two beans.
     */
    private List<SpecificationBean> specificationsList;
    private List<FlavorBean> attributeList;
    private String attributeName;

    /**
     * Returns the stored value unchanged; like every getter here, it performs no conversion and no
     * null check.
     */
    public Object getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(Object original_price) {
        this.original_price = original_price;
    }

    public Object getSell_count() {
        return sell_count;
    }

    public void setSell_count(Object sell_count) {
        this.sell_count = sell_count;
    }

    public Object getKeywords() {
        return keywords;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public String getPrd_att_price() {
        return prd_att_price;
    }

    public void setPrd_att_price(String prd_att_price) {
        this.prd_att_price = prd_att_price;
    }

    public String getPromotion_start_time() {
        return promotion_start_time;
    }

    public void setPromotion_start_time(String promotion_start_time) {
        this.promotion_start_time = promotion_start_time;
    }

    public Object getNew_status() {
        return new_status;
    }

    public void setNew_status(Object new_status) {
        this.new_status = new_status;
    }

    public Object getFeight_template_id() {
        return feight_template_id;
    }

    public void setFeight_template_id(Object feight_template_id) {
        this.feight_template_id = feight_template_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Object getProduct_category_id() {
        return product_category_id;
    }

    public void setProduct_category_id(Object product_category_id) {
        this.product_category_id = product_category_id;
    }

    public Object getDetail_html() {
        return detail_html;
    }

    public void setDetail_html(Object detail_html) {
        this.detail_html = detail_html;
    }

    public Object getProduct_category_name() {
        return product_category_name;
    }

    public void setProduct_category_name(Object product_category_name) {
        this.product_category_name = product_category_name;
    }

    public String getOff_shelves_time() {
        return off_shelves_time;
    }

    public void setOff_shelves_time(String off_shelves_time) {
        this.off_shelves_time = off_shelves_time;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the text as given: no trimming or number check happens, so non-numeric text is kept
     * and only fails later when parsed.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Object product_id) {
        this.product_id = product_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Object getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(Object verify_status) {
        this.verify_status = verify_status;
    }

    public String getId() {
        return id;
    }

    /**
     * Accepts null, after which calling id.equals(...) throws a NullPointerException, so compare
     * with the non-null side first.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Object getStock() {
        return stock;
    }

    public void setStock(Object stock) {
        this.stock = stock;
    }

    public Object getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(Object promotion_type) {
        this.promotion_type = promotion_type;
    }

    public Object getPreview_status() {
        return preview_status;
    }

    public void setPreview_status(Object preview_status) {
        this.preview_status = preview_status;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public Object getDetail_mobile_html() {
        return detail_mobile_html;
    }

    public void setDetail_mobile_html(Object detail_mobile_html) {
        this.detail_mobile_html = detail_mobile_html;
    }

    public Object getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(Object brand_name) {
        this.brand_name = brand_name;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getGift_growth() {
        return gift_growth;
    }

    public void setGift_growth(Object gift_growth) {
        this.gift_growth = gift_growth;
    }

    public Object getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(Object brand_id) {
        this.brand_id = brand_id;
    }

    public Object getShop_id() {
        return shop_id;
    }

    public void setShop_id(Object shop_id) {
        this.shop_id = shop_id;
    }

    public Object getUnit() {
        return unit;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getService_ids() {
        return service_ids;
    }

    public void setService_ids(Object service_ids) {
        this.service_ids = service_ids;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public Object getPromotion_per_limit() {
        return promotion_per_limit;
    }

    public void setPromotion_per_limit(Object promotion_per_limit) {
        this.promotion_per_limit = promotion_per_limit;
    }

    public Object getLow_stock() {
        return low_stock;
    }

    public void setLow_stock(Object low_stock) {
        this.low_stock = low_stock;
    }

    public Object getUse_point_limit() {
        return use_point_limit;
    }

    public void setUse_point_limit(Object use_point_limit) {
        this.use_point_limit = use_point_limit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPromotion_end_time() {
        return promotion_end_time;
    }

    public void setPromotion_end_time(String promotion_end_time) {
        this.promotion_end_time = promotion_end_time;
    }

    public String getOn_shelves_time() {
        return on_shelves_time;
    }

    public void setOn_shelves_time(String on_shelves_time) {
        this.on_shelves_time = on_shelves_time;
    }

    public Object getProStock() {
        return proStock;
    }

    public void setProStock(Object proStock) {
        this.proStock = proStock;
    }

    public Object getRecommand_status() {
        return recommand_status;
    }

    public void setRecommand_status(Object recommand_status) {
        this.recommand_status = recommand_status;
    }

    public int getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(int delete_status) {
        this.delete_status = delete_status;
    }

    public Object getProduct_sn() {
        return product_sn;
    }

    public void setProduct_sn(Object product_sn) {
        this.product_sn = product_sn;
    }

    public int getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    public Object getGift_point() {
        return gift_point;
    }

    public void setGift_point(Object gift_point) {
        this.gift_point = gift_point;
    }

    public Object getSub_title() {
        return sub_title;
    }

    public void setSub_title(Object sub_title) {
        this.sub_title = sub_title;
    }

    public int getProduct_attribute_category_id() {
        return product_attribute_category_id;
    }

    public void setProduct_attribute_category_id(int product_attribute_category_id) {
        this.product_attribute_category_id = product_attribute_category_id;
    }

    public Object getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(Object detail_title) {
        this.detail_title = detail_title;
    }

    public Object getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(Object promotion_price) {
        this.promotion_price = promotion_price;
    }

    public Object getSale() {
        return sale;
    }

    public void setSale(Object sale) {
        this.sale = sale;
    }

    public Object getFlash_promotion_id() {
        return flash_promotion_id;
    }

    public void setFlash_promotion_id(Object flash_promotion_id) {
        this.flash_promotion_id = flash_promotion_id;
    }

    public Object getNavigation_id() {
        return navigation_id;
    }

    public void setNavigation_id(Object navigation_id) {
        this.navigation_id = navigation_id;
    }

    public Object getAlbum_pics() {
        return album_pics;
    }

    public void setAlbum_pics(Object album_pics) {
        this.album_pics = album_pics;
    }

    public Object getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(Object detail_desc) {
        this.detail_desc = detail_desc;
    }

    /**
     * The accessor pair is named isSelect and setSelect, so JavaBeans introspection reports a
     * boolean property called select, not isSelect; isSign and setSign follow the same pattern.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public int getCartGoodsNumber() {
        return cartGoodsNumber;
    }

    /**
     * No bounds check: for example, setCartGoodsNumber(-1) stores -1, and getCartGoodsNumber then
     * returns -1.
     */
    public void setCartGoodsNumber(int cartGoodsNumber) {
        this.cartGoodsNumber = cartGoodsNumber;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * bean; the value is null until setSpecificationsList is called.
     */
    public List<SpecificationBean> getSpecificationsList() {
        return specificationsList;
    }

    public void setSpecificationsList(List<SpecificationBean> specificationsList) {
        this.specificationsList = specificationsList;
    }

    public List<FlavorBean> getAttributeList() {
        return attributeList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setAttributeList(List<FlavorBean> attributeList) {
        this.attributeList = attributeList;
    }

    public String getAttributeName() {
        return attributeName;
    }

    /**
     * Stored as given; the name is not checked against the entries in attributeList.
     */
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
