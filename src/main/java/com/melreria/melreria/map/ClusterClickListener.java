package com.melreria.melreria.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Called when a cluster marker is tapped, with the marker and the items it stands for.
 */
public interface ClusterClickListener {

    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
