/*
 * Holds the name and the rise-or-fall flag of one cell; LineSquareFlowView reads both to choose
 * the cell's colour and its label.
 */
package com.ixmedor.app.ui.widget;

/**
 * One cell of a LineSquareFlowView: a round that rose (close at or above open) or fell, with the
 * name drawn in the cell.
 */
public class ChipWidget {

    private String nickName;
    /**
     * true when the round rose, and drawn in the rise colour at the top row in the horizontal
     * layout.
     */
    private boolean rose;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isRose() {
        return rose;
    }

    public void setRose(boolean rose) {
        this.rose = rose;
    }
}
