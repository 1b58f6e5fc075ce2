/*
 * Shared base for chart axes over a comparable value type. It holds the visible range and the
 * drawing, tick and label settings, and turns each setting change into a call to the subclass's
 * invalidateElement. Settings live in SmartProperty fields wired to one of two callbacks, which
 * pass true or false as invalidateParent. An observer on the visible range rejects values that are
 * invalid or outside the zoom constraints, keeps the previous values in workingRange, has the
 * subclass rebuild its calculator and notifies an optional listener; a second observer clips the
 * visible range to an optional limit. The tick, tick coordinate and label providers are attached
 * and detached only while the axis itself is attached, so attachTo and detach pick up whatever
 * providers are set at that moment.
 */
package com.ixvevio.charting.visuals.axes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.numerics.tickCoordinatesProviders.DefaultTickCoordinatesProvider;
import com.ixvevio.charting.numerics.tickCoordinatesProviders.ITickCoordinatesProvider;
import com.ixvevio.charting.numerics.tickProviders.ITickProvider;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IIxveVioSurfaceBase;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.core.framework.SmartPropertyFloat;
import com.ixvevio.core.framework.SmartPropertyInteger;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IRangeChangeObserver;
import com.ixvevio.data.model.RangeClipMode;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;

import java.util.Objects;

/**
 * T is the value type held by the ranges; TSurface is the surface handed to attachTo, which
 * supplies the service container.
 */
public abstract class AxisCore<T extends Comparable<T>, TSurface extends IIxveVioSurfaceBase> implements IAxisCore<TSurface>
{
    /**
     * Tag passed to IxveVioDebugLogger for the invalid-range and restored-range messages below.
     */
    protected static final String TAG = "Axis";

    /**
     * Run once from the constructor: it stores the result of the inherited isLicenseValid into the
     * axis's licenseValid field, which isLicensed reports; targets that are not AxisCore instances
     * are ignored.
     */
    private static final class LicenseValidator extends Credentials implements ILicenseProvider
    {
        @Override
        public void validate(Object target)
        {
            if (target instanceof AxisCore<?, ?>)
            {
                final AxisCore<?, ?> axis = (AxisCore<?, ?>) target;
                axis.licenseValid = isLicenseValid();
            }
        }
    }

