/*
 * Draws a grid of equally spaced cells as one texture. internalUpdateRenderPassData gathers the
 * visible z values, converts them to colors through the color map between minimum and maximum, and
 * computes the data-space bounds of the visible cells. internalDraw then uploads those colors to a
 * texture sized to the visible cell counts and stretches it over those bounds. It can also write
 * each cell's value on top. The range, color map and text settings are properties created with
 * invalidateElementCallback.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;
import android.graphics.Rect;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IUniformHeatmapDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.UniformHeatmapRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultUniformHeatmapSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestUniformHeatmapPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.UniformHeatmapHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IUniformHeatmapPaletteProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.math.IMath;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITextDrawingContext;
import com.ixvevio.drawing.common.ITexture2D;

/**
 * Draws a uniform heatmap. By default uses a color map from blue for low values to red for high values.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class FastUniformHeatmapRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>>
        extends BaseRenderableSeries<TX, TY, UniformHeatmapRenderPassData, IUniformHeatmapDataSeriesValues<TX, TY, TZ>>
{
    // Shared defaults are white cell text of size 12 and a two-color map running from blue to red.
    private static final FontStyle defaultCellTextStyle = new FontStyle(12f, Color.WHITE);
    private static final ColorMap defaultColorMap = new ColorMap(Color.BLUE, Color.RED);

    // minimum and maximum, default 0 and 1, bound the z range spread over the color map; they are
    // copied into the pass data on each update, so drawing uses the values captured then.
    protected final SmartPropertyDouble minimum = new SmartPropertyDouble(invalidateElementCallback, 0.0);
    protected final SmartPropertyDouble maximum = new SmartPropertyDouble(invalidateElementCallback, 1.0);
    protected final SmartProperty<ColorMap> colorMap = new SmartProperty<>(invalidateElementCallback, defaultColorMap);
    // Cell text is off by default; when on, a label is only drawn where it fits inside its cell.
    protected final SmartPropertyBoolean drawTextInCell = new SmartPropertyBoolean(invalidateElementCallback, false);
    protected final SmartProperty<FontStyle> cellTextStyle = new SmartProperty<>(invalidateElementCallback, defaultCellTextStyle);

    /**
     * Called by derived types to initialize the series
     */
    protected FastUniformHeatmapRenderableSeries(UniformHeatmapRenderPassData currentRenderPassData, IHitProvider<? super UniformHeatmapRenderPassData> hitTestProvider, INearestPointProvider<? super UniformHeatmapRenderPassData> nearestPointProvider) {
        super(currentRenderPassData, hitTestProvider, nearestPointProvider);
        // Installs the heatmap-specific series info provider for every instance built through this
        // constructor.
        setSeriesInfoProvider(new DefaultUniformHeatmapSeriesInfoProvider());
    }

    public FastUniformHeatmapRenderableSeries() {
        this(new UniformHeatmapRenderPassData(), new UniformHeatmapHitProvider(), new NearestUniformHeatmapPointProvider());
    }

    public final double getMinimum() {
        return minimum.getValue();
    }

    public final void setMinimum(double value) {
        minimum.setStrongValue(value);
    }

    public final double getMaximum() {
        return maximum.getValue();
    }

    public final void setMaximum(double value) {
        maximum.setStrongValue(value);
    }

    public final ColorMap getColorMap() {
        return colorMap.getValue();
    }

    public final void setColorMap(ColorMap value) {
        colorMap.setStrongValue(value);
    }

    public final boolean getDrawTextInCell() {
        return drawTextInCell.getValue();
    }

    public final void setDrawTextInCell(boolean value) {
        drawTextInCell.setStrongValue(value);
    }

    public final FontStyle getCellTextStyle() {
        return cellTextStyle.getValue();
    }

    public final void setCellTextStyle(FontStyle value) {
        cellTextStyle.setStrongValue(value);
    }

    @Override
    protected final boolean isOfValidType(IDataSeries dataSeries) {
        // Only heatmap value series are accepted; any other data series type fails this check.
        return dataSeries instanceof IUniformHeatmapDataSeriesValues;
    }

    @SuppressWarnings({"UnnecessaryLocalVariable"})
    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, UniformHeatmapRenderPassData renderPassData) {
        IndexRange xIndexRange = renderPassData.xPointRange;
        IndexRange yIndexRange = renderPassData.yPointRange;

        // The index range is inclusive, so a range of 3..5 gives a diff of 2 and a count of 3
        // cells.
        int xCount = xIndexRange.getDiff() + 1;
        int yCount = yIndexRange.getDiff() + 1;

        // The texture has one texel per visible cell and takes its pixels from zColors, which
        // internalUpdateRenderPassData fills with one color per visible cell.
        ITexture2D texture2D = assetManager.createTexture(xCount, yCount);

        renderContext.setTexturePixels(texture2D, renderPassData.zColors.getItemsArray(), 0);

        drawHeatmapTexture(renderContext, renderPassData, texture2D);

        // The texture is disposed right after drawing, so a new one is created each pass; text is
        // drawn afterwards so it lies over the cells.
        texture2D.dispose();

        drawCellText(renderContext, renderPassData, assetManager, xCount, yCount);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private void drawCellText(IRenderContext2D renderContext, UniformHeatmapRenderPassData renderPassData, IAssetManager2D assetManager, int xSize, int ySize) {
        if (getDrawTextInCell()) {
            FontStyle textStyle = getCellTextStyle();

            if (textStyle != null && textStyle.isVisible()) {
                IFont font = assetManager.createFont(textStyle);
                Rect bounds = new Rect();

                DoubleValues zValues = renderPassData.zValues;

                ICoordinateCalculator xCalc = renderPassData.getXCoordinateCalculator();
                ICoordinateCalculator yCalc = renderPassData.getYCoordinateCalculator();

                double[] data = zValues.getItemsArray();

                double xStart = renderPassData.xStart;
                double yStart = renderPassData.yStart;

                double xStep = renderPassData.xStep;
                double yStep = renderPassData.yStep;

                // The pixel extent of one cell is the distance between the coordinates of 0 and
                // one step, e.g. a step of 2 mapping to 0px and 40px gives 40px per cell; abs
                // keeps it positive for reversed mappings.
                float xPixel = Math.abs(xCalc.getCoordinate(0.0) - xCalc.getCoordinate(xStep)); //pixel size of each x cell
                float yPixel = Math.abs(yCalc.getCoordinate(0.0) - yCalc.getCoordinate(yStep)); //pixel size of each y cell

                // Half steps move each label from the cell's start to its center.
                double hx = xStep / 2;
                double hy = yStep / 2;

                ITextDrawingContext context = renderContext.beginTextDrawing(font, textStyle.textColor);

                // Each row advances yStart, a local copy, by one step, while xi restarts at xStart
                // for every row.
                for (int yi = 0; yi < ySize; ++yi) {
                    double xi = xStart;
                    for (int xj = 0; xj < xSize; ++xj) {
                        // zValues is read row-major: with xSize 3, row 1, column 2 reads index
                        // 1*3+2 = 5.
                        String str = formatCellToString(data[yi * xSize + xj]);
                        font.measureText(str, bounds);

                        final int width = bounds.width();
                        final int height = bounds.height();

                        // A label is drawn only if its measured width and height are both strictly
                        // smaller than the cell in pixels; otherwise that cell gets no text.
                        if (width < xPixel && height < yPixel) {
                            float x = xCalc.getCoordinate(xi + hx);
                            float y = yCalc.getCoordinate(yStart + hy);
                            // Subtracting half the measured size centers the text box on the cell
                            // center.
                            context.drawText(x - width / 2f, y - height / 2f, str);
                        }

                        xi += xStep;
                    }

                    yStart += yStep;
                }

                // end closes the text drawing begun before the loops.
                context.end();
            }
        }
    }

    // Formats to two decimals, e.g. 0.456 as 0.46, using String.format's default locale;
    // subclasses can override it for other formats.
    protected String formatCellToString(double value) {
        return String.format("%.2f", value);
    }

    private void drawHeatmapTexture(IRenderContext2D renderContext, UniformHeatmapRenderPassData renderPassData, ITexture2D texture2D) {
        ICoordinateCalculator xCalc = renderPassData.getXCoordinateCalculator();
        ICoordinateCalculator yCalc = renderPassData.getYCoordinateCalculator();

        // The corners come from the start and end values, and the end already includes the last
        // cell, so the texture spans every visible cell.
        float minX = xCalc.getCoordinate(renderPassData.xStart);
        float maxX = xCalc.getCoordinate(renderPassData.xEnd);
        float minY = yCalc.getCoordinate(renderPassData.yStart);
        float maxY = yCalc.getCoordinate(renderPassData.yEnd);

        ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        // drawTexture is issued between beginDraw and endDraw on the series drawing manager
        // service.
        drawingManager.beginDraw(renderContext, renderPassData);

        drawingManager.drawTexture(texture2D, minX, minY, maxX, maxY);

        drawingManager.endDraw();
    }

    @Override
    protected void internalUpdateRenderPassData(UniformHeatmapRenderPassData renderPassData, IUniformHeatmapDataSeriesValues<TX, TY, TZ> dataSeriesValues, ResamplingMode resamplingMode, IPointResamplerFactory resamplerFactory) throws Exception {
        // The settings are copied into the pass data so that drawing uses the values captured at
        // update time.
        renderPassData.minimum = getMinimum();
        renderPassData.maximum = getMaximum();

        renderPassData.colorMapArray = DrawingHelper.createColorMapArray(getColorMap());

        IndexRange xIndexRange = renderPassData.xPointRange;
        IndexRange yIndexRange = renderPassData.yPointRange;

        renderPassData.xSize = dataSeriesValues.getXSize();
        renderPassData.ySize = dataSeriesValues.getYSize();

        // zColors first receives the cell indices within the visible x and y ranges;
        // getDoubleValues then uses them to pick the matching z values into zValues.
        DrawingHelper.fillHeatmapIndices(renderPassData.zColors, xIndexRange, yIndexRange, renderPassData.xSize, renderPassData.ySize);

        dataSeriesValues.getZValues().getDoubleValues(renderPassData.zValues, renderPassData.zColors);

        IUniformHeatmapPaletteProvider uniformHeatmapPaletteProvider = Guard.as(getPaletteProvider(), IUniformHeatmapPaletteProvider.class);

        // Colors are computed unless a heatmap palette provider is set and declines. The step must
        // follow the gather above, because it fills zColors from zValues, minimum, maximum and the
        // color map array.
        boolean shouldSetColors = (uniformHeatmapPaletteProvider == null || uniformHeatmapPaletteProvider.shouldSetColors());

        if (shouldSetColors) {
            DrawingHelper.fillHeatmapColors(renderPassData.zColors, renderPassData.zValues, renderPassData.minimum, renderPassData.maximum, renderPassData.colorMapArray);
        }

        IMath xMath = dataSeriesValues.getXMath();
        IMath yMath = dataSeriesValues.getYMath();

        // Bounds are start + index*step: with startX 10, step 2 and visible indices 3..5, xStart
        // is 16 and xEnd is 5*2+10+2 = 22, covering cells 16-18, 18-20 and 20-22.
        double startXValue = xMath.toDouble(dataSeriesValues.getStartX());
        renderPassData.xStep = xMath.toDouble(dataSeriesValues.getStepX());
        renderPassData.xStart = xIndexRange.getMin() * renderPassData.xStep + startXValue;
        //plus renderPassData.xStep to include the last cell
        renderPassData.xEnd = xIndexRange.getMax() * renderPassData.xStep + startXValue + renderPassData.xStep;

        double startYValue = yMath.toDouble(dataSeriesValues.getStartY());
        // The y bounds follow the same rule, so yEnd also lies one step past the start of the last
        // visible row.
        renderPassData.yStep = yMath.toDouble(dataSeriesValues.getStepY());
        renderPassData.yStart = yIndexRange.getMin() * renderPassData.yStep + startYValue;
        //plus renderPassData.yStep to include the last cell
        renderPassData.yEnd = yIndexRange.getMax() * renderPassData.yStep + startYValue + renderPassData.yStep;
    }
}
