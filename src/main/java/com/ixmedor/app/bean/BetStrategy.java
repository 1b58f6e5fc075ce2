/*
 * Immutable once built: the constructor sets the game id, direction and amount, and only getters
 * follow. A new bet therefore needs a new instance.
 */
package com.ixmedor.app.bean;

/**
 * The last successful bet, kept to repeat it in the next game: type is the direction, value the
 * amount.
 */
public class BetStrategy {
    private String gameId;
    private int type;
    private int value;

    public BetStrategy(String gameId, int type, int value) {
        this.gameId = gameId;
        this.type = type;
        this.value = value;
    }

    public String getGameId() {
        return gameId;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
