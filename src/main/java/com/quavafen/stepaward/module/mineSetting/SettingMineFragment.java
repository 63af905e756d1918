/*
 * Builds the Mine tab exactly as the shared MineFragment does and changes only the root view's
 * background to a fixed color; every other behavior is inherited, since this is the only override.
 */
package com.quavafen.stepaward.module.mineSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.module.mine.MineFragment;

/**
 * The Mine tab in its settings look.
 */
public class SettingMineFragment extends MineFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the parent has built the view, so this color replaces any background the
        // parent set on the root.
        view.setBackgroundColor(0xFFECEFF1);
        return view;
    }
}
