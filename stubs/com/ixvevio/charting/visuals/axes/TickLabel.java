// Stand-in for the charting library's TickLabel (com.ixvevio, outside this tree): one measured tick
// label.
package com.ixvevio.charting.visuals.axes;

import java.util.List;

final class TickLabel {
    private final String text;
    private final float textWidth;
    private final float textHeight;
    private final AxisTickLabelStyle style;

    private TickLabel(String text, float textWidth, float textHeight, AxisTickLabelStyle style) {
        this.text = text;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.style = style;
    }

    static TickLabel create(String text, float textWidth, float textHeight, AxisTickLabelStyle style) {
        return new TickLabel(text, textWidth, textHeight, style);
    }

    static void disposeAll(List<TickLabel> labels) {
        labels.clear();
    }

    String getText() {
        return text;
    }

    float getTextWidth() {
        return textWidth;
    }

    float getTextHeight() {
        return textHeight;
    }

    int getGravity() {
        return style.gravity;
    }

    float getLeftMargin() {
        return style.leftMargin;
    }

    float getTopMargin() {
        return style.topMargin;
    }

    float getRightMargin() {
        return style.rightMargin;
    }

    float getBottomMargin() {
        return style.bottomMargin;
    }

    float getTotalWidth() {
        return style.leftMargin + textWidth + style.rightMargin;
    }

    float getTotalHeight() {
        return style.topMargin + textHeight + style.bottomMargin;
    }
}
