/*
 * Contract a view implements: give a layout id and set up its widgets, data and listeners.
 */
package com.melreria.melreria.mvp;

public interface IBaseView {
    int getLayoutId();

    void initView();

    void initData();

    void initListener();
}
