/*
 * Pairs a user id with a signature text; both are strings taken in (userId, personalizedSignature)
 * order, so reversing them compiles but stores each value in the other's field.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class UpdatePersonalizedSignatureJson implements Serializable {
    private String personalizedSignature;
    private String userId;

    public UpdatePersonalizedSignatureJson() {
    }

    public UpdatePersonalizedSignatureJson(String userId, String personalizedSignature) {
        this.userId = userId;
        this.personalizedSignature = personalizedSignature;
    }
}
