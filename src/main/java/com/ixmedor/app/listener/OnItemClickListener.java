/*
 * Callback receiving a clicked view and the position of its item.
 */
package com.ixmedor.app.listener;

import android.view.View;

public interface OnItemClickListener { void onItemClick(View view, int position); }
