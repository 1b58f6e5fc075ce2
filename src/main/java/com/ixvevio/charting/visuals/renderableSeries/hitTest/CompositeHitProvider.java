/*
 * Chains two or three hit providers for the same render pass data and asks them in insertion
 * order, stopping at the first that reports a hit. Every provider writes into the same
 * HitTestInfo, so a later provider sees, and may overwrite, fields such as isWithinDataBounds that
 * an earlier provider set before missing.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

import java.util.ArrayList;

public final class CompositeHitProvider<T extends ISeriesRenderPassData> implements IHitProvider<T> {

    /**
     * Fixed at construction; holds providers for T or for any supertype of it.
     */
    private final ArrayList<IHitProvider<? super T>> hitProviders;

    public CompositeHitProvider(IHitProvider<? super T> p1, IHitProvider<? super T> p2) {
        this.hitProviders = new ArrayList<IHitProvider<? super T>>();
        hitProviders.add(p1);
        hitProviders.add(p2);
    }

    public CompositeHitProvider(IHitProvider<? super T> p1, IHitProvider<? super T> p2, IHitProvider<? super T> p3) {
        this.hitProviders = new ArrayList<IHitProvider<? super T>>();
        hitProviders.add(p1);
        hitProviders.add(p2);
        hitProviders.add(p3);
    }

    @Override
    public void update2D(HitTestInfo hitInfo, IRenderableSeries rSeries, T rpd) {
        // If the info already reports a hit, none of the providers runs, so the earlier hit is
        // kept as it is.
        if (!hitInfo.isHit) {
            final int len = hitProviders.size();
            for (int i = 0; i < len; i++) {
                IHitProvider<? super T> hp = hitProviders.get(i);
                hp.update2D(hitInfo, rSeries, rpd);
                if (hitInfo.isHit) {
                    break;
                }
            }
        }
    }

    @Override
    public void updateVertical(HitTestInfo hitInfo, IRenderableSeries rSeries, T rpd) {
        if (!hitInfo.isHit) {
            final int len = hitProviders.size();
            for (int i = 0; i < len; i++) {
                IHitProvider<? super T> hp = hitProviders.get(i);
                hp.updateVertical(hitInfo, rSeries, rpd);
                if (hitInfo.isHit) {
                    break;
                }
            }
        }
    }
}
