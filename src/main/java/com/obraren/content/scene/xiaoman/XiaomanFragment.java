package com.obraren.content.scene.xiaoman;

import androidx.fragment.app.Fragment;

/** The Xiaoman scene's screen as a fragment, for the app to place. */
public abstract class XiaomanFragment extends Fragment {
}
