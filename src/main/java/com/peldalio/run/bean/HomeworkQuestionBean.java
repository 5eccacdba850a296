/*
 * Minimal multi-type list row: the adapter library calls getItemType to pick a layout, and this
 * bean stores only that type.
 */
package com.peldalio.run.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the question list; itemType picks the row layout (MaterialAdapter).
 */
public class HomeworkQuestionBean implements MultiItemEntity {

    /**
     * 0 until setItemType is called.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
