package com.cyvaza.gamesdk.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.sdk.H5GameService;

/**
 * The game screen: an H5 game's page in a WebView, with its banner container, that its
 * H5GameService drives (started by H5GameService.startGame with the game's extras).
 */
public class H5GameActivity extends AppCompatActivity {

    private H5GameService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new H5GameService(this);
        service.setupGame(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return service == null ? super.dispatchTouchEvent(ev) : service.dispatchTouch(ev);
    }

    /** The screen's own touch handling, which the service runs before the platform hears it. */
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        return service == null ? window : service.filterWindow(window);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        service.onPermissionsResult(grantResults);
    }

    @Override
    public void onBackPressed() {
        service.handleBack(false);
    }

    @Override
    protected void onDestroy() {
        service.destroy();
        super.onDestroy();
    }
}
