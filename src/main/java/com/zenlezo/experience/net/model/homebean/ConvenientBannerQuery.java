package com.zenlezo.experience.net.model.homebean;

/**
 * 与 CanChuBran 同一结构的商品项
 */
public class ConvenientBannerQuery extends CanChuBran {
}
