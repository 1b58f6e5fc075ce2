/*
 * Acts as an Android View that hosts a pluggable renderer. Each onDraw attaches the platform
 * Canvas to a shared render context, lets the renderer draw with it and the canvas asset manager,
 * reports frame completion, and detaches the canvas again. Drawing happens only when a renderer is
 * set and the license check run during construction succeeded. Renderer attach, detach and
 * size-change callbacks are forwarded from the view lifecycle, and the render context and assets
 * are disposed when the view leaves its window.
 */
package com.ixvevio.drawing.canvas;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.drawing.common.IRenderSurface;
import com.ixvevio.drawing.common.IRenderSurfaceRenderer;
import com.ixvevio.drawing.utility.RenderedMessage;

public class RenderSurface extends View implements IRenderSurface {
    private final CanvasRenderContext renderState = new CanvasRenderContext();
    private final CanvasAssetManager assets = new CanvasAssetManager();

    /**
     * Bound to this view and the render context, and handed to the renderer at the end of every
     * frame.
     */
    private final RenderedMessage renderedMessage = new RenderedMessage(this, renderState);

    private IRenderSurfaceRenderer renderer;
    private boolean licensed;

    public RenderSurface(Context context) {
        super(context);
        initialize();
    }

    public RenderSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RenderSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    @TargetApi(21)
    public RenderSurface(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // Every constructor funnels here, so the licensed flag is set before any draw. A failed
        // check leaves the view drawing nothing.
        new LicenseValidator().validate(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setLayerType exists only from Honeycomb on, so software layers are requested only
            // there.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void invalidateElement() {
        // postInvalidate schedules a redraw through the view's message queue, so this may be
        // called from a non-UI thread.
        postInvalidate();
    }

    @Override
    final protected void onDraw(final Canvas canvas) {
        // Without a renderer or a valid license the frame is left blank.
        if (renderer == null || !licensed) return;

        try {
            renderState.attachCanvas(canvas);

            renderer.onDraw(renderState, assets);

            renderer.onFrameDrawEnd(renderedMessage);
        }
        catch (final Exception e) {
            // Exceptions from the renderer are logged rather than propagated, so one failing frame
            // does not crash the draw pass.
            IxveVioDebugLogger.instance().handleException(e);
        }
        finally {
            // Detaching in finally keeps the context from holding this frame's canvas after a
            // failure.
            renderState.detachCanvas();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderState.dispose();
        assets.dispose();
    }

    @Override
    public void setRenderer(final IRenderSurfaceRenderer newRenderer) {
        // Setting the same renderer again is a no-op, so it is not detached and reattached.
        if (renderer == newRenderer) return;

        if (renderer != null) {
            renderer.onSurfaceDetached(this);
        }

        renderer = newRenderer;

        if (renderer != null) {
            renderer.onSurfaceAttached(this);
        }
    }

    @Override
    public final boolean supportsTransparency() {
        return true;
    }

    @Override
    public final boolean isPointWithinBounds(final float x, final float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public final boolean isPointWithinBounds(final float x, final float y, final IHitTestable relativeTo) {
        return ViewUtil.isPointWithinBounds(this, x, y, relativeTo);
    }

    @Override
    public final boolean getBoundsRelativeTo(@NonNull final Rect outTargetBounds, final IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, outTargetBounds);
    }

    @Override
    public final boolean getBoundsRelativeTo(@NonNull final RectF outTargetBounds, final IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, outTargetBounds);
    }

    @Override
    public final boolean translatePoint(final PointF point, final IHitTestable target) {
        return ViewUtil.translatePoint(this, point, target);
    }

    @NonNull
    @Override
    public final View getView() {
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (renderer != null) {
            renderer.onSurfaceSizeChanged(w, h, oldw, oldh);
        }
    }

    private static final class LicenseValidator extends Credentials implements ILicenseProvider {
        @Override
        public void validate(final Object instance) {
            if (instance instanceof RenderSurface) {
                final RenderSurface theInstance = (RenderSurface)instance;
                theInstance.licensed = isLicenseValid();
            }
        }
    }
}
