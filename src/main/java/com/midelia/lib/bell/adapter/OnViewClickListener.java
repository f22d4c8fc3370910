package com.midelia.lib.bell.adapter;

import android.view.View;

/** Told when a list row is tapped, with the row's position. */
public interface OnViewClickListener {
    /**
     * Gets the tapped view and the position of its row.
     */
    void onViewClick(View view, int position);
}
