/*
 * Holds one search or favourites entry with an id, an int type, a picture, a name, content, tag
 * text, useNum and a like count. The int type field is the only member that can tell kinds of
 * entry apart, and this class attaches no meaning to its values. Unset ints read as 0.
 */
package com.example.kitchen.bean;

/**
 * 首页搜索 / 喜欢 的一项 (/v1/experience/chef/protalSearch, myLikeKitchen); tag is comma-separated
 */
public class ProtalSearchBean {

    private int id;
    private int type;
    private String pic;
    private String name;
    private String content;
    /**
     * Splitting "a,b" with split(",") gives two tags, and "a,b," also gives two, since split drops
     * trailing empty parts; a null tag throws on split.
     */
    private String tag;
    private int useNum;
    private int thumbsUpCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }
}
