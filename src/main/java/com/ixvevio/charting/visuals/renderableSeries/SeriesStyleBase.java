/*
 * Base for a style that is applied to, and later removed from, renderable series of one type, and
 * that keeps saved property values for each series. applyStyle makes sure the series has a value
 * map, then runs applyStyleInternal with the series' updates suspended. Subclasses store and read
 * values through putPropertyValue and getPropertyValue. discardStyle runs discardStyleInternal the
 * same way and only then drops that series' map.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.utility.Guard;

import java.util.HashMap;

/**
 * Base class for series style.
 */
public abstract class SeriesStyleBase<T extends IRenderableSeries> implements ISeriesStyle
{
    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////
    private final HashMap<IRenderableSeries, HashMap<String, Object>> propertyValues = new HashMap<IRenderableSeries, HashMap<String, Object>>();
    /**
     * Both applyStyle and discardStyle check the series against this type with Guard.instanceOf
     * before calling the subclass hooks.
     */
    private final Class<T> seriesType;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("unchecked")
    protected SeriesStyleBase(Class<T> seriesType)
    {
        this.seriesType = seriesType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Returns series type supported by this style
     */
    @Override
    public final Class<? extends IRenderableSeries> getSeriesType()
    {
        return this.seriesType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public final void applyStyle(IRenderableSeries series)
    {
        // An existing map is kept, so applying the style twice to one series keeps the values
        // already stored.
        if (propertyValues.get(series) == null)
        {
            propertyValues.put(series, new HashMap<String, Object>());
        }

        // Changes made by the hook happen while updates are suspended; dispose in finally resumes
        // them even when the hook throws.
        IUpdateSuspender suspender = series.suspendUpdates();
        try
        {
            applyStyleInternal(Guard.instanceOf(series, seriesType));
        }
        finally
        {
            suspender.dispose();
        }
    }

    @Override
    public final void discardStyle(IRenderableSeries series)
    {
        IUpdateSuspender suspender = series.suspendUpdates();
        try
        {
            discardStyleInternal(Guard.instanceOf(series, seriesType));
        }
        finally
        {
            suspender.dispose();
        }

        // The map is removed only after discardStyleInternal, so the hook can still read the saved
        // values through getPropertyValue.
        HashMap<String, Object> values = propertyValues.get(series);
        if (values != null)
        {
            values.clear();
            propertyValues.remove(series);
        }
    }

    protected final <TProperty> void putPropertyValue(IRenderableSeries series, String propertyName, TProperty value)
    {
        HashMap<String, Object> values = propertyValues.get(series);

        // Requires applyStyle to have run for this series first; otherwise values is null and the
        // put fails.
        values.put(propertyName, value);
    }

    protected final <TProperty> TProperty getPropertyValue(IRenderableSeries series, String propertyName, Class<TProperty> propertyType)
    {
        TProperty value = null;

        HashMap<String, Object> values = propertyValues.get(series);
        if (values != null)
        {
            // The value stays null when no map exists for the series; Guard.as returns the stored
            // object as the requested type.
            value = Guard.as(values.get(propertyName), propertyType);
        }

        return value;
    }

    protected abstract void applyStyleInternal(T series);

    protected abstract void discardStyleInternal(T series);
}
