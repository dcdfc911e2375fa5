/*
 * Loads the asset bean.json as one UTF-8 string, returning null when the asset cannot be opened or
 * is empty; errors are printed, not thrown.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class SimulateNetAPI {

    //read json file
    public static String getOriginalFundData(Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        String json = null;
        try {
            is = assetManager.open("bean.json");

            json = convertStreamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private static String convertStreamToString(InputStream is) {
        Scanner s = null;
        String text = null;
        try {
            // The \A delimiter matches only at the start of input, so the first token is the whole
            // stream; an empty stream has no token and yields null.
            s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            text = s.hasNext() ? s.next() : null;
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }
}
