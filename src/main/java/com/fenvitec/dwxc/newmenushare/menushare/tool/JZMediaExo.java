package com.fenvitec.dwxc.newmenushare.menushare.tool;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 菜谱视频的播放内核（Jzvd.setUp 传入本类）。
 * The ExoPlayer library is not among the build's dependencies, so this engine plays through the
 * video player's own MediaPlayer engine; Jzvd creates it by reflection with the (Jzvd) constructor.
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
