// Stand-in for the charting library's RenderedMessage (com.ixvevio, outside this tree): sent when a
// render surface drew a frame.
package com.ixvevio.drawing.utility;

import com.ixvevio.core.utility.messaging.IMessage;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.IRenderSurface;

public class RenderedMessage implements IMessage {
    public final IRenderSurface renderSurface;
    public final IRenderContext2D renderContext;

    public RenderedMessage(IRenderSurface renderSurface, IRenderContext2D renderContext) {
        this.renderSurface = renderSurface;
        this.renderContext = renderContext;
    }
}
