// Stand-in for youth Banner 1.4's BannerConfig (only the 2.x Banner is served): the style and indicator
// gravity values the app passes (it also passes them as the plain numbers 1 and 6).
package com.youth.banner;

public class BannerConfig {
    /** Banner style: a row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
