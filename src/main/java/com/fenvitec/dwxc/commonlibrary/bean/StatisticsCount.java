/*
 * Holds three int counts for the purchase list, collections and read history, each 0 until set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class StatisticsCount {

    /**
     * The setters accept any int, including negatives, and no count is derived from another.
     */
    private int purchaseListCount;
    private int collectionCount;
    private int readHistoryCount;

    public int getPurchaseListCount() {
        return purchaseListCount;
    }

    public void setPurchaseListCount(int purchaseListCount) {
        this.purchaseListCount = purchaseListCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getReadHistoryCount() {
        return readHistoryCount;
    }

    public void setReadHistoryCount(int readHistoryCount) {
        this.readHistoryCount = readHistoryCount;
    }
}
