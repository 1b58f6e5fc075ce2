/*
 * Carries one account's balance as an exact BigDecimal; no method in the class sets it.
 */
package com.ixmedor.app.bean;

import java.math.BigDecimal;

/**
 * One account of the user (UserInfo.getAccounts(), keyed by AccountType).
 */
public class Account {
    private BigDecimal balance;

    public BigDecimal getBalance() {
        return balance;
    }
}
