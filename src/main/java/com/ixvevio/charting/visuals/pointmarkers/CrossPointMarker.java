/*
 * Point marker that draws each point as a cached cross sprite.
 */
package com.ixvevio.charting.visuals.pointmarkers;

public class CrossPointMarker extends SpritePointMarker {
    public CrossPointMarker() {
        super(new CrossSpriteDrawer());
    }
}
