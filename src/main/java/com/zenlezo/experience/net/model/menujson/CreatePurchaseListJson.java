package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class CreatePurchaseListJson implements Serializable {

    public static class ContentList implements Serializable {
    }
}
