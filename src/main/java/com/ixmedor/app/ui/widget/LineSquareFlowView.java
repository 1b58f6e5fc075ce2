/*
 * Holds three independent data sets and draws every one that is non-empty in each onDraw, cells
 * first, then records, then trend, so forms that are all set at once overlap. setData and
 * setRecordList replace their lists with copies; the trend only grows, one point a call, with
 * nothing in this class to remove points. The grid size from setGridSize is used only for the
 * non-horizontal cell layout, and each setter redraws.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The road plate of past rounds, in one of three forms:
 * - cells (setData): a grid of rows x columns filled column by column, red for a rise and green
 *   for a fall, each with its name; when the callback says horizontal, one row of cells joined by
 *   a line through their centres;
 * - records (setRecordList): one row of cells in the records' colours;
 * - trend (addUpPreviousPoint / addDownPreviousPoint): one point a call, left to right, that many
 *   steps above (rise) or below (fall) the middle, joined by a line.
 */
public class LineSquareFlowView extends View {

    /** How the cells of setData are laid out. */
    public interface FlowItemCallback {
        /**
         * Asked only once, when setData is called, so a later change in its answer has no effect
         * until the next setData.
         */
        boolean isHorizontal();
    }

    private static final int UP = Color.parseColor("#E53935");
    private static final int DOWN = Color.parseColor("#2E7D32");
    /**
     * Cell side in pixels for the single-row layouts, and the size used to work out a grid when
     * none was set.
     */
    private static final int CELL = 42;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * rows and columns are 0 until setGridSize is called, and then the grid is taken from the
     * view's size.
     */
    private int rows;
    private int columns;
    private List<ChipWidget> cells = new ArrayList<>();
    private boolean horizontal;
    private List<Record> records = new ArrayList<>();
    /** Trend points: {1 rise or -1 fall, level}. */
    private final List<int[]> trend = new ArrayList<>();

    public LineSquareFlowView(Context context) {
        this(context, null);
    }

    public LineSquareFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
        line.setColor(Color.parseColor("#FFB300"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18);
    }

    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        invalidate();
    }

    public void setData(List<ChipWidget> cells, FlowItemCallback callback) {
        // A null list counts as empty, and the list is copied, so later changes to the caller's
        // list are not drawn.
        this.cells = cells == null ? new ArrayList<ChipWidget>() : new ArrayList<>(cells);
        // A null callback means the grid layout.
        this.horizontal = callback != null && callback.isHorizontal();
        invalidate();
    }

    public void setRecordList(List<Record> records) {
        this.records = records == null ? new ArrayList<Record>() : new ArrayList<>(records);
        invalidate();
    }

    public void addUpPreviousPoint(int level) {
        // The level is the distance from the middle in steps; the 1 marks a rise.
        trend.add(new int[]{1, level});
        invalidate();
    }

    public void addDownPreviousPoint(int level) {
        trend.add(new int[]{-1, level});
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cells.isEmpty()) {
            drawCells(canvas);
        }
        if (!records.isEmpty()) {
            drawRecords(canvas);
        }
        if (!trend.isEmpty()) {
            drawTrend(canvas);
        }
    }

    private void drawCells(Canvas canvas) {
        if (horizontal) {
            // The cell side is capped by the height so that one cell always fits: a 30-px-high
            // view gets 30-px cells.
            float size = Math.min(CELL, getHeight());
            float previousX = -1;
            float previousY = -1;
            for (int i = 0; i < cells.size(); i++) {
                float cx = size * i + size / 2;
                // A rise sits at the top and a fall at the bottom; with a height of 100 and 42-px
                // cells their centres are at 21 and 79, and cell i is centred at 42i + 21.
                float cy = cells.get(i).isRose() ? size / 2 : getHeight() - size / 2;
                // -1 marks that there is no previous cell yet, so the first cell has no line.
                if (previousX >= 0) {
                    canvas.drawLine(previousX, previousY, cx, cy, line);
                }
                // The cell is drawn after the line so that it covers the line's ends.
                drawCell(canvas, cells.get(i).isRose() ? UP : DOWN, cells.get(i).getNickName(), cx, cy, size);
                previousX = cx;
                previousY = cy;
            }
            return;
        }
        // Without a set grid size, the rows and columns are how many whole 42-px cells fit, and at
        // least 1.
        int gridRows = rows > 0 ? rows : Math.max(1, getHeight() / CELL);
        int gridColumns = columns > 0 ? columns : Math.max(1, getWidth() / CELL);
        // Square cells get the smaller of the two fits, so the grid fits in both directions.
        float size = Math.min(getWidth() / (float) gridColumns, getHeight() / (float) gridRows);
        // Cells beyond rows times columns are not drawn.
        for (int i = 0; i < cells.size() && i < gridRows * gridColumns; i++) {
            // Cells fill a column top to bottom before moving on: with 6 rows, index 7 goes to
            // column 1, row 1.
            int column = i / gridRows;
            int row = i % gridRows;
            drawCell(canvas, cells.get(i).isRose() ? UP : DOWN, cells.get(i).getNickName(),
                    size * column + size / 2, size * row + size / 2, size);
        }
    }

    private void drawRecords(Canvas canvas) {
        float size = Math.min(CELL, getHeight());
        for (int i = 0; i < records.size(); i++) {
            // Only the RED state gets the rise colour, and every other state the fall colour;
            // records have no label.
            drawCell(canvas, records.get(i).getState() == Record.ElementState.RED ? UP : DOWN, null,
                    size * i + size / 2, size / 2, size);
        }
    }

    private void drawTrend(Canvas canvas) {
        // Starting at 1 keeps the division below from dividing by zero and means levels of 0 or
        // less never widen the scale.
        int maxLevel = 1;
        for (int[] point : trend) {
            maxLevel = Math.max(maxLevel, point[1]);
        }
        // All points share the full width, so each new point narrows the spacing.
        float step = getWidth() / (float) Math.max(1, trend.size());
        float half = getHeight() / 2f;
        float previousX = -1;
        float previousY = 0;
        for (int i = 0; i < trend.size(); i++) {
            int[] point = trend.get(i);
            float x = step * i + step / 2;
            // The largest level reaches 6 px from the edge, which leaves room for the 5-px dot:
            // with a height of 100 and a maximum level of 4, a rise of 2 sits at y 28 and a fall
            // of 4 at y 94.
            float y = half - point[0] * point[1] * (half - 6) / maxLevel;
            if (previousX >= 0) {
                canvas.drawLine(previousX, previousY, x, y, line);
            }
            fill.setColor(point[0] > 0 ? UP : DOWN);
            canvas.drawCircle(x, y, 5, fill);
            previousX = x;
            previousY = y;
        }
    }

    private void drawCell(Canvas canvas, int color, String name, float cx, float cy, float size) {
        // The 2-px inset on each side leaves a gap between cells that touch.
        float half = size / 2 - 2;
        rect.set(cx - half, cy - half, cx + half, cy + half);
        fill.setColor(color);
        canvas.drawRect(rect, fill);
        if (name != null && !name.isEmpty()) {
            // Lowering the baseline by a third of the text size centres the name roughly on the
            // cell.
            canvas.drawText(name, cx, cy + text.getTextSize() / 3, text);
        }
    }
}
