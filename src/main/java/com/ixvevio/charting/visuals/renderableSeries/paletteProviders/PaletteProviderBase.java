/*
 * Gives palette providers one shared way to bind to a single renderable series of a required type.
 * attachTo stores the series, detach clears it, and isAttached reports whether one is bound.
 */
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.utility.ColorUtil;

public abstract class PaletteProviderBase<T extends IRenderableSeries> implements IPaletteProvider {
   
	public final static int DEFAULT_COLOR = ColorUtil.argb(0, 255, 255, 255); //TRANSPARENT;
	
	protected T renderableSeries;
	private final Class<T> seriesClass;
	
	protected PaletteProviderBase(Class<T> seriesClass) {
		this.seriesClass = seriesClass;
	}
	
	@Override
	public final void attachTo(IRenderableSeries renderableSeries) {
		// Re-attaching the series that is already bound skips the type check. Any other series is
		// checked against seriesClass through Guard before it is stored.
		if(this.renderableSeries != renderableSeries)
			this.renderableSeries = (T) Guard.instanceOf(renderableSeries, seriesClass);
	}

	@Override
	public final void detach() {
		this.renderableSeries = null;
	}

	@Override
	public final boolean isAttached() {
		return renderableSeries != null;
	} 
}
