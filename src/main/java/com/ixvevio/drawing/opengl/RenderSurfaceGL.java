/*
 * Draws OpenGL ES 2.0 content into a GLSurfaceView, with rendering left to the platform's GL
 * thread and done only on request. initialize configures the EGL setup, installs glRenderer and
 * runs a license check whose result gates performRendering, which hands the GL context and buffer
 * to the attached IRenderSurfaceRenderer. Attach and detach map to onResume and onPause, and size
 * changes are forwarded to the renderer.
 */
package com.ixvevio.drawing.opengl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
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

public class RenderSurfaceGL extends GLSurfaceView implements IRenderSurface, IGLRenderHost {

    private final MyGLRenderer glRenderer = new MyGLRenderer(this, getContext());
    private final GLRenderContext renderContext = new GLRenderContext(glRenderer);
    private final GLCanvasBuffer canvasBuffer = new GLCanvasBuffer();
    private final RenderedMessage renderedMessage = new RenderedMessage(this, renderContext);

    private boolean licensed;
    private IRenderSurfaceRenderer renderer;

    public RenderSurfaceGL(Context context) {
        super(context);
        initialize();
    }

    public RenderSurfaceGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // GLSurfaceView only accepts the client version and config chooser before setRenderer, so
        // these calls must stay above it.
        setEGLContextClientVersion(2);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(glRenderer);
        glRenderer.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // GLSurfaceView needs setRenderer to have run before setRenderMode; with
        // RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        new LicenseValidator().validate(this);
    }

    @Override
    public void invalidateElement() {
        requestRender();
    }

    @Override
    public final void performRendering() {
        // Reads the field once, so the null check and both calls use the same renderer; drawing
        // errors are logged rather than passed on.
        final IRenderSurfaceRenderer currentRenderer = renderer;
        if (currentRenderer != null && licensed) {
            try {
                glRenderer.setRenderMode(RenderMode.Default);
                currentRenderer.onDraw(renderContext, canvasBuffer);
                currentRenderer.onFrameDrawEnd(renderedMessage);
            } catch (Exception error) {
                IxveVioDebugLogger.instance().handleException(error);
            }
        }
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y, final IHitTestable hitTestable) {
        return ViewUtil.isPointWithinBounds(this, x, y, hitTestable);
    }

    @Override
    public final boolean getBoundsRelativeTo(Rect bounds, final IHitTestable hitTestable) {
        return ViewUtil.getBoundsRelativeTo(this, hitTestable, bounds);
    }

    @Override
    public final boolean getBoundsRelativeTo(RectF bounds, final IHitTestable hitTestable) {
        return ViewUtil.getBoundsRelativeTo(this, hitTestable, bounds);
    }

    @Override
    public final boolean translatePoint(PointF point, final IHitTestable hitTestable) {
        return ViewUtil.translatePoint(this, point, hitTestable);
    }

    @NonNull
    @Override
    public final View getView() {
        return this;
    }

    @Override
    public void setRenderer(IRenderSurfaceRenderer renderer) {
        // No callbacks fire for the same instance; the old renderer is detached before the new one
        // is attached.
        if (this.renderer != renderer) {
            if (this.renderer != null)
                this.renderer.onSurfaceDetached(this);
            this.renderer = renderer;
            if (this.renderer != null)
                this.renderer.onSurfaceAttached(this);
        }
    }

    @Override
    public final boolean supportsTransparency() {
        // Returns false here even though the clear colour is fully transparent.
        return false;
    }

    @Override
    protected void onSizeChanged(int width, int height, int previousWidth, int previousHeight) {
        super.onSizeChanged(width, height, previousWidth, previousHeight);
        // Forwarded only when a renderer is attached; one set later does not receive the current
        // size.
        if (renderer != null)
            renderer.onSurfaceSizeChanged(width, height, previousWidth, previousHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes GLSurfaceView's rendering whenever the view is attached.
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The render context and canvas buffer are disposed before onPause pauses the GL thread.
        renderContext.dispose();
        canvasBuffer.dispose();
        onPause();
    }

    private static final class LicenseValidator extends Credentials implements ILicenseProvider {

        @Override
        public void validate(Object requester) {
            if (requester instanceof RenderSurfaceGL)
                ((RenderSurfaceGL) requester).licensed = isLicenseValid();
        }
    }
}
