// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here):
// keeps the players that exist, to leave full screen and to release them all.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GSYVideoManager {

    private static final List<WeakReference<GSYVideoPlayer>> PLAYERS = new ArrayList<>();

    public static synchronized void register(GSYVideoPlayer player) {
        PLAYERS.add(new WeakReference<>(player));
    }

    private static synchronized List<GSYVideoPlayer> players() {
        List<GSYVideoPlayer> list = new ArrayList<>();
        for (Iterator<WeakReference<GSYVideoPlayer>> it = PLAYERS.iterator(); it.hasNext(); ) {
            GSYVideoPlayer p = it.next().get();
            if (p == null) {
                it.remove();
            } else {
                list.add(p);
            }
        }
        return list;
    }

    /** Leaves full screen if a player of this context is in it; true when one was. */
    public static boolean backFromWindowFull(Context context) {
        for (GSYVideoPlayer player : players()) {
            if (player.getContext() == context && player.isIfCurrentIsFullscreen()) {
                player.onBackFullscreen();
                return true;
            }
        }
        return false;
    }

    public static void releaseAllVideos() {
        for (GSYVideoPlayer player : players()) {
            player.release();
        }
    }
}
