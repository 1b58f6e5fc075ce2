/*
 * Two award states: still pending, or completed.
 */
package com.ixmedor.app.bean;

public enum AwardPrizeStatus {
    PENDING,
    COMPLETED
}
