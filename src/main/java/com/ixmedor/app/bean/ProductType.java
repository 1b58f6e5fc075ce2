/*
 * Product kinds, each pairing a numeric id with a GoodsType category (virtual, physical or
 * external virtual) and a Chinese display description fixed at construction.
 */
package com.ixmedor.app.bean;

public enum ProductType {
    /**
     * 充值 - 虚拟
     */
    RECHARGE(1, GoodsType.VIRTUAL, "充值"),

    /**
     * VIP - 虚拟
     */
    VIP(2, GoodsType.VIRTUAL, "会员"),

    /**
     * 账户兑换 - 虚拟
     */
    ACCOUNT_EXCHANGE(2, GoodsType.VIRTUAL, "账户兑换"),

    /**
     * 实物
     */
    GOODS(101, GoodsType.PHYSICAL, "实物"),

    /**
     * Q币 - 外部虚拟
     */
    QCOIN(201, GoodsType.EXTERNAL_VIRTUAL, "Q币"),

    /**
     * 手机流量 - 外部虚拟
     */
    MOBILE_TRAFFIC(202, GoodsType.EXTERNAL_VIRTUAL, "手机流量"),

    /**
     * 手机话费 - 外部虚拟
     */
    MOBILE_CHARGE(203, GoodsType.EXTERNAL_VIRTUAL, "手机话费"),

    /**
     * 礼品卡 - 外部虚拟
     */
    GIFT_CARD(204, GoodsType.EXTERNAL_VIRTUAL, "礼品卡");

    /**
     * This is a numeric code per kind. The values shown are 1 and 2 for virtual kinds, 101 for
     * physical goods, and 201 to 204 for external virtual kinds.
     */
    private final int id;

    private final GoodsType goodsType;

    private final String description;

    ProductType(int id, GoodsType goodsType, String description) {
        this.id = id;
        this.goodsType = goodsType;
        this.description = description;
    }

    public int getId() {
        return this.id;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public String getDescription() {
        return description;
    }
}
