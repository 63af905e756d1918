package com.obraren.sceneadsdk.support.functions.wheel;

import android.app.Activity;
import android.os.Bundle;

import com.quavafen.stepaward.R;

/**
 * The lucky wheel that the wheel tab (id 6) opens.
 */
public class WheelActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
    }
}
