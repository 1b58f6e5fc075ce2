/*
 * Forwards a click on a photo grid cell's secondary control to PhotoGridAdapter.dispatchAltClick,
 * together with the adapter and the position fixed at create time.
 */
package com.ixmedor.app.ui.adapter;

import android.view.View;

final class PhotoGridAltClickListener
        implements View.OnClickListener {
    private final PhotoGridAdapter adapter;
    private final int position;

    private PhotoGridAltClickListener(PhotoGridAdapter adapter,
                                      int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is fixed here, so a cell that moves needs a new listener to report its new
     * position.
     */
    public static View.OnClickListener create(PhotoGridAdapter adapter,
                                               int position) {
        return new PhotoGridAltClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        PhotoGridAdapter.dispatchAltClick(adapter, position, view);
    }
}
