/*
 * Receives stepwise movement through onMove with the current and previous offsets, then onDone;
 * post and removeCallbacks schedule Runnables on the host.
 */
package com.melreria.melreria.ui.view.handyGridView.scrollrunner;

import android.content.Context;

public interface ICarrier {

    Context getContext();

    void onMove(int dx, int dy, int lastDx, int lastDy);

    void onDone();

    boolean post(Runnable runnable);

    boolean removeCallbacks(Runnable runnable);
}
