/*
 * Forwards a click on a photo grid cell to PhotoGridAdapter.dispatchClick, together with the
 * adapter and the position fixed at create time.
 */
package com.ixmedor.app.ui.adapter;

import android.view.View;

final class PhotoGridClickListener
        implements View.OnClickListener {
    private final PhotoGridAdapter adapter;
    private final int position;

    private PhotoGridClickListener(PhotoGridAdapter adapter,
                                   int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is captured once, so a listener made for a cell reports that position until it
     * is replaced.
     */
    public static View.OnClickListener create(PhotoGridAdapter adapter,
                                               int position) {
        return new PhotoGridClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        PhotoGridAdapter.dispatchClick(adapter, position, view);
    }
}
