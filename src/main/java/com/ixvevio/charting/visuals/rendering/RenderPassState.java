/*
 * Gathers side effects during one render pass: axes whose data range changed, plus warning and
 * error messages. The pass is closed by dispose, which notifies each recorded axis and then logs
 * all messages. Notify runs before logging, and logging happens even when both lists are empty.
 * Until a viewport size is set, it reads as Size.Empty.
 */
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RenderPassState extends DisposableBase {
    private Size viewportSize = Size.Empty;

    /**
     * A set is used so that an axis reported several times in a pass still gets only one
     * onDataRangeChanged call.
     */
    private final Set<IAxisCore> dataRangeAxes = new CopyOnWriteArraySet<>();
    private final List<String> warnings = new CopyOnWriteArrayList<>();
    private final List<String> errors = new CopyOnWriteArrayList<>();
    private final StringBuilder messageBuilder = new StringBuilder();

    @Override
    public void dispose() {

        notifyAxesDataRangeChanged();
        logMessages();
    }

    private void notifyAxesDataRangeChanged() {

        for (IAxisCore dataRangeAxis : dataRangeAxes) {
            dataRangeAxis.onDataRangeChanged();
        }
    }

    private void logMessages() {

        final String warnings = joinMessages(this.warnings);
        IxveVioDebugLogger.instance().logWarning("Render Warnings", warnings);

        final String errors = joinMessages(this.errors);
        IxveVioDebugLogger.instance().logError("Render Errors", errors);
    }

    private String joinMessages(List<String> messages) {

        // The builder is reused between calls, so it is reset first. Each message ends with a
        // newline: ["a","b"] yields "a\nb\n", and an empty list yields "".
        messageBuilder.setLength(0);

        final int count = messages.size();

        for (int messageIndex = 0; messageIndex < count; ++messageIndex) {
            messageBuilder.append(messages.get(messageIndex)).append("\n");
        }

        return messageBuilder.toString();
    }

    public void notifyDataRangeChanged(IAxisCore axis) {
        // Null axes are ignored, so callers may pass an axis that may not exist.
        if (axis != null) {
            dataRangeAxes.add(axis);

        }
    }

    public void addWarning(String warningMessage) {
        warnings.add(warningMessage);
    }

    public void addError(String errorMessage) {
        errors.add(errorMessage);
    }

    public final Size getViewportSize() {
        return viewportSize;
    }

    public final void setViewportSize(Size availableSize) {
        this.viewportSize = availableSize;
    }

}
