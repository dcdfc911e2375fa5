package com.zenlezo.experience.utils;

/**
 * Wraps an HTML fragment from the back end into a page that fits the phone's width: pictures and
 * tables no wider than the screen.
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        String body = htmltext == null ? "" : htmltext;
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "table{max-width:100% !important;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
