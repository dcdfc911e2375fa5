/*
 * Bundles a store id, SKU codes, a position string, purchase quantities keyed by string and an
 * offline shop id, with one accessor pair per field and a toString.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.List;
import java.util.Map;

public class QuerySelfTakeListBean {
    private int storeId;
    private List<String> skuCodes;
    private String position;
    /**
     * Quantities are Strings, not numbers, so a value like "2" must be parsed; the class does not
     * check that the map's keys match skuCodes.
     */
    private Map<String, String> purchaseQuantity;
    private String offlineShopId;

    public String getOfflineShopId() {
        return offlineShopId;
    }

    public void setOfflineShopId(String offlineShopId) {
        this.offlineShopId = offlineShopId;
    }

    public Map<String, String> getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(Map<String, String> purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public List<String> getSkuCodes() {
        return skuCodes;
    }

    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    @Override
    public String toString() {
        // Prints the list and map through their own toString and quotes the two Strings; null
        // fields print as null.
        return "QuerySelfTakeListBean{" +
                "storeId=" + storeId +
                ", skuCodes=" + skuCodes +
                ", position='" + position + '\'' +
                ", purchaseQuantity=" + purchaseQuantity +
                ", offlineShopId='" + offlineShopId + '\'' +
                '}';
    }
}
