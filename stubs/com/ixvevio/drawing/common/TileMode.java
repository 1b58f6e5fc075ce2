// Stand-in for the charting library's TileMode (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

import android.graphics.Shader;

public enum TileMode {
    CLAMP(Shader.TileMode.CLAMP);

    public final Shader.TileMode shaderTileMode;

    TileMode(Shader.TileMode shaderTileMode) {
        this.shaderTileMode = shaderTileMode;
    }
}
