/*
 * A plain Button subclass whose two constructors pass straight to Button, so it can be built in
 * code or inflated from layouts.
 */
package com.prirono.adimatching.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button used in the app's dialogs.
 */
public class FButton extends Button {

    public FButton(Context context) {
        super(context);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
