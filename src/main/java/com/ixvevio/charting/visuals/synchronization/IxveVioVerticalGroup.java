/*
 * Lines up the left and right outer axis areas of several chart surfaces so that every surface in
 * the group reserves the same width for them. Adding a surface replaces its layout manager with a
 * wrapper whose left and right outer strategies report their measured width to the group and then
 * widen it to the largest width any member reported. After each wrapped layout pass, every member
 * whose applied width differs from the current maximum is invalidated so it measures again.
 * Removing a surface drops its entries and puts its original layout manager back.
 */
package com.ixvevio.charting.visuals.synchronization;

import com.ixvevio.charting.layoutManagers.ChartLayoutState;
import com.ixvevio.charting.layoutManagers.DefaultLayoutManager;
import com.ixvevio.charting.layoutManagers.VerticalAxisLayoutStrategy;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.utility.Guard;

import java.util.ArrayList;
import java.util.HashMap;

public class IxveVioVerticalGroup {

    private final ArrayList <GroupLayoutManager> groupLayoutManagers = new ArrayList<>();

    /**
     * Holds the last measured, unwidened outer-area width for each strategy. The group maxima are
     * recomputed from these values, so each member counts once however often it measures.
     */
    private final HashMap<RightAxisStrategy, Integer> rightAreaSizes = new HashMap<>();
    private final HashMap<LeftAxisStrategy, Integer> leftAreaSizes = new HashMap<>();

    /**
     * Largest entries of leftAreaSizes and rightAreaSizes. The strategies read them while
     * measuring and checkInvalidate compares against them.
     */
    private int maxLeftSize;
    private int maxRightSize;

    private class RightAxisStrategy extends VerticalAxisLayoutStrategy.RightAlignmentOuterAxisLayoutStrategy{
                
        private int rightSize;
        
        @Override
        public void measureAxes(final int availableWidth, final int availableHeight, final ChartLayoutState chartLayoutState) {

            super.measureAxes(availableWidth, availableHeight, chartLayoutState);

            // The natural width is recorded before widening, so a member whose axis shrinks can
            // lower the maximum on its next measure instead of keeping the widened value.
            setRightAreaSize(this, chartLayoutState.rightOuterAreaSize);
            
            // Example: with recorded widths 40 and 60, a surface that measures 40 gets max(40, 60)
            // = 60, and rightSize keeps 60 for checkInvalidate.
            rightSize = chartLayoutState.rightOuterAreaSize = Math.max(chartLayoutState.rightOuterAreaSize, maxRightSize);
        }
    }

    private class LeftAxisStrategy extends VerticalAxisLayoutStrategy.LeftAlignmentOuterAxisLayoutStrategy{
        
        private int leftSize;

        @Override
        public void measureAxes(final int availableWidth, final int availableHeight, final ChartLayoutState chartLayoutState) {
            
            super.measureAxes(availableWidth, availableHeight, chartLayoutState);
            
            setLeftAreaSize(this, chartLayoutState.leftOuterAreaSize);

            leftSize = chartLayoutState.leftOuterAreaSize = Math.max(chartLayoutState.leftOuterAreaSize, maxLeftSize);
        }
    }
    
    /**
     * New members start at 0 so they cannot raise a maximum before they have been measured. The
     * surface's current manager must be a DefaultLayoutManager, and its six other strategies are
     * carried over into the wrapper.
     */
    public void addSurfaceToGroup(IxveVioSurface surface) {
        LeftAxisStrategy leftStrategy = new LeftAxisStrategy();
        RightAxisStrategy rightStrategy = new RightAxisStrategy();

        DefaultLayoutManager layoutManager = Guard.instanceOf(surface.getLayoutManager(), DefaultLayoutManager.class);
        GroupLayoutManager groupLayoutManager = new GroupLayoutManager(layoutManager, leftStrategy, rightStrategy);

        leftAreaSizes.put(leftStrategy, 0);
        rightAreaSizes.put(rightStrategy, 0);

        groupLayoutManagers.add(groupLayoutManager);

        surface.setLayoutManager(groupLayoutManager);
    }

    public void removeSurfaceFromGroup(IxveVioSurface surface) {
        // Expects the surface's manager to be the wrapper that addSurfaceToGroup installed.
        GroupLayoutManager groupLayoutManager = Guard.instanceOf(surface.getLayoutManager(), GroupLayoutManager.class);
        leftAreaSizes.remove(groupLayoutManager.leftStrategy);
        rightAreaSizes.remove(groupLayoutManager.rightStrategy);

        groupLayoutManagers.remove(groupLayoutManager);

        // The maxima are not recomputed here; they change on the next measure of a remaining
        // member.
        surface.setLayoutManager(groupLayoutManager.originalManager);
    }

    private void setLeftAreaSize(LeftAxisStrategy leftStrategy, int size) {
        leftAreaSizes.put(leftStrategy, size);
        maxLeftSize = maxValue(leftAreaSizes);
    }

    private void setRightAreaSize(RightAxisStrategy rightStrategy, int size){
        rightAreaSizes.put(rightStrategy, size);
        maxRightSize = maxValue(rightAreaSizes);
    }

    /**
     * Starts from 0, so an empty map yields 0 and negative values never count.
     */
    private static int maxValue(HashMap<?, Integer> map){
        int maxValue = 0;

        for(Integer i : map.values()){
            maxValue = Math.max(maxValue, i);
        }

        return maxValue;
    }

    /**
     * Runs after each wrapped layout so that members laid out earlier against a smaller maximum
     * catch up. Example: A measures left 40 while B still has 0, so A uses 40. B then measures 60
     * and raises the maximum. After B's layout, A is invalidated, measures again and takes 60.
     */
    private void refreshLayouts(){
        for(GroupLayoutManager groupLayoutManager : groupLayoutManagers){
            groupLayoutManager.checkInvalidate();
        }
    }

    /**
     * Uses the group's strategies for the left and right outer axes and the original manager's
     * strategies for every other position, and keeps the original manager so it can be restored.
     */
    private class GroupLayoutManager extends DefaultLayoutManager{

        private final DefaultLayoutManager originalManager;
        private final LeftAxisStrategy leftStrategy;
        private final RightAxisStrategy rightStrategy;

        public GroupLayoutManager(DefaultLayoutManager originalManager, LeftAxisStrategy leftStrategy, RightAxisStrategy rightStrategy) {
            super(
                    leftStrategy,
                    rightStrategy,
                    originalManager.topOuterAxesLayoutStrategy,
                    originalManager.bottomOuterAxesLayoutStrategy,
                    originalManager.leftInnerAxesLayoutStrategy,
                    originalManager.rightInnerAxesLayoutStrategy,
                    originalManager.topInnerAxesLayoutStrategy,
                    originalManager.bottomInnerLayoutStrategy
            );

            this.originalManager = originalManager;
            this.leftStrategy = leftStrategy;
            this.rightStrategy = rightStrategy;
        }

        @Override
        public Size onLayoutChart(final int desiredWidth, final int desiredHeight) {
            Size bounds = super.onLayoutChart(desiredWidth, desiredHeight);

            refreshLayouts();
            return bounds;
        }

        public final void checkInvalidate(){
            // Only members whose applied width differs from the maximum are invalidated, so the
            // cycle stops once all members agree.
            if (leftStrategy.leftSize != maxLeftSize || rightStrategy.rightSize != maxRightSize){
                parentSurface.invalidateElement();
            }
        }
    }
}
