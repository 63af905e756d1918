/*
 * Lets a page supply its own layout and presenter: onCreateView inflates getContentViewId instead
 * of the base tab page, creates the presenter, then calls tryInit, so firstInit can already use
 * mPresenter. runInUIThread moves a task to the UI thread and drops it if the page is no longer
 * added.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * A page with a presenter: the page's layout (getContentViewId) and its presenter (getPresenter),
 * made with its view.
 */
public abstract class BaseSimpleFragment<P> extends BaseFragment {

    protected P mPresenter;

    protected abstract P getPresenter();

    protected abstract int getContentViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        mPresenter = getPresenter();
        tryInit();
        return view;
    }

    protected void runInUIThread(Runnable runnable) {
        ThreadUtils.runInUIThread(() -> {
            // Checked when the task runs, not when it is posted, because the page may be detached
            // in between.
            if (isAdded()) {
                runnable.run();
            }
        });
    }
}
