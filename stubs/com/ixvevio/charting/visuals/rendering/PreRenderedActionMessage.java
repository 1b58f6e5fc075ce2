// Stand-in for the charting library's PreRenderedActionMessage (com.ixvevio, outside this tree): an
// action to run on the next render pass, before drawing.
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.core.common.Action2;
import com.ixvevio.core.utility.messaging.IMessage;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public class PreRenderedActionMessage implements IMessage {
    public final Object sender;
    public final Action2<IRenderContext2D, IAssetManager2D> action;

    public PreRenderedActionMessage(Object sender, Action2<IRenderContext2D, IAssetManager2D> action) {
        this.sender = sender;
        this.action = action;
    }
}
