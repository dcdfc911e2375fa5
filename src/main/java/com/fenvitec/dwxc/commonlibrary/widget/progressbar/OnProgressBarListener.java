package com.fenvitec.dwxc.commonlibrary.widget.progressbar;

/**
 * Reports the current and total progress as ints on every change.
 */
public interface OnProgressBarListener {
    /**
     * @param currentVideoProgress 当前播放进度
     * @param totalVideoProgress 总进度
     */
    void onProgressChange(int currentVideoProgress,int totalVideoProgress);
}
