/*
 * Receives an item's view and position when it is captured and when it is released.
 */
package com.melreria.melreria.ui.view.handyGridView.listener;

import android.view.View;

public interface OnItemCapturedListener {

    void onItemCaptured(View view, int position);

    void onItemReleased(View view, int position);
}
