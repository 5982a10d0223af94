package com.melreria.melreria.map;

import android.graphics.drawable.Drawable;

/**
 * Gives the background of a cluster marker holding several items; the overlay writes the count
 * on it. Returning null leaves the cluster with the plain marker.
 */
public interface ClusterRender {

    Drawable getDrawAble(int clusterNum);
}