    /**
     * One listener for every setting whose change affects layout: each typed overload ignores the
     * old and new values and calls invalidateElement(true), so a single instance serves object,
     * boolean, float, double and int properties.
     */
    protected final class InvalidateElementCallback implements
            SmartProperty.IPropertyChangeListener,
            SmartPropertyBoolean.IPropertyChangeListener,
            SmartPropertyDouble.IPropertyChangeListener,
            SmartPropertyFloat.IPropertyChangeListener,
            SmartPropertyInteger.IPropertyChangeListener
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            invalidateElement(true);
        }

        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
            invalidateElement(true);
        }

        @Override
        public void onPropertyChanged(float oldValue, float newValue)
        {
            invalidateElement(true);
        }

        @Override
        public void onPropertyChanged(double oldValue, double newValue)
        {
            invalidateElement(true);
        }

        @Override
        public void onPropertyChanged(int oldValue, int newValue)
        {
            invalidateElement(true);
        }
    }

    /**
     * Counterpart that calls invalidateElement(false); only object and boolean overloads exist
     * because only grid line, band and grid style properties use it.
     */
    protected final class RedrawElementCallback implements SmartProperty.IPropertyChangeListener, SmartPropertyBoolean.IPropertyChangeListener
    {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue)
        {
            invalidateElement(false);
        }

        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
            invalidateElement(false);
        }
    }

    /**
     * Both callbacks must be declared above the property fields that take them as listeners,
     * because Java field initializers run in textual order.
     */
    protected final InvalidateElementCallback invalidateElement = new InvalidateElementCallback();
    protected final RedrawElementCallback redrawElement = new RedrawElementCallback();

    protected final SmartProperty<String> axisTitle = new SmartProperty<>(invalidateElement);
    protected final SmartProperty<String> textFormatting = new SmartProperty<>(invalidateElement);
    protected final SmartProperty<String> cursorTextFormatting = new SmartProperty<>(invalidateElement);


    /**
     * Defaults show ticks, grid lines and labels and hide bands; grid lines and bands report
     * through redrawElement, ticks and labels through invalidateElement.
     */
    protected final SmartPropertyBoolean drawMajorTicks = new SmartPropertyBoolean(invalidateElement, true);
    protected final SmartPropertyBoolean drawMajorGridLines = new SmartPropertyBoolean(redrawElement, true);
    protected final SmartPropertyBoolean drawMajorBands = new SmartPropertyBoolean(redrawElement, false);
    protected final SmartPropertyBoolean drawMinorTicks = new SmartPropertyBoolean(invalidateElement, true);
    protected final SmartPropertyBoolean drawMinorGridLines = new SmartPropertyBoolean(redrawElement, true);
    protected final SmartPropertyBoolean drawLabels = new SmartPropertyBoolean(invalidateElement, true);

    protected final SmartProperty<PenStyle> majorGridLineStyle = new SmartProperty<>(redrawElement);
    protected final SmartProperty<PenStyle> minorGridLineStyle = new SmartProperty<>(redrawElement);
    protected final SmartProperty<PenStyle> majorTickLineStyle = new SmartProperty<>(invalidateElement);
    protected final SmartProperty<PenStyle> minorTickLineStyle = new SmartProperty<>(invalidateElement);
    protected final SmartProperty<BrushStyle> axisBandsStyle = new SmartProperty<>(redrawElement);
    /**
     * The listener rebuilds the subclass's calculator before invalidating, so the invalidation
     * that follows already has the flipped mapping.
     */
    protected final SmartPropertyBoolean flipCoordinates = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue)
        {
            recreateCalculator();
            invalidateElement(true);
        }
    });

    protected final SmartProperty<FontStyle> tickLabelStyle = new SmartProperty<>(invalidateElement);
    protected final SmartProperty<FontStyle> titleStyle = new SmartProperty<>(invalidateElement);
    /**
     * Default tick lengths are 10 for minor and 20 for major; applyThemeProvider can replace them
     * through setWeakValue.
     */
    protected final SmartPropertyFloat minorTickLineLength = new SmartPropertyFloat(invalidateElement, 10f);
    protected final SmartPropertyFloat majorTickLineLength = new SmartPropertyFloat(invalidateElement, 20f);


    /**
     * Each listener is single-valued: setting one replaces the previous, and null turns that
     * notification off.
     */
    private DataRangeChangeListener dataRangeChangeListener;
    private VisibleRangeChangeListener visibleRangeChangeListener;

    /**
     * The range given to the constructor; getDefaultNonZeroRange returns this very instance and
     * hasDefaultVisibleRange compares against it.
     */
    @NonNull
    private final IRange<T> defaultRange;

    /**
     * After each accepted visible range change this holds the visible min and max from before the
     * change and is passed to the listener as the old range.
     */
    @NonNull
    private final IRange<T> workingRange;

    /**
     * Replaced by setVisibleRange or edited in place; in both cases visibleRangeObserver has to be
     * registered on whichever instance is current.
     */
    @NonNull
    protected IRange<T> visibleRange;

    /**
     * Optional lower and upper bounds on the span (getDiff) of the visible range; null means no
     * bound; the setters pass values through Guard.as with getZoomConstrainType().
     */
    @Nullable
    private Comparable minimalZoomConstrain;
    @Nullable
    private Comparable maximumZoomConstrain;

    /**
     * Only stored here, with an invalidation on change.
     */
    private IRange<Double> growBy;

    /**
     * Optional limit; visibleRange is clipped to it with visibleRangeLimitMode when the limit is
     * set, when its values change and when the mode changes.
     */
    private IRange<T> visibleRangeLimit = null;
    private RangeClipMode visibleRangeLimitMode = RangeClipMode.MinMax;

    /**
     * Explicit tick spacings; the setters pass them through Guard.as with the axis value class
     * from getType().
     */
    protected final SmartProperty<Comparable> minorDelta = new SmartProperty<>(invalidateElement);
    protected final SmartProperty<Comparable> majorDelta = new SmartProperty<>(invalidateElement);

    /**
     * Tick defaults: automatic ticks, at most 10 of them, five minors per major; AutoRange starts
     * as Once.
     */
    protected final SmartPropertyBoolean autoTicks = new SmartPropertyBoolean(invalidateElement, true);
    protected final SmartPropertyInteger maxAutoTicks = new SmartPropertyInteger(invalidateElement, 10);
    protected final SmartPropertyInteger minorsPerMajor = new SmartPropertyInteger(invalidateElement, 5);
    protected final SmartProperty<AutoRange> autoRange = new SmartProperty<>(invalidateElement, AutoRange.Once);

    protected ITickProvider tickProvider;

    protected ITickCoordinatesProvider tickCoordinateProvider;

    protected ILabelProvider labelProvider;

    /**
     * Written only by LicenseValidator during construction.
     */
    private boolean licenseValid;

    /**
     * Built during field initialization with this axis; animateVisibleRangeTo drives it, and its
     * isAnimating flag is forwarded to the visible range listener.
     */
    private final IVisibleRangeAnimator visibleRangeAnimator = new VisibleRangeAnimator(this);

    /**
     * services and attached are set together by attachTo and cleared together by detach.
     */
    private IServiceContainer services;
    private boolean attached;

    /**
     * Class each visible range and limit must be an instance of; used by setVisibleRange,
     * setVisibleRangeLimit and isValidRange.
     */
    abstract protected Class<? extends IRange<T>> getVisibleRangeType();

    /**
     * Called after a flip change and after each accepted visible range change, always before
     * invalidateElement.
     */
    abstract protected void recreateCalculator();

    /**
     * Axis value class; setMinorDelta and setMajorDelta pass their argument through Guard.as with
     * it.
     */
    abstract protected Class<T> getType();

    protected AxisCore(
            @NonNull IRange<T> defaultRange)
    {
        // attached is still false here, so the setter skips its detach and attach steps and only
        // calls invalidateElement(true); the subclass's invalidateElement therefore runs before
        // the subclass constructor body and must cope with that.
        setTickCoordinatesProvider(new DefaultTickCoordinatesProvider());
        this.defaultRange = defaultRange;
        // Working and visible ranges start as RangeFactory clones of the default;
        // hasDefaultVisibleRange later compares them to it with equals.
        this.workingRange = RangeFactory.clone(defaultRange);
        this.visibleRange = RangeFactory.clone(defaultRange);
        // visibleRangeObserver is a field initializer, so it is already set by the time the
        // constructor body registers it.
        this.visibleRange.addRangeChangeObserver(visibleRangeObserver);

        new LicenseValidator().validate(this);
    }

    final boolean isLicensed()
    {
        return licenseValid;
    }

    @Override
    public void attachTo(TSurface surface)
    {
        // attached is set before the providers are handled because tryAttachTo does nothing on a
        // detached axis; each of the three providers must be non-null here, since tryAttachTo
        // calls its isAttached.
        this.attached = true;
        this.services = surface.getServices();

        tryAttachTo(this, tickProvider);
        tryAttachTo(this, tickCoordinateProvider);
        tryAttachTo(this, labelProvider);
    }

    @Override
    public void detach()
    {
        // Providers are detached while attached is still true; clearing the flag first would make
        // tryDetachFrom skip all three.
        tryDetachFrom(this, tickProvider);
        tryDetachFrom(this, tickCoordinateProvider);
        tryDetachFrom(this, labelProvider);

        this.services = null;
        this.attached = false;
    }

    @Override
    public final boolean isAttached()
    {
        return attached;
    }

    @Override
    public final IServiceContainer getServices()
    {
        return services;
    }

    /**
     * Called with true from layout-affecting changes and with false from redrawElement.
     */
    public abstract void invalidateElement(boolean invalidateParent);

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        // Theme values go in with setWeakValue, whereas the public setters use setStrongValue; the
        // major grid line pen serves both major grid lines and major tick lines, and the minor pen
        // likewise below.
        final PenStyle majorGridLinesStyle = themeProvider.getMajorGridLinesStyle();
        this.majorGridLineStyle.setWeakValue(majorGridLinesStyle);
        this.majorTickLineStyle.setWeakValue(majorGridLinesStyle);


        final PenStyle minorGridLinesStyle = themeProvider.getMinorGridLinesStyle();
        this.minorGridLineStyle.setWeakValue(minorGridLinesStyle);
        this.minorTickLineStyle.setWeakValue(minorGridLinesStyle);

        this.axisBandsStyle.setWeakValue(themeProvider.getAxisBandsStyle());

        this.tickLabelStyle.setWeakValue(themeProvider.getTickTextStyle());
        this.titleStyle.setWeakValue(themeProvider.getAxisTitleTextStyle());

        this.minorTickLineLength.setWeakValue(themeProvider.getMinorTickLineLength());
        this.majorTickLineLength.setWeakValue(themeProvider.getMajorTickLineLength());
    }

    @NonNull
    @Override
    public final IRange<T> getVisibleRange()
    {
        return visibleRange;
    }

    @Override
    public final void setVisibleRange(@NonNull IRange range)
    {
        // Passing the current instance does nothing; otherwise the type is checked with
        // Guard.instanceOfAndNotNull, the observer moves to the new range, and it is invoked by
        // hand with gravity 0 because swapping instances raises no range change event.
        if (this.visibleRange != range)
        {
            final IRange safeRange = Guard.instanceOfAndNotNull(range, getVisibleRangeType());
            final IRange oldRange = visibleRange;

            // Unhooked first so later edits to the old range no longer reach this axis.
            visibleRange.removeRangeChangeObserver(visibleRangeObserver);

            visibleRange = safeRange;

            // Equal values leave nothing to validate or report; replacing 0..10 with another 0..10
            // only moves the observer.
            if (!safeRange.equals(oldRange))
            {
                ((IRangeChangeObserver) visibleRangeObserver).onRangeChanged(
                        oldRange.getMin(), oldRange.getMax(),
                        safeRange.getMin(), safeRange.getMax(),
                        0);
            }

            // Registered after the manual call, so that check runs exactly once from here.
            visibleRange.addRangeChangeObserver(visibleRangeObserver);
        }
    }

    /**
     * Runs after each change of the current visible range. With minimalZoomConstrain 5, a change
     * from 0..10 to 2..8 has span 6 and passes: workingRange becomes 0..10 and the listener gets
     * 0..10 and 2..8. A change to 4..6 has span 2 and fails: coerceVisibleRange gets its chance,
     * and if it still fails the range is set back to 0..10 and a message is logged.
     */
    private final IRangeChangeObserver<T> visibleRangeObserver = new IRangeChangeObserver<T>()
    {
        @Override
        public void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int gravity)
        {
            // Reads the field rather than a captured range, so after setVisibleRange swaps
            // instances the check applies to the new one.
            final IRange<T> visibleRange = AxisCore.this.visibleRange;

            // coerceVisibleRange may repair the range in place and returns nothing, which is why
            // both conditions are tested again below.
            if (!isValidVisibleRange(visibleRange) ||
                    !isZoomConstrainSatisfied(visibleRange))
            {
                coerceVisibleRange(visibleRange);
            }

            final IRange<T> oldWorkingRange = workingRange;

            if (isValidVisibleRange(visibleRange) &&
                    isZoomConstrainSatisfied(visibleRange))
            {
                // the working range keeps the previous visible range
                oldWorkingRange.setMinMax(oldMin, oldMax);
                notifyVisibleRangeChanged(oldWorkingRange, visibleRange);
            }
            else
            {
                // The observer is removed around the restore so setting oldMin and oldMax does not
                // re-enter this method.
                visibleRange.removeRangeChangeObserver(this);

                visibleRange.setMinMax(oldMin, oldMax);

                visibleRange.addRangeChangeObserver(this);

                IxveVioDebugLogger.instance().writeLine(TAG, "VisibleRange was restored to its last valid value. The range %s either is not valid or it doesn't satisfy MinimalZoomConstrain.",
                        Objects.toString(visibleRange));
            }
        }
    };

    private void notifyVisibleRangeChanged(IRange oldWorkingRange, IRange newWorkingRange)
    {
        // The calculator is rebuilt and the element invalidated before the listener runs, so the
        // listener is called after both.
        recreateCalculator();
        invalidateElement(true);

        if (visibleRangeChangeListener != null)
        {
            visibleRangeChangeListener.onVisibleRangeChanged(this, oldWorkingRange, newWorkingRange, visibleRangeAnimator.isAnimating());
        }
    }

    protected boolean isZoomConstrainSatisfied(IRange<T> range)
    {
        // Both bounds are inclusive and compared as doubles of the span: with a minimum of 5, a
        // span of 5 passes and 4.9 fails; a null bound is skipped.
        return (minimalZoomConstrain == null || ComparableUtil.toDouble(range.getDiff()) >= ComparableUtil.toDouble(minimalZoomConstrain)) &&
                (maximumZoomConstrain == null || ComparableUtil.toDouble(range.getDiff()) <= ComparableUtil.toDouble(maximumZoomConstrain));
    }

    /**
     * Empty in the base class, so an invalid range is left as it is and the observer then reverts
     * the change; subclasses override it to adjust the range in place.
     */
    protected void coerceVisibleRange(IRange<T> visibleRange)
    {
    }

    @Override
    public final IRange<Double> getGrowBy()
    {
        return growBy;
    }

    @Override
    public final void setGrowBy(IRange<Double> growBy)
    {
        // Reference comparison: an equal but distinct object still counts as a change and
        // invalidates.
        if (this.growBy != growBy)
        {
            this.growBy = growBy;
            invalidateElement(true);
        }
    }

    @Override
    public final Comparable getMinimalZoomConstrain()
    {
        return minimalZoomConstrain;
    }

    @Override
    public final void setMinimalZoomConstrain(Comparable minimalZoomConstrain)
    {
        // Also a reference comparison, made before Guard.as, so an equal Double in a new object
        // still invalidates.
        if (this.minimalZoomConstrain != minimalZoomConstrain)
        {
            this.minimalZoomConstrain = Guard.as(minimalZoomConstrain, getZoomConstrainType());
            invalidateElement(true);
        }
    }

    @Override
    public final Comparable getMaximumZoomConstrain()
    {
        return maximumZoomConstrain;
    }

    @Override
    public final void setMaximumZoomConstrain(Comparable maximumZoomConstrain)
    {
        if (this.maximumZoomConstrain != maximumZoomConstrain)
        {
            // Same handling as the minimal constraint.
            this.maximumZoomConstrain = Guard.as(maximumZoomConstrain, getZoomConstrainType());
            invalidateElement(true);
        }
    }

    /**
     * Subclasses override this to accept another constraint class; the default is Double.
     */
    protected Class<? extends Comparable> getZoomConstrainType()
    {
        return Double.class;
    }

    @Override
    public final IRange<T> getVisibleRangeLimit()
    {
        return visibleRangeLimit;
    }

    @Override
    public final void setVisibleRangeLimit(IRange visibleRangeLimit)
    {
        // The observer moves from the old limit to the new one; a non-null limit clips the visible
        // range at once, while null only removes the limit and leaves visibleRange as it is.
        if (this.visibleRangeLimit != visibleRangeLimit)
        {
            if (this.visibleRangeLimit != null)
            {
                this.visibleRangeLimit.removeRangeChangeObserver(visibleRangeLimitObserver);
            }

            final IRange<T> safeValue = (IRange<T>) Guard.as(visibleRangeLimit, getVisibleRangeType());
            this.visibleRangeLimit = safeValue;
            if (safeValue != null)
            {
                tryApplyVisibleRangeLimitTo(visibleRange);
            }

            if (this.visibleRangeLimit != null)
            {
                this.visibleRangeLimit.addRangeChangeObserver(visibleRangeLimitObserver);
            }
        }
    }

    /**
     * Re-clips the visible range when the limit's own values change, not only when the limit
     * object is replaced.
     */
    private final IRangeChangeObserver<T> visibleRangeLimitObserver = new IRangeChangeObserver<T>()
    {
        @Override
        public void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int gravity)
        {
            tryApplyVisibleRangeLimitTo(visibleRange);
        }
    };

    protected final void tryApplyVisibleRangeLimitTo(IRange<T> rangeToClip)
    {
        // rangeToClip must be non-null; with no limit or no mode, nothing is clipped.
        Guard.notNull(rangeToClip, "range");

        if (this.visibleRangeLimit != null && this.visibleRangeLimitMode != null)
        {
            rangeToClip.clipTo(this.visibleRangeLimit, this.visibleRangeLimitMode);
        }
    }

    @Override
    public final RangeClipMode getVisibleRangeLimitMode()
    {
        return visibleRangeLimitMode;
    }

    @Override
    public final void setVisibleRangeLimitMode(RangeClipMode value)
    {
        // A null mode turns clipping off through the check in tryApplyVisibleRangeLimitTo; a
        // non-null mode clips again at once.
        if (this.visibleRangeLimitMode != value)
        {
            visibleRangeLimitMode = value;
            tryApplyVisibleRangeLimitTo(visibleRange);
        }
    }

    @Override
    public final Comparable getMinorDelta()
    {
        return minorDelta.getValue();
    }

    @Override
    public final void setMinorDelta(Comparable value)
    {
        // setStrongValue fires invalidateElement(true) through the field's listener.
        minorDelta.setStrongValue(Guard.as(value, getType()));
    }

    @Override
    public final Comparable getMajorDelta()
    {
        return majorDelta.getValue();
    }

    @Override
    public final void setMajorDelta(Comparable value)
    {
        majorDelta.setStrongValue(Guard.as(value, getType()));
    }

    /**
     * From here on each setter writes with setStrongValue, so the field's own listener picks the
     * invalidation: invalidateElement(true) for most fields and invalidateElement(false) for grid
     * line, band and grid style fields.
     */
    @Override
    public final boolean getAutoTicks()
    {
        return autoTicks.getValue();
    }

    @Override
    public final void setAutoTicks(boolean value)
    {
        autoTicks.setStrongValue(value);
    }

    @Override
    public final int getMaxAutoTicks()
    {
        return maxAutoTicks.getValue();
    }

    @Override
    public final void setMaxAutoTicks(int value)
    {
        maxAutoTicks.setStrongValue(value);
    }

    @Override
    public final int getMinorsPerMajor()
    {
        return minorsPerMajor.getValue();
    }

    @Override
    public final void setMinorsPerMajor(int value)
    {
        minorsPerMajor.setStrongValue(value);
    }

    @Override
    public final boolean getFlipCoordinates()
    {
        return flipCoordinates.getValue();
    }

    @Override
    public final void setFlipCoordinates(boolean flipCoordinates)
    {
        // The listener on flipCoordinates rebuilds the calculator and then invalidates.
        this.flipCoordinates.setStrongValue(flipCoordinates);
    }

    @Override
    public final boolean getDrawMajorTicks()
    {
        return this.drawMajorTicks.getValue();
    }

    @Override
    public final void setDrawMajorTicks(boolean value)
    {
        this.drawMajorTicks.setStrongValue(value);
    }

    @Override
    public final boolean getDrawMajorGridLines()
    {
        return this.drawMajorGridLines.getValue();
    }

    @Override
    public final void setDrawMajorGridLines(boolean value)
    {
        // Grid line and band flags report through redrawElement, so these setters pass false as
        // invalidateParent.
        this.drawMajorGridLines.setStrongValue(value);
    }

    @Override
    public final boolean getDrawMajorBands()
    {
        return this.drawMajorBands.getValue();
    }

    @Override
    public final void setDrawMajorBands(boolean value)
    {
        this.drawMajorBands.setStrongValue(value);
    }

    @Override
    public final boolean getDrawMinorTicks()
    {
        return this.drawMinorTicks.getValue();
    }

    @Override
    public final void setDrawMinorTicks(boolean value)
    {
        this.drawMinorTicks.setStrongValue(value);
    }

    @Override
    public final boolean getDrawMinorGridLines()
    {
        return this.drawMinorGridLines.getValue();
    }

    @Override
    public final void setDrawMinorGridLines(boolean value)
    {
        this.drawMinorGridLines.setStrongValue(value);
    }

    @Override
    public final boolean getDrawLabels()
    {
        return this.drawLabels.getValue();
    }

    @Override
    public final void setDrawLabels(boolean drawLabels)
    {
        this.drawLabels.setStrongValue(drawLabels);
    }

    @Override
    public final void setAxisTitle(String value)
    {
        this.axisTitle.setStrongValue(value);
    }

    @Override
    public final String getAxisTitle()
    {
        return this.axisTitle.getValue();
    }

    @Override
    public final AutoRange getAutoRange()
    {
        return this.autoRange.getValue();
    }

    @Override
    public final void setAutoRange(AutoRange autoRange)
    {
        this.autoRange.setStrongValue(autoRange);
    }

    @Override
    public final PenStyle getMajorGridLineStyle()
    {
        return this.majorGridLineStyle.getValue();
    }

    @Override
    public final void setMajorGridLineStyle(PenStyle value)
    {
        this.majorGridLineStyle.setStrongValue(value);
    }

    @Override
    public final PenStyle getMinorGridLineStyle()
    {
        return this.minorGridLineStyle.getValue();
    }

    @Override
    public final void setMinorGridLineStyle(PenStyle value)
    {
        this.minorGridLineStyle.setStrongValue(value);
    }

    @Override
    public final PenStyle getMajorTickLineStyle()
    {
        return this.majorTickLineStyle.getValue();
    }

    @Override
    public final void setMajorTickLineStyle(PenStyle value)
    {
        this.majorTickLineStyle.setStrongValue(value);
    }

    @Override
    public final PenStyle getMinorTickLineStyle()
    {
        return this.minorTickLineStyle.getValue();
    }

    @Override
    public final void setMinorTickLineStyle(PenStyle value)
    {
        this.minorTickLineStyle.setStrongValue(value);
    }

    @Override
    public final void setMajorTickLineLength(float value)
    {
        this.majorTickLineLength.setStrongValue(value);
    }

    @Override
    public final float getMajorTickLineLength()
    {
        return this.majorTickLineLength.getValue();
    }

    @Override
    public final void setMinorTickLineLength(float value)
    {
        this.minorTickLineLength.setStrongValue(value);
    }

    @Override
    public final float getMinorTickLineLength()
    {
        return this.minorTickLineLength.getValue();
    }

    @NonNull
    @Override
    public final ITickProvider getTickProvider()
    {
        return tickProvider;
    }

    @Override
    public final void setTickProvider(@NonNull ITickProvider tickProvider)
    {
        // Null is rejected before anything changes; the old provider is detached and the new one
        // attached only while the axis is attached, and attachTo attaches it later otherwise.
        Guard.notNull(tickProvider, "TickProvider should be not null");

        if (this.tickProvider != tickProvider)
        {
            tryDetachFrom(this, this.tickProvider);
            this.tickProvider = tickProvider;
            tryAttachTo(this, this.tickProvider);

            invalidateElement(true);
        }
    }

    @NonNull
    @Override
    public final ITickCoordinatesProvider getTickCoordinatesProvider()
    {
        return tickCoordinateProvider;
    }

    @Override
    public final void setTickCoordinatesProvider(@NonNull ITickCoordinatesProvider coordinateProvider)
    {
        // Same swap rules as setTickProvider.
        Guard.notNull(coordinateProvider, "TickCoordinatesProvider should be not null");

        if (tickCoordinateProvider != coordinateProvider)
        {
            tryDetachFrom(this, tickCoordinateProvider);
            this.tickCoordinateProvider = coordinateProvider;
            tryAttachTo(this, tickCoordinateProvider);

            invalidateElement(true);
        }
    }

    @NonNull
    @Override
    public final ILabelProvider getLabelProvider()
    {
        return labelProvider;
    }

    @Override
    public final void setLabelProvider(@NonNull ILabelProvider labelProvider)
    {
        // Same swap rules as setTickProvider.
        Guard.notNull(labelProvider, "LabelProvider should be not null");

        if (this.labelProvider != labelProvider)
        {
            tryDetachFrom(this, this.labelProvider);
            this.labelProvider = labelProvider;
            tryAttachTo(this, this.labelProvider);

            invalidateElement(true);
        }
    }

    @Override
    public final String getCursorTextFormatting()
    {
        return cursorTextFormatting.getValue();
    }

    @Override
    public final void setCursorTextFormatting(String value)
    {
        cursorTextFormatting.setStrongValue(value);
    }

    @Override
    public final String getTextFormatting()
    {
        return textFormatting.getValue();
    }

    @Override
    public final void setTextFormatting(String value)
    {
        textFormatting.setStrongValue(value);
    }

    @Override
    public final FontStyle getTitleStyle()
    {
        return titleStyle.getValue();
    }

    @Override
    public final void setTitleStyle(FontStyle value)
    {
        titleStyle.setStrongValue(value);
    }

    @Override
    public final FontStyle getTickLabelStyle()
    {
        return tickLabelStyle.getValue();
    }

    @Override
    public final void setTickLabelStyle(FontStyle value)
    {
        tickLabelStyle.setStrongValue(value);
    }

    @Override
    public final BrushStyle getAxisBandsStyle()
    {
        return axisBandsStyle.getValue();
    }

    @Override
    public final void setAxisBandsStyle(BrushStyle value)
    {
        axisBandsStyle.setStrongValue(value);
    }

    @Override
    public final void invalidateElement()
    {
        // Shortcut that passes true as invalidateParent.
        invalidateElement(true);
    }

    @Override
    public final boolean getIsSuspended()
    {
        // The state comes from UpdateSuspender.getIsSuspended for this axis; no field here tracks
        // it.
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final IUpdateSuspender suspendUpdates()
    {
        // Each call returns a new UpdateSuspender for this axis.
        return new UpdateSuspender(this);
    }

    /**
     * Nothing to undo here on decrement.
     */
    @Override
    public void decrementSuspend()
    {
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender)
    {
        // Resuming always ends in invalidateElement(true), whatever the suspender.
        invalidateElement();
    }

    @Override
    public final boolean hasDefaultVisibleRange()
    {
        // True only while both working and visible ranges equal the default: with default 0..10,
        // going to 2..8 and back to 0..10 leaves workingRange at 2..8, so this stays false.
        return defaultRange.equals(workingRange) && defaultRange.equals(visibleRange);
    }

    @Override
    public final boolean hasValidVisibleRange()
    {
        // An invalid range is logged before false is returned.
        final boolean result = isValidVisibleRange(visibleRange);
        if (!result)
        {
            IxveVioDebugLogger.instance().writeLine(TAG, "%s is not valid VisibleRange", Objects.toString(visibleRange));
        }
        return result;
    }

    protected boolean isValidVisibleRange(IRange range)
    {
        // A valid range whose getIsZero is also false.
        return isValidRange(range) && !range.getIsZero();
    }

    @Override
    public boolean isValidRange(IRange range)
    {
        // Requires the visible range class, a defined range and valid min/max, all three.
        return getVisibleRangeType().isInstance(range) && range.getIsDefined() && range.getIsMinMaxValid();
    }

    @Override
    public final IRange<T> getDefaultNonZeroRange()
    {
        // Returns the defaultRange instance itself, so editing it changes what
        // hasDefaultVisibleRange compares against.
        return defaultRange;
    }

    @Override
    public void animateVisibleRangeTo(IRange visibleRange, long duration)
    {
        // A duration of 0 writes min and max as doubles into the current visibleRange instance
        // instead of replacing it; otherwise any running animation is cancelled before the new one
        // starts.
        if (duration == 0)
        {
            this.visibleRange.setMinMaxDouble(visibleRange.getMinAsDouble(), visibleRange.getMaxAsDouble());
        }
        else
        {
            visibleRangeAnimator.cancelAnimation();
            visibleRangeAnimator.animate(visibleRange, duration);
        }
    }

    @Override
    public void setDataRangeChangeListener(DataRangeChangeListener listener)
    {
        // Replaces the previous listener; null disables it.
        this.dataRangeChangeListener = listener;
    }

    @Override
    public void setVisibleRangeChangeListener(VisibleRangeChangeListener listener)
    {
        // Replaces the previous listener; null disables it.
        this.visibleRangeChangeListener = listener;
    }

    @Override
    public void onDataRangeChanged()
    {
        // Only forwards to the data range listener, if one is set.
        if (dataRangeChangeListener != null)
        {
            dataRangeChangeListener.onDataRangeChanged(this);
        }
    }

    @Override
    public Comparable getDataValue(float coordinate)
    {
        // Stays NaN when getCurrentCoordinateCalculator returns null.
        Double result = Double.NaN;

        ICoordinateCalculator currentCoordinateCalculator = getCurrentCoordinateCalculator();
        if (currentCoordinateCalculator != null)
        {
            result = currentCoordinateCalculator.getDataValue(coordinate);
        }
        return result;
    }

    @Override
    public float getCoordinate(Comparable dataValue)
    {
        float result = Float.NaN;

        ICoordinateCalculator currentCoordinateCalculator = getCurrentCoordinateCalculator();
        if (currentCoordinateCalculator != null)
        {
            result = currentCoordinateCalculator.getCoordinate(ComparableUtil.toDouble(dataValue));
        }

        return result;
    }

    /**
     * Attaches {@link com.ixvevio.core.framework.IAttachable attachable} object if it is not already attached
     */
    protected static <T extends IAxisCore> void tryAttachTo(T axis, @NonNull IAttachable<T> attachable)
    {
        // An attachable that reports itself attached is left alone.
        if (axis.isAttached() && !attachable.isAttached())
        {
            attachable.attachTo(axis);
        }
    }

    /**
     * Detaches {@link com.ixvevio.core.framework.IAttachable attachable} object if it is already attached
     */
    protected static <T extends IAxisCore> void tryDetachFrom(T axis, @NonNull IAttachable<T> attachable)
    {
        // On a detached axis this does nothing, so calls made before attachTo are no-ops.
        if (axis.isAttached() && attachable.isAttached())
        {
            attachable.detach();
        }
    }
}
