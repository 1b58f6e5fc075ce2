/*
 * Fills shapes with a bitmap through a BitmapShader. The one-argument constructor stretches the
 * bitmap over the draw bounds with clamped edges, and the three-argument one tiles it at natural
 * size with the given tile modes. initPaint builds a new shader on each call and positions it with
 * one reused Matrix, and equals and hashCode compare the four public fields.
 */
package com.ixvevio.drawing.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;

public class TextureBrushStyle extends BrushStyle {
  public final Bitmap texture;
  public final TileMode tileX, tileY;
  public final boolean shouldStretchTexture;

  /**
   * Shared by every initPaint call on this instance; each call overwrites it starting from
   * setTranslate.
   */
  private final Matrix matrix = new Matrix();

  public TextureBrushStyle(Bitmap texture) {
    this.texture = texture;
    this.tileX = TileMode.CLAMP;
    this.tileY = TileMode.CLAMP;
    this.shouldStretchTexture = true;
  }

  public TextureBrushStyle(Bitmap texture, TileMode tileX, TileMode tileY) {
    this.texture = texture;
    this.tileX = tileX;
    this.tileY = tileY;
    this.shouldStretchTexture = false;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public void initPaint(Paint paint, int left, int top, int right, int bottom) {
    BitmapShader shader = new BitmapShader(texture, tileX.shaderTileMode, tileY.shaderTileMode);
    // translation resets the matrix, so it has to be set before the scale is applied
    matrix.setTranslate(left, top);
    if (shouldStretchTexture) {
      float scaleX = texture.getWidth();
      float scaleY = texture.getHeight();
      // Scales by right and bottom themselves, not by right - left; a 50x20 texture with right=200
      // and bottom=100 gets 4x and 5x, and the prepended scale is applied before the translation
      // to left, top.
      matrix.preScale(right / scaleX, bottom / scaleY);
    }

    shader.setLocalMatrix(matrix);

    paint.setShader(shader);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TextureBrushStyle that = (TextureBrushStyle) o;

    return tileX == that.tileX
        && tileY == that.tileY
        && shouldStretchTexture == that.shouldStretchTexture
        && texture.equals(that.texture);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal styles give equal hashes.
    int result = tileX.hashCode();
    result = 31 * result + tileY.hashCode();
    result = 31 * result + texture.hashCode();
    result = 31 * result + (shouldStretchTexture ? 1 : 0);
    return result;
  }
}
