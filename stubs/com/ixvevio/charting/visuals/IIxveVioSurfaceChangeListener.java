// Stand-in for the charting library's IIxveVioSurfaceChangeListener (com.ixvevio, outside this
// tree): told of changes of a chart surface.
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.drawing.utility.RenderedMessage;

public interface IIxveVioSurfaceChangeListener {
    void onXAxesDrasticallyChanged(IIxveVioSurface surface);

    void onYAxesDrasticallyChanged(IIxveVioSurface surface);

    void onRenderableSeriesDrasticallyChanged(IIxveVioSurface surface);

    void onAnnotationsDrasticallyChanged(IIxveVioSurface surface);

    void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);

    void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);

    void onRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args);

    void onAnnotationsCollectionChanged(CollectionChangedEventArgs<IAnnotation> args);

    void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args);

    void onParentSurfaceResized(ResizedMessage message);

    void onRenderSurfaceRendered(RenderedMessage message);
}
