/*
 * Caches pens, brushes, fonts and sprites so that repeated requests with equal arguments return
 * one shared object rather than a new one. Each create method computes an int key from its
 * arguments and looks it up in a SparseArray. Only on a miss does it call the matching abstract
 * createNew...From factory, which subclasses implement, and store the result under that key.
 * Overloads without a scale or mapping forward with scale 1, PerPrimitive mode or the unit
 * rectangle. dispose releases every cached object and empties all four maps, so objects handed out
 * earlier must not be used after it.
 */
package com.ixvevio.drawing.common;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.framework.IDisposable;

public abstract class AssetManagerBase extends DisposableBase implements IAssetManager2D {
    /**
     * Whole-bitmap mapping from (0,0) to (1,1), used by the one-argument createSprite.
     */
    private static RectF unitRect = new RectF(0, 0, 1, 1);
    /**
     * Each map holds objects built by this manager, keyed by the int from the matching key method;
     * entries are never removed before dispose.
     */
    protected final SparseArray<IFont> fontMap;
    protected final SparseArray<IBrush2D> brushMap;
    protected final SparseArray<IPen2D> penMap;
    protected final SparseArray<ISprite2D> spriteMap;

    public AssetManagerBase() {
        fontMap = new SparseArray<>();
        brushMap = new SparseArray<>();
        penMap = new SparseArray<>();
        spriteMap = new SparseArray<>();
    }

    @Override
    public final IPen2D createPen(PenStyle style) {
        return createPen(style, 1);
    }

    @Override
    public final IPen2D createPen(PenStyle style, float scale) {
        // The cache is keyed only by the int from penKey, so a later call whose style and scale
        // give the same key returns the stored instance.
        final int k = penKey(style, scale);
        IPen2D result = penMap.get(k);
        if (result == null) {
            result = createNewPenFrom(style, scale);
            // SparseArray.append keeps the keys sorted even when k is smaller than keys already
            // present.
            penMap.append(k, result);
        }

        return result;
    }

    private int penKey(PenStyle style, float scale) {
        int result = style.hashCode();
        // A scale of zero contributes 0; because != compares numerically, this holds for both +0.0
        // and -0.0. For example, a style hash h and scale 2 give 31 * h +
        // Float.floatToIntBits(2f).
        result = 31 * result + (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
        return result;
    }

    @Override
    public final IBrush2D createBrush(BrushStyle style, TextureMappingMode mode) {
        return createBrush(style, mode, 1);
    }

    @Override
    public final IBrush2D createBrush(BrushStyle style) {
        // PerPrimitive is the default mapping mode when the caller gives none.
        return createBrush(style, TextureMappingMode.PerPrimitive, 1);
    }

    @Override
    public final IBrush2D createBrush(BrushStyle style, TextureMappingMode mode, float scale) {
        final int k = brushKey(style, mode, scale);
        IBrush2D result = brushMap.get(k);
        if (result == null) {
            result = createNewBrushFrom(style, mode, scale);
            brushMap.append(k, result);
        }

        return result;
    }

    private int brushKey(BrushStyle style, TextureMappingMode mode, float scale) {
        int result = style.hashCode();
        // Mode is part of the key, so the same style with a different mapping mode gets its own
        // brush.
        result = 31 * result + mode.hashCode();
        result = 31 * result + (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
        return result;
    }

    @Override
    public final IFont createFont(FontStyle style) {
        // Fonts are keyed by FontStyle.hashCode alone, with no scale term.
        final int k = style.hashCode();
        IFont result = fontMap.get(k);
        if (result == null) {
            result = createNewFontFrom(style);
            fontMap.append(k, result);
        }
        return result;
    }

    @Override
    public final ISprite2D createSprite(Bitmap bitmap) {
        return createSprite(bitmap, unitRect);
    }

    @Override
    public ISprite2D createSprite(Bitmap bitmap, RectF uvMapping) {
        final int k = spriteKey(bitmap, uvMapping);
        ISprite2D result = spriteMap.get(k);
        if (result == null) {
            result = createNewSpriteFrom(bitmap, uvMapping);
            spriteMap.append(k, result);
        }

        return result;
    }

    private int spriteKey(Bitmap bitmap, RectF uvMapping) {
        int result = bitmap.hashCode();
        // RectF hashes its four coordinates, so different UV rectangles on one bitmap give
        // separate sprites.
        result = 31 * result + uvMapping.hashCode();
        return result;
    }

    @Override
    public void dispose() {
        disposeResources(fontMap);
        disposeResources(penMap);
        disposeResources(brushMap);
        disposeResources(spriteMap);
    }

    protected static <T extends IDisposable> void disposeResources(final SparseArray<T> collection) {
        // Size is read once because disposing values does not change the map; clear follows the
        // loop, so later create calls rebuild from empty maps.
        for (int i = 0, size = collection.size(); i < size; i++) {
            collection.valueAt(i).dispose();
        }

        collection.clear();
    }

    /**
     * Called only on a cache miss; the returned object is owned by the manager and disposed by
     * dispose.
     */
    protected abstract IPen2D createNewPenFrom(PenStyle style, float scale);

    protected abstract IBrush2D createNewBrushFrom(BrushStyle style, TextureMappingMode mode, float scale);

    protected abstract IFont createNewFontFrom(FontStyle style);

    protected abstract ISprite2D createNewSpriteFrom(Bitmap bitmap, RectF uvMapping);
}
