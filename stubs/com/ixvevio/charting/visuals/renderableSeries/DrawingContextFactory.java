// Stand-in for the charting library's DrawingContextFactory (com.ixvevio, outside this tree): more
// drawing contexts for columns, candles and bands.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IDrawingContext;

final class DrawingContextFactory {
    private static final IDrawingContext LINES = new IDrawingContext() {
    };
    private static final IDrawingContext POLYLINE = new IDrawingContext() {
    };
    private static final IDrawingContext STROKE = new IDrawingContext() {
    };
    private static final IDrawingContext FILL = new IDrawingContext() {
    };
    private static final IDrawingContext BAND_AREA = new IDrawingContext() {
    };

    private DrawingContextFactory() {
    }

    static IDrawingContext getLinesDrawingContext() {
        return LINES;
    }

    static IDrawingContext getPolylineDrawingContext() {
        return POLYLINE;
    }

    static IDrawingContext getStrokeDrawingContext() {
        return STROKE;
    }

    static IDrawingContext getFillDrawingContext() {
        return FILL;
    }

    static IDrawingContext getBandAreaDrawingContext() {
        return BAND_AREA;
    }
}
