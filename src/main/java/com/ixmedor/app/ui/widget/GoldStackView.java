/*
 * Keeps an ordered list of chips and, whenever a chip is added or the list cleared, redraws them
 * all by letting each chip draw itself with one shared paint. The list holds only until clear is
 * called, so a caller clears it between rounds.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixmedor.app.bean.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * The chips bet on one side of the table: each chip stays where it landed (its position is
 * relative to this view) until the round is cleared.
 */
public class GoldStackView extends View {

    private final List<Chip> chips = new ArrayList<>();
    /**
     * Shared by every chip's draw call, so any paint setting a chip changes carries over to the
     * chips drawn after it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GoldStackView(Context context) {
        this(context, null);
    }

    public GoldStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChip(Chip chip) {
        // A null chip or one whose getBtm is null is ignored, so onDraw never sees either.
        if (chip != null && chip.getBtm() != null) {
            chips.add(chip);
            invalidate();
        }
    }

    public void clear() {
        chips.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Chips draw in the order they were added, so later chips lie on top of earlier ones.
        for (Chip chip : chips) {
            chip.draw(canvas, paint);
        }
    }
}
