/*
 * Single-method callback that notifies a caller of a click, with no arguments.
 */
package com.melreria.melreria.ui.main.mine.setting;

public interface ClickPluginListener {
    void click();
}
