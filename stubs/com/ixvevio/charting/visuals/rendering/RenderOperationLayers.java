// Stand-in for the charting library's RenderOperationLayers (com.ixvevio, outside this tree): the
// layers a render pass draws in turn.
package com.ixvevio.charting.visuals.rendering;

public class RenderOperationLayers {
}
