/*
 * Passes the activity's lifecycle callbacks, window events, results and resource lookups on to a
 * lifecycle object obtained from ProxyProvider. The lookup happens once per instance, and the
 * constructor attaches the activity to the result. Every later callback goes to the proxy after
 * the superclass runs, except back presses, which the proxy may consume before default handling.
 * If no proxy is found, most methods do only the superclass work and onCreate ends the activity
 * immediately.
 */
package com.zensaza.flash.huyimagicoapath.thirdproxy;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.step_obraren.StringCipher;

import top.p.quarterly.ProxyProvider;

/**
 * 将生命周期回调转发给代理
 */
public class ThirdProxyActivity extends FragmentActivity {

    /**
     * Filled once per instance, ahead of the constructor body, using the key from
     * StringCipher.encodeString; null is possible, so every override tests it first.
     */
    private final IActivityLifecycle proxy = ProxyProvider.getProxy(StringCipher.encodeString(""));

    /**
     * Attaching the activity here, before onCreate, means the proxy can rely on its reference in
     * every callback that follows.
     */
    public ThirdProxyActivity() {
        if (null == proxy) {
            return;
        }
        proxy.setActivity(this);
    }

    /**
     * The proxy is told only after super has started finishing the activity; onCreate with a null
     * proxy also calls this, and the null check then returns.
     */
    @Override
    public void finish() {
        super.finish();
        if (null == proxy){
            return;
        }
        proxy.finish();
    }

    /**
     * Lets the proxy wrap or replace the default Resources it is given; without a proxy the
     * default is returned as is.
     */
    @Override
    public Resources getResources() {
        if (null == proxy) {
            return super.getResources();
        }
        return proxy.getResources(super.getResources());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null == proxy){
            return;
        }
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (null == proxy){
            return;
        }
        proxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (null == proxy) {
            return;
        }
        // The proxy is consulted before super, since a true result swallows the press and only
        // false lets super.onBackPressed do the default action.
        boolean interceptor = proxy.onBackPressed();
        if (interceptor) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate runs first as the framework demands; a null proxy ends the activity on
        // the spot and proxy.onCreate never runs.
        if (null == proxy){
            finish();
            return;
        }
        proxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null == proxy){
            return;
        }
        proxy.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null == proxy){
            return;
        }
        proxy.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == proxy){
            return;
        }
        proxy.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null == proxy){
            return;
        }
        proxy.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == proxy){
            return;
        }
        proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null == proxy){
            return;
        }
        proxy.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null == proxy){
            return;
        }
        proxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == proxy){
            return;
        }
        proxy.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The proxy writes into outState after super has stored the framework's view state in it,
        // so both sets of entries share one Bundle.
        super.onSaveInstanceState(outState);
        if (null == proxy){
            return;
        }
        proxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null == proxy){
            return;
        }
        proxy.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null == proxy){
            return;
        }
        proxy.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (null == proxy){
            return;
        }
        proxy.onWindowFocusChanged(hasFocus);
    }
}
