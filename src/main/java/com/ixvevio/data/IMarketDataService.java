package com.ixvevio.data;

import com.ixvevio.core.common.Action1;

/**
 * Defines a contract for a Market Data Service
 */
public interface IMarketDataService {

    /**
     * Subscribes to new price updates
     * @param subscriber the callback with the PriceBar update
     */
    void subscribePriceUpdate(Action1<PriceBar> subscriber);

    /**
     * Gets historical price data, up to a given number of bars in the past
     */
    PriceSeries getHistoricalData(int barCount);

    /**
     * Clears all price subscriptions
     */
    void clearSubscriptions();

    /**
     * Stops the data generator
     */
    void stopGenerator();

}
