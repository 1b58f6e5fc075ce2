/*
 * Account kinds; AccountBalance parcels them by ordinal, so order matters.
 */
package com.ixmedor.app.bean;

public enum AccountType {
    BALANCE,
    DIAMOND,
    GOLD_COIN,
    COUPON
}
