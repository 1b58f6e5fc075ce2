/*
 * Ties a series-info and tooltip provider to one renderable series of a type the subclass accepts.
 * attachTo must come before the tooltip getters. Those getters read the series' parent surface for
 * an Android Context and pass it, together with the subclass's SeriesInfo, to the subclass tooltip
 * factory.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.utility.Guard;

public abstract class SeriesInfoProviderBase<TRenderableSeries extends IRenderableSeries,
		TSeriesInfo extends SeriesInfo<? extends TRenderableSeries>>
		implements ISeriesInfoProvider {

	protected TRenderableSeries renderableSeries;

	@Override
	public void attachTo(IRenderableSeries rSeries) {
		// Null detaches. A series of the wrong type throws before assignment, so the previously
		// attached series stays.
		renderableSeries = validateAndCastSeries(rSeries);
	}

	@SuppressWarnings("unchecked")
	private TRenderableSeries validateAndCastSeries(IRenderableSeries rSeries) {
		if (!isOfValidType(rSeries)) {
			if (rSeries != null) {
				throw new UnsupportedOperationException(String.format("%s is not supported by %s type",
						rSeries.getClass().getSimpleName(),
						getClass().getSimpleName()));
			}
			// A null that fails isOfValidType is still accepted, as the detached state.
			rSeries = null;
		}
		return (TRenderableSeries) rSeries;
	}

	@Override
	public void detach() {
		renderableSeries = null;
	}

	@Override
	public final boolean isAttached() {
		return renderableSeries != null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final SeriesInfo getSeriesInfo() {
		return getSeriesInfoInternal();
	}

	@Override
	public final ISeriesTooltip getSeriesTooltip() {
		// Needs an attached series that sits on a surface; Guard.notNull checks the surface before
		// its Context is read.
		final IIxveVioSurface parentSurface = renderableSeries.getParentSurface();
		Guard.notNull(parentSurface, "parentSurface");

		return getSeriesTooltipInternal(parentSurface.getContext(), getSeriesInfoInternal());
	}

	@Override
	public final ISeriesTooltip getRolloverTooltip() {
		final IIxveVioSurface parentSurface = renderableSeries.getParentSurface();
		Guard.notNull(parentSurface, "parentSurface");

		return getRolloverTooltipInternal(parentSurface.getContext(), getSeriesInfoInternal());
	}

	protected abstract TSeriesInfo getSeriesInfoInternal();

	protected abstract boolean isOfValidType(IRenderableSeries rSeries);

	protected abstract ISeriesTooltip getSeriesTooltipInternal(
			Context context,
			TSeriesInfo seriesInfo);

	/**
	 * Rollover tooltips default to the same tooltip as getSeriesTooltip; subclasses override this
	 * to differ.
	 */
	protected ISeriesTooltip getRolloverTooltipInternal(
			Context context,
			TSeriesInfo seriesInfo) {
		return getSeriesTooltipInternal(context, seriesInfo);
	}
}
