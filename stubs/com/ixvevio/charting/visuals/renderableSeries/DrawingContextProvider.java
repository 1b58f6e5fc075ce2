// Stand-in for the charting library's DrawingContextProvider (com.ixvevio, outside this tree): the
// drawing contexts (how points are joined) that series hand the drawing manager.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;

final class DrawingContextProvider {
    private static final IDrawingContext LINES = new IDrawingContext() {
    };
    private static final IDrawingContext MOUNTAIN = new IDrawingContext() {
    };
    private static final IDrawingContext COLUMNS = new IDrawingContext() {
    };
    private static final IDrawingContext OHLC = new IDrawingContext() {
    };
    private static final IDrawingContext POINTS = new IDrawingContext() {
    };

    private DrawingContextProvider() {
    }

    static IDrawingContext getDrawingContext() {
        return LINES;
    }

    static IDrawingContext getDrawingContext(IAssetManager2D assetManager, IPointMarker pointMarker) {
        return POINTS;
    }

    static IDrawingContext getLineDrawingContext() {
        return LINES;
    }

    static IDrawingContext getMountainDrawingContext() {
        return MOUNTAIN;
    }

    static IDrawingContext getColumnDrawingContext() {
        return COLUMNS;
    }

    static IDrawingContext getOhlcDrawingContext() {
        return OHLC;
    }
}
