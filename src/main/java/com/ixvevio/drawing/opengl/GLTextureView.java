/*
 * Draws OpenGL ES 2.0 content into a transparent TextureView from a dedicated render thread rather
 * than the platform GL thread. The thread is also the view's SurfaceTextureListener, so the
 * UI-thread surface callbacks, attach/detach and invalidateElement all work by setting flags under
 * one static lock and waking the thread. The thread's loop applies pause, loss and resize
 * transitions while holding the lock, then creates the EGL context and surface, notifies and draws
 * through glRenderer, and swaps buffers without the lock. performRendering hands the GL context
 * and buffer to the attached IRenderSurfaceRenderer, and does so only when the license check in
 * initialize succeeded.
 */
package com.ixvevio.drawing.opengl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.utility.LogoUtil;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.drawing.common.IRenderSurface;
import com.ixvevio.drawing.common.IRenderSurfaceRenderer;
import com.ixvevio.drawing.utility.RenderedMessage;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;

public class GLTextureView extends TextureView implements IRenderSurface, IGLRenderHost {

    public GLTextureView(Context context) {
        super(context);
        initialize();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(21)
    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * These initializers run after the super constructor and before initialize(), so getContext()
     * is already usable here and initialize() sees every field set.
     */
    private final MyGLRenderer glRenderer = new MyGLRenderer(this, getContext());
    private final GLRenderContext renderContext = new GLRenderContext(glRenderer);
    private final GLCanvasBuffer canvasBuffer = new GLCanvasBuffer();
    private final RenderedMessage renderedMessage = new RenderedMessage(this, renderContext);
    /**
     * Not final, because a Java thread can be started only once and onAttachedToWindow replaces a
     * used one.
     */
    private RenderThread renderThread = new RenderThread(glRenderer);

    private boolean licensed;
    private IRenderSurfaceRenderer renderer;

    /**
     * Static, so every GLTextureView's render thread and UI callbacks share this one lock and one
     * EGL owner record.
     */
    private static final RenderThreadMonitor monitor = new RenderThreadMonitor();

    private void initialize() {
        setOpaque(false);
        glRenderer.setRenderMode(RenderMode.Default);
        // A fully transparent clear colour together with setOpaque(false) lets views behind show
        // through, which matches supportsTransparency returning true.
        glRenderer.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Surface create, resize and destroy events reach the render thread's fields directly
        // through this listener.
        setSurfaceTextureListener(renderThread);
        new LicenseValidator().validate(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a second attach the old thread has already run, so a new one is created and
        // registered in its place before start.
        if (renderThread.getState() != Thread.State.NEW) {
            renderThread = new RenderThread(glRenderer);
            setSurfaceTextureListener(renderThread);
        }
        renderThread.start();
        // On the first attach pauseApplied is still false, so this returns at once; after a pause
        // it waits until the loop has drawn and swapped a frame.
        renderThread.resumeRendering();
        getOverlay().add(LogoUtil.getPoweredByIxveVioLogoDrawable());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The thread is paused and then fully stopped before the render context and canvas buffer
        // are disposed, so the loop has ended by the time they are freed.
        renderThread.pause();
        renderThread.requestExitAndWait();
        renderContext.dispose();
        canvasBuffer.dispose();
    }

    @Override
    public void invalidateElement() {
        renderThread.requestFrame();
    }

    @Override
    public final void performRendering() {
        // Reads the field once, so the null check and both calls use the same renderer even if
        // setRenderer runs in between.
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
        // Setting the same instance again fires no callbacks; otherwise the old renderer is
        // detached before the new one is attached, and null is accepted on either side.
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
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // requestExitAndWait waits for exited, which only the thread's own run() sets, so
            // calling it on a thread that was never started would block forever.
            if (renderThread.getState() != Thread.State.NEW)
                renderThread.requestExitAndWait();
        } finally {
            super.finalize();
        }
    }

    /**
     * Owns the EGL state and the request/acknowledge flags below. renderRequested starts true and
     * sizeChanged starts true, so the first usable surface triggers a viewport update and one
     * frame without any explicit request.
     */
    private static final class RenderThread extends Thread implements SurfaceTextureListener {
        public RenderThread(MyGLRenderer glRenderer) {
            this.glRenderer = glRenderer;
            width = 0;
            height = 0;
            renderRequested = true;
        }

        @Override
        public void run() {
            // An InterruptedException from monitor.wait ends the loop quietly; onThreadExit then
            // sets exited and wakes every caller blocked on this thread.
            setName("GLThread " + getId());

            try {
                renderLoop();
            } catch (InterruptedException e) {
                // fall thru and exit normally
            } finally {
                monitor.onThreadExit(this);
            }
        }

        /*
         * This private method should only be called inside a
         * synchronized(monitor) block.
         */
        private void stopEglSurfaceLocked() {
            // The flag makes repeated calls harmless, which the pause, loss and finally paths
            // depend on.
            if (eglSurfaceValid) {
                eglSurfaceValid = false;
                eglHelper.destroy();
            }
        }

        /*
         * This private method should only be called inside a
         * synchronized(monitor) block.
         */
        private void stopEglContextLocked() {
            // Also drops this thread's ownership in the monitor, so another render thread can
            // acquire it.
            if (eglContextCreated) {
                eglHelper.releaseContext();
                eglContextCreated = false;
                monitor.release(this);
            }
        }

        /**
         * Runs in two phases per frame: a locked inner loop that applies state changes and breaks
         * out only when a frame can be drawn, then unlocked GL work. The local flags carry the
         * work decided under the lock into the unlocked phase.
         */
        private void renderLoop() throws InterruptedException {
            eglContextCreated = false;
            eglSurfaceValid = false;

            boolean glContextInitialized = false;
            boolean surfaceUpdated = false;
            boolean glContextLost = false;

            try {
                boolean viewportChanged = false;
                boolean wantSizeNotification = false;
                boolean doSizeNotification = false;
                int w = 0, h = 0;

                while (true) {
                    synchronized (monitor) {
                        while (true) {
                            if (exitRequested) {
                                return;
                            }

                            boolean pausing = false;
                            // Compares the requested pause state with the one last applied, so a
                            // transition is handled once; notifyAll releases pause() and
                            // resumeRendering().
                            if (this.pauseApplied != paused) {
                                pausing = paused;
                                pauseApplied = paused;
                                monitor.notifyAll();
                            }

                            // Do we need to give up the EGL context?
                            if (glContextLost) {
                                stopEglSurfaceLocked();
                                stopEglContextLocked();
                                glContextLost = false;
                            }

                            // When pausing, release the EGL surface and context
                            if (pausing && eglSurfaceValid) {
                                stopEglSurfaceLocked();
                            }

                            if (pausing && eglContextCreated) {
                                stopEglContextLocked();
                            }

                            // Runs once per surface loss; surfaceDestroyed releases
                            // onSurfaceTextureDestroyed, and clearing eglFailed gives the next
                            // surface a fresh attempt.
                            if (!surfaceAvailable && !surfaceDestroyed) {
                                if (eglSurfaceValid) {
                                    stopEglSurfaceLocked();
                                }

                                surfaceDestroyed = true;
                                eglFailed = false;
                                monitor.notifyAll();
                            }

                            if (surfaceAvailable && surfaceDestroyed) {
                                surfaceDestroyed = false;
                                monitor.notifyAll();
                            }

                            // Only true after a frame at the new size has been swapped, so
                            // sizeApplied releases resize and resume waiters after that frame, not
                            // before.
                            if (doSizeNotification) {
                                wantSizeNotification = false;
                                doSizeNotification = false;
                                sizeApplied = true;
                                monitor.notifyAll();
                            }

                            if (canRender()) {
                                if (!eglContextCreated) {
                                    // If initialize throws, ownership is handed back before
                                    // rethrowing; the exception ends the loop and the finally
                                    // block below cleans up.
                                    monitor.acquire(this);

                                    try {
                                        eglHelper.initialize();
                                    } catch (RuntimeException t) {
                                        monitor.release(this);
                                        throw t;
                                    }

                                    eglContextCreated = true;
                                    glContextInitialized = true;
                                    monitor.notifyAll();
                                }

                                // Only marks the surface valid; the window surface itself is
                                // created by makeCurrent in the unlocked phase, which
                                // surfaceUpdated triggers.
                                if (eglContextCreated && !eglSurfaceValid) {
                                    eglSurfaceValid = true;
                                    surfaceUpdated = true;
                                    viewportChanged = true;
                                }

                                if (eglSurfaceValid) {
                                    if (sizeChanged) {
                                        // The size is copied into locals under the lock so the
                                        // unlocked phase uses one consistent width and height.
                                        w = width;
                                        h = height;
                                        sizeChanged = false;
                                        viewportChanged = true;
                                        surfaceUpdated = true;
                                        wantSizeNotification = true;
                                    }

                                    // Each wake-up draws one frame for all requests made so far;
                                    // three requestFrame calls before the loop runs still give a
                                    // single frame.
                                    renderRequested = false;
                                    monitor.notifyAll();
                                    break;
                                }
                            }

                            // Releases the lock until any setter calls notifyAll, then rechecks
                            // every condition from the top.
                            monitor.wait();
                        }
                    }

                    // Ask gl to attach the surface to the new EGL context
                    if (surfaceUpdated) {
                        // On failure eglFailed makes canRender false, so the thread idles until
                        // the surface is destroyed and clears the flag; surfaceUpdated stays true
                        // for the retry, and surfaceReady still releases
                        // onSurfaceTextureAvailable.
                        if (surfaceTexture == null || !eglHelper.makeCurrent(surfaceTexture)) {
                            synchronized (monitor) {
                                surfaceReady = true;
                                eglFailed = true;
                                monitor.notifyAll();
                            }
                            // Continue to process events
                            continue;
                        }

                        synchronized (monitor) {
                            surfaceReady = true;
                            monitor.notifyAll();
                        }
                        surfaceUpdated = false;
                    }

                    // Runs after the surface has been made current, so the renderer's setup
                    // happens with a usable context on this thread.
                    if (glContextInitialized) {
                        glRenderer.onContextCreated();
                        glContextInitialized = false;
                    }

                    if (viewportChanged) {
                        glRenderer.onViewportSizeChanged(w, h);
                        viewportChanged = false;
                    }

                    glRenderer.drawFrame();

                    final int glErrorCode = eglHelper.swapBuffers();

                    // Context loss is handled on the next locked pass; any other error is logged
                    // and sets eglFailed, which stops drawing until a new surface arrives.
                    switch (glErrorCode) {
                        case EGL10.EGL_SUCCESS:
                            break;
                        case EGL11.EGL_CONTEXT_LOST:
                            glContextLost = true;
                            break;
                        default:
                            IxveVioDebugLogger.instance().logWarning("GLThread", "eglSwapBuffers", glErrorCode);
                            synchronized (monitor) {
                                eglFailed = true;
                                monitor.notifyAll();
                            }
                            break;
                    }

                    // The size acknowledgement is deferred until the next locked pass, after this
                    // frame's swap.
                    if (wantSizeNotification)
                        doSizeNotification = true;
                }
            } finally {
                // Releases the EGL surface and context on every way out of the loop, including
                // exit requests and thrown exceptions.
                synchronized (monitor) {
                    stopEglSurfaceLocked();
                    stopEglContextLocked();
                }
            }
        }

        private boolean canRender() {
            // A destroyed surface sets width and height to 0, so it blocks drawing here even
            // before surfaceAvailable is checked.
            return !paused && surfaceAvailable && !eglFailed && width > 0 && height > 0 && renderRequested;
        }

        public void requestFrame() {
            synchronized (monitor) {
                // Requests coalesce: the flag stays true until the loop draws one frame.
                renderRequested = true;
                monitor.notifyAll();
            }
        }

        public void pause() {
            synchronized (monitor) {
                paused = true;
                monitor.notifyAll();

                // Blocks the caller until the loop has applied the pause and released EGL, or the
                // thread has ended. An interrupt is re-flagged and the wait continues.
                while ((!exited) && (!pauseApplied)) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void resumeRendering() {
            synchronized (monitor) {
                paused = false;
                renderRequested = true;
                sizeApplied = false;
                monitor.notifyAll();

                // Waits only if the loop had actually applied a pause, and then until the first
                // frame after resuming has been swapped.
                while ((!exited) && (pauseApplied) && (!sizeApplied)) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void requestExitAndWait() {
            // don't call this from GLThread thread or it is a guaranteed
            // deadlock!
            synchronized (monitor) {
                // Returns only after run() has finished and onThreadExit has set exited.
                exitRequested = true;
                monitor.notifyAll();
                while (!exited) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            synchronized (monitor) {
                this.surfaceTexture = surfaceTexture;
                this.width = width;
                this.height = height;
                surfaceAvailable = true;
                surfaceReady = false;
                monitor.notifyAll();

                // Waits only when the loop had marked the previous surface destroyed, and then
                // until it has tried to make the new surface current.
                while ((surfaceDestroyed) && (!surfaceReady) && (!exited)) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            synchronized (monitor) {
                this.surfaceTexture = surfaceTexture;
                this.width = width;
                this.height = height;
                sizeChanged = true;
                renderRequested = true;
                sizeApplied = false;
                monitor.notifyAll();

                // Waits only while the thread could really draw at the new size; if it is paused,
                // has no surface yet or cannot render, the callback returns at once.
                while ((!exited) && (!pauseApplied) && (!sizeApplied) && isReadyToDraw()) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        private boolean isReadyToDraw() {
            return eglContextCreated && eglSurfaceValid
                    && canRender();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            synchronized (monitor) {
                surfaceAvailable = false;
                this.surfaceTexture = null;
                width = 0;
                height = 0;

                monitor.notifyAll();

                // Holds the UI thread until the loop has torn down its EGL surface; returning true
                // lets the TextureView release the SurfaceTexture.
                while ((!surfaceDestroyed) && (!exited)) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }

                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }

        private final EglHelper eglHelper = new EglHelper();
        private final MyGLRenderer glRenderer;

        /**
         * Each request flag has an acknowledgement that callers wait on: exitRequested/exited,
         * paused/pauseApplied, surfaceAvailable/surfaceDestroyed and surfaceReady, and
         * sizeChanged/sizeApplied.
         */
        private boolean exitRequested;
        private boolean exited;

        private boolean paused;
        private boolean pauseApplied;

        private SurfaceTexture surfaceTexture;
        private boolean surfaceAvailable;
        private boolean surfaceDestroyed;
        private boolean surfaceReady;

        private boolean sizeChanged = true;
        private boolean renderRequested;
        private int width;
        private int height;
        private boolean eglContextCreated;
        private boolean eglSurfaceValid;
        private boolean eglFailed;
        private boolean sizeApplied;
    }

    /**
     * Used both as the lock and wait/notify object for every render thread and as the record of
     * which thread currently owns an EGL context.
     */
    private static class RenderThreadMonitor {

        /**
         * Synchronized itself because run() calls it without already holding the lock.
         */
        public synchronized void onThreadExit(RenderThread thread) {
            thread.exited = true;
            if (current == thread) {
                current = null;
            }
            this.notifyAll();
        }

        // Takes the EGL context for the given thread unless another thread
        // holds it. Requires that we are already in the monitor.
        public void acquire(RenderThread thread) {
            // Leaves ownership unchanged when a different thread holds it; re-acquiring by the
            // same owner is allowed.
            if (current != thread && current != null) {
                // Another thread is using EGL related stuff.
                return;
            }
            current = thread;
            this.notifyAll();
        }

        // Releases the EGL context. Requires that we are already in the
        // monitor.
        public void release(RenderThread thread) {
            // A call from a thread that does not own it changes nothing but still wakes waiters.
            if (current == thread) {
                current = null;
            }
            this.notifyAll();
        }

        private RenderThread current;
    }

    private static final class EglHelper {
        private final EglManager manager =
                new EglManager(new ConfigChooser(), new ContextFactory(), new WindowSurfaceFactory(), GLVersion.OpenGLES20);
        private EglWindowSurface context;

        public void initialize() {
            manager.createContext();
        }

        // Creates the window surface on first use, otherwise recreates it for the given texture
        public boolean makeCurrent(SurfaceTexture target) {
            // The first call wraps the texture in a new window surface.
            if (context == null) {
                context = new EglWindowSurface(manager, target);
            } else {
                context.destroySurface();
                context.createSurface(target);
            }

            context.makeCurrent();
            return true;
        }

        public int swapBuffers() {
            return context.swapBuffers();
        }

        /**
         * Drops the window surface so the next makeCurrent builds a new one; the context itself is
         * released separately by releaseContext.
         */
        private void destroy() {
            if (context != null) {
                context.release();
                context = null;
            }
        }

        public void releaseContext() {
            manager.destroyContext();
        }
    }

    private static final class LicenseValidator extends Credentials implements ILicenseProvider {

        @Override
        public void validate(Object requester) {
            // Sets the flag checked by performRendering; while it is false no renderer is ever
            // asked to draw.
            if (requester instanceof GLTextureView)
                ((GLTextureView) requester).licensed = isLicenseValid();
        }
    }
}
