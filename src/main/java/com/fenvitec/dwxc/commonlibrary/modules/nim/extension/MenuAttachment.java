/*
 * Attachment for custom type 8 whose payload is a title, content, id and picture, kept in a
 * MenuBean. parseData fills the bean from the data object, and packData writes the same four keys
 * back out.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.fenvitec.dwxc.commonlibrary.modules.nim.bean.MenuBean;

public class MenuAttachment extends CustomAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "id";
    private static final String KEY_PIC = "pic";

    private MenuBean menuBean;

    MenuAttachment() {
        super(CustomAttachmentType.Menu);
    }

    /**
     * Always replaces the bean; each of the four keys is read as a string, and a missing key
     * becomes null.
     */
    @Override
    protected void parseData(JSONObject data) {
        menuBean = new MenuBean();
        menuBean.setTitle(data.getString(KEY_TITLE));
        menuBean.setContent(data.getString(KEY_CONTENT));
        menuBean.setId(data.getString(KEY_ID));
        menuBean.setPic(data.getString(KEY_PIC));
    }

    /**
     * Packs exactly the four fields that parseData reads, under the same keys.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put(KEY_TITLE, menuBean.getTitle());
        data.put(KEY_CONTENT, menuBean.getContent());
        data.put(KEY_ID, menuBean.getId());
        data.put(KEY_PIC, menuBean.getPic());
        return data;
    }

    public MenuBean getMenu() {
        return menuBean;
    }
}
