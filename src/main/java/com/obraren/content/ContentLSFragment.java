package com.obraren.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The content that the lock screen shows (SceneLsContainer hands it to the lock-screen service):
 * a holder on the container's background for the content placed into it.
 */
public final class ContentLSFragment extends androidx.fragment.app.Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout holder = new FrameLayout(inflater.getContext());
        holder.setId(R.id.content_sdk_container);
        return holder;
    }
}
