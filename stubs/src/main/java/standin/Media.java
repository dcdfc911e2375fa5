/*
 * Stand-in back end (not the real service): placeholder images, QR codes (made with zxing from the
 * request's values) and the plain H5 pages the app opens, rendered from the stored articles.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

class Media {

    /** A plain 64x64 PNG, its colour from the image's name, so different images tell apart. */
    static byte[] placeholder(String name) {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** A QR code PNG of the text. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String qrDataUri(String text) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(qr(text));
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * /H5/<page>.html: the stored article whose "page" is that name, or with ?articleId= that article
     * (menuArticle: that recipe).
     */
    static String h5(StandInServer s, StandInServer.Req q) {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1).replace(".html", "");
        JsonObject a = null;
        long id = q.num("articleId", q.num("id", q.num("recipesId", -1)));
        if (id >= 0) {
            a = s.store.catalogueById(name.startsWith("menu") ? "recipes" : "articles", id);
        }
        if (a == null) {
            for (JsonObject o : s.store.catalogue("articles")) {
                if (o.has("page") && o.get("page").getAsString().equals(name)) {
                    a = o;
                }
            }
        }
        String title = a == null ? name : a.get(a.has("title") ? "title" : "name").getAsString();
        String text = a == null ? "" : a.has("content") ? a.get("content").getAsString() : a.has("description") ? a.get("description").getAsString() : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
