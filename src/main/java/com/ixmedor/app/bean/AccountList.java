/*
 * Adds a list of transaction rows to the Pager base. Each row holds an amount, its creation time
 * as text, a credit or debit marker and a transaction type, and exposes them through getters only.
 */
package com.ixmedor.app.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of gold coin transactions.
 */
public class AccountList extends Pager {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * BigDecimal keeps the amount's decimal digits exact for display.
         */
        private BigDecimal amount;
        /**
         * ISO date-time text.
         */
        private String createdAt;
        /**
         * DEBIT: money out, shown with a minus.
         */
        private String creditDebit;
        private String transactionType;

        public BigDecimal getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreditDebit() {
            return creditDebit;
        }

        public String getTransactionType() {
            return transactionType;
        }
    }
}
