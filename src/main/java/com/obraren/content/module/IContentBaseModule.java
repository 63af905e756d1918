package com.obraren.content.module;

import android.content.Context;

/** The content SDK's base: the application that it runs in. */
public interface IContentBaseModule {

    Context getApplicationContent();
}
