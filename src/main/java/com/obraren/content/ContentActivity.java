/*
 * Shows a content position's feed. It reads the title and content id from the intent and asks the
 * content SDK to load the position, with itself as listener. On success it places the loader's
 * fragment for the first channel into a FrameLayout container. A failed load logs and closes the
 * screen.
 */
package com.obraren.content;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.content.info.InfoListener;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoParams;

import java.util.List;

/**
 * A content position's screen (a content launch opens it): its title in the bar, and the feed of
 * the position's first channel that the content SDK loads; back returns to the app when the
 * launch asks so.
 */
public final class ContentActivity extends AppCompatActivity implements InfoListener {

    private InfoLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("intent_extra_title"));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.content_sdk_container);
        setContentView(container);
        // Loads only on first creation; after a recreate the fragment manager restores the feed
        // fragment, but the loader field stays null.
        if (savedInstanceState == null) {
            ContentSdk.api().load(this, InfoParams.newBuilder(getIntent().getStringExtra("intent_extra_content_id"))
                    .listener(this)
                    .build());
        }
    }

    @Override
    public void onLoaded(InfoLoader loader, List<String> channels) {
        // A null or empty channel list, or a closing screen, leaves the container empty.
        if (isFinishing() || channels == null || channels.isEmpty()) {
            return;
        }
        this.loader = loader;
        // commitAllowingStateLoss keeps a callback that arrives after the state is saved from
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_container, loader.loadFragment(channels.get(0)))
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoadedError(String message) {
        ContentLog.e("content", "content " + getIntent().getStringExtra("intent_extra_content_id") + ": " + message);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With intent_extra_back set, the app's launch intent starts before the normal back closes
        // this screen.
        if (getIntent().getBooleanExtra("intent_extra_back", false)) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.onDestroy();
        }
    }
}
