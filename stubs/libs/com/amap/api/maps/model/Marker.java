package com.amap.api.maps.model;

import java.util.Collection;

/**
 * Stand-in for AMap's Marker: a marker on the map, made by AMap.addMarker from a copy of its
 * MarkerOptions. It keeps the position, title, snippet, icon and visibility it was given and an
 * object a caller attaches; remove() takes it off the map.
 */
public final class Marker {

    private final Collection<Marker> shownOn;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final boolean visible;
    private Object object;

    /**
     * Made by AMap.addMarker; shownOn is the map's marker list, which remove() takes it out of.
     */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.shownOn = shownOn;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
