/*
 * Draws onto a canvas at a given x, y offset.
 */
package com.melreria.melreria.ui.view.handyGridView.listener;

import android.graphics.Canvas;

public interface IDrawer {
    void onDraw(Canvas canvas, int x, int y);
}
