// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// an item of a list with several row types.
package com.netease.nim.uikit.common.ui.recyclerview.entity;

public interface MultiItemEntity {

    int getItemType();
}
