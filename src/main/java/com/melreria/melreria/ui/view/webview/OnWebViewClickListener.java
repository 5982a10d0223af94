/*
 * Receives an order string from page script through goToBuy.
 */
package com.melreria.melreria.ui.view.webview;

public interface OnWebViewClickListener {
    /***
     *  JS调Android
     */
    void goToBuy(String order);

}
