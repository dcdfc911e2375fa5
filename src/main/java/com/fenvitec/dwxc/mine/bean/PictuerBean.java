/*
 * Carries the hasMore flag and the beyound_count value, held both as an int and as the separate
 * string formatBeyound_count.
 */
package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

public class PictuerBean implements Serializable {
    private boolean hasMore;
    /**
     * The string and int forms are set independently, so nothing keeps formatBeyound_count in step
     * with beyound_count.
     */
    private String formatBeyound_count;
    private int beyound_count;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getFormatBeyound_count() {
        return formatBeyound_count;
    }

    public void setFormatBeyound_count(String formatBeyound_count) {
        this.formatBeyound_count = formatBeyound_count;
    }

    public int getBeyound_count() {
        return beyound_count;
    }

    public void setBeyound_count(int beyound_count) {
        this.beyound_count = beyound_count;
    }
}
