package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringCipher;

/**
 * A page of the main screen. Its view is the tab's page (its title) unless the page makes its own;
 * firstInit runs once, when the page first asks for it (tryInit); onBackPressed tells whether the
 * page took the back key.
 */
public class BaseFragment extends Fragment {

    private boolean initialized;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_page, container, false);
        TextView title = view.findViewById(R.id.tv_tab_title);
        // MainTabPresenter hands the tab's title on under its (hidden) argument key
        title.setText(getArguments() == null ? "" : getArguments().getString(StringCipher.encodeString(""), ""));
        tryInit();
        return view;
    }

    public void tryInit() {
        if (!initialized) {
            initialized = true;
            firstInit();
        }
    }

    public void firstInit() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
