package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * One row of a debug page's model.
 */
public abstract class DebugModelItem {

    /** The row's view. */
    public abstract View createView(Context context);
}
