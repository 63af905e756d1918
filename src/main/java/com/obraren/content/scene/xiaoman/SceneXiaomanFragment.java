/*
 * Shows one line of text: the entrance title of the scene's place, or the message of a failed
 * config fetch. A config passed in the arguments skips the network; otherwise a successful fetch
 * leads into the same show step.
 */
package com.obraren.content.scene.xiaoman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.SceneNetworkController;

/**
 * The Xiaoman scene: its config comes with the arguments (intent_extra_config), or is fetched by
 * the scene's extra data (intent_extra_data); it shows the entrance of the scene's place.
 */
public final class SceneXiaomanFragment extends XiaomanFragment {

    private TextView entranceView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        entranceView = new TextView(inflater.getContext());
        return entranceView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, so both lookups give null and the fetch goes
        // out with a null extraData.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        SceneConfig config = (SceneConfig) args.getSerializable("intent_extra_config");
        if (config != null) {
            show(config);
            return;
        }
        new SceneNetworkController(requireContext())
                .getXiaomanConfig(args.getString("intent_extra_data"))
                .success(this::show)
                .fail(error -> entranceView.setText(error.getMessage()))
                .requestAfterLogin();
    }

    private void show(SceneConfig config) {
        // Module.get throws IllegalStateException when no Xiaoman scene module has been
        // registered, so registration must happen before this screen opens.
        XiaomanEntrance entrance = Module.get(IXiaomanSceneModule.class).loadEntrance(config.placeId);
        entranceView.setText(entrance.getTitle());
    }
}
