package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

/**
 * Stand-in for RongIM's IPluginModule: one button of a chat screen's plugin panel (the "+" row
 * under the input line).
 */
public interface IPluginModule {

    /**
     * The button's icon. The stand-in's panel shows titles only and does not ask for it.
     */
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /**
     * The button was tapped in the chat screen shown by fragment, whose input area is extension.
     */
    void onClick(Fragment fragment, RongExtension extension);

    /**
     * The result of an activity the plugin started with RongExtension.startActivityForPluginResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
