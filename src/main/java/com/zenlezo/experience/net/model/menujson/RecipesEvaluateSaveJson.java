package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class RecipesEvaluateSaveJson implements Serializable {
}
