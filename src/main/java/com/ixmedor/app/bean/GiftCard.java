/*
 * Holds a card number and a cardPws string, each exposed by a getter only.
 */
package com.ixmedor.app.bean;

/**
 * A card sent for a virtual goods order (element of the order's logisticDetail JSON list).
 */
public class GiftCard {
    private String cardNo;
    private String cardPws;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPws() {
        return cardPws;
    }
}
