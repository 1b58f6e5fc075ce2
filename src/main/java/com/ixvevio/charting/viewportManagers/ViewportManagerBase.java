/*
 * Base for viewport managers that tie axis ranging to a chart surface. attachTo and detach set the
 * surface together with a flag, and every zoom and invalidate call checks that flag, so those
 * calls do nothing until a surface is attached. The three axis entry points skip work while this
 * manager is suspended. Otherwise they suspend the axis, call the matching abstract hook, and log
 * any exception rather than throwing it.
 */
package com.ixvevio.charting.viewportManagers;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.IxveVioDebugLogger;

public abstract class ViewportManagerBase implements IViewportManager {

    private boolean attached;
    private IIxveVioSurface surface;

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void attachTo(IIxveVioSurface surface) {
        this.surface = surface;
        this.attached = true;
    }

    @Override
    public void detach() {
        // The surface is cleared together with the flag because the forwarding methods test only
        // attached, so the flag must fall whenever the surface goes.
        surface = null;
        attached = false;
    }

    @Override
    public final boolean getIsSuspended() {
        // Delegates to UpdateSuspender, keyed on this instance; the axis methods below do nothing
        // while it reports true.
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public void resumeUpdates(IUpdateSuspender updater) {
    }

    @Override
    public void onVisibleRangeChanged(IAxis axis) {
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public final void invalidateElement() {
        if (attached) {
            surface.invalidateElement();
        }
    }

    @Override
    public void invalidateParentSurface() {
    }

    @Override
    public final void zoomExtents() {
        // Without a surface there is nothing to zoom, so the call is dropped rather than failing
        // on the null left by detach.
        if (attached) {
            surface.zoomExtents();
        }
    }

    @Override
    public final void animateZoomExtents(long durationMillis) {
        if (attached) {
            surface.animateZoomExtents(durationMillis);
        }
    }

    @Override
    public final void zoomExtentsY() {
        if (attached) {
            surface.zoomExtentsY();
        }
    }

    @Override
    public final void animateZoomExtentsY(long durationMillis) {
        if (attached) {
            surface.animateZoomExtentsY(durationMillis);
        }
    }

    @Override
    public final void zoomExtentsX() {
        if (attached) {
            surface.zoomExtentsX();
        }
    }

    @Override
    public final void animateZoomExtentsX(long durationMillis) {
        if (attached) {
            surface.animateZoomExtentsX(durationMillis);
        }
    }

    @Override
    public final void tryPerformAutoRange(IAxis axis) {
        if (!getIsSuspended()) {
            // The axis stays suspended while the hook runs, and try-with-resources closes the
            // suspender even if the hook throws; with resume-on-close turned off, closing it does
            // not ask it to resume the axis.
            try (IUpdateSuspender suspender = axis.suspendUpdates()) {
                suspender.setResumeTargetOnClose(false);
                // Auto-ranges only when the axis lacks a usable range (invalid or still default)
                // and its mode is Once or Always. A Never axis is left alone, and an Always axis
                // that already has a valid, non-default range is also skipped here.
                if ((!axis.hasValidVisibleRange() || axis.hasDefaultVisibleRange())
                        && (axis.getAutoRange() == AutoRange.Once || axis.getAutoRange() == AutoRange.Always)) {
                    onApplyAutoRange(axis);
                }
            } catch (Exception e) {
                // Failures are logged and swallowed, so an exception from the hook never
                // propagates out of this call.
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }

    @Override
    public final void updateYAxis(IAxis axis) {
        if (!getIsSuspended()) {
            try (IUpdateSuspender suspender = axis.suspendUpdates()) {
                suspender.setResumeTargetOnClose(false);
                onUpdateYAxis(axis);
            } catch (Exception e) {
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }

    @Override
    public final void updateXAxis(IAxis axis) {
        if (!getIsSuspended()) {
            try (IUpdateSuspender suspender = axis.suspendUpdates()) {
                suspender.setResumeTargetOnClose(false);
                onUpdateXAxis(axis);
            } catch (Exception e) {
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }

    /**
     * Subclasses implement these hooks; each is called with the axis already suspended, and only
     * while this manager is not suspended.
     */
    protected abstract void onUpdateYAxis(IAxis axis);

    protected abstract void onUpdateXAxis(IAxis axis);

    protected abstract void onApplyAutoRange(IAxis axis);
}
