/*
 * Hosts the Xiaoman scene fragment in a container built in code, with no layout file.
 */
package com.obraren.content.scene.xiaoman;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.obraren.content.R;

/** The Xiaoman scene's screen: its fragment, with the intent's extras as its arguments. */
public final class SceneXiaomanActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment is added to the container by this fixed id, and after recreation the
        // restored fragment is put back into the view with the same id.
        container.setId(R.id.content_sdk_container);
        setContentView(container);
        // Only on a first create: after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            SceneXiaomanFragment fragment = new SceneXiaomanFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
