/*
 * Lists three kinds of goods, each paired with a Chinese description string.
 */
package com.ixmedor.app.bean;

public enum GoodsType {
    VIRTUAL("虚拟货品"),
    PHYSICAL("实物货品"),
    EXTERNAL_VIRTUAL("外部虚拟贷品");

    String description;

    GoodsType(String description){
        this.description = description;
    }

}
