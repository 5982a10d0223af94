package com.orient.tea.barragephoto.model;

/**
 * Stand-in for BarragePhoto's DataSource: one barrage item. getType picks the view holder kind the
 * adapter makes for the item; getShowTime is the item's own time stamp (this stand-in shows items
 * in the order they were added and does not read it).
 */
public interface DataSource {

    int getType();

    long getShowTime();
}
