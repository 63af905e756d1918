/*
 * Shows short-video content loaded through AdWorker, with a progress bar during loading and a
 * LoadFailView that offers a retry on failure. onCreateView binds both views before calling
 * tryInit, so they exist when firstInit wires the retry listener and starts the first load.
 * onResume sends a page-view event each time the fragment resumes.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.view.LoadFailView;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoLIstener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;

public class KsVideoFragment extends BaseFragment {
    private LoadFailView loadFailView;
    private ProgressBar progressBar2;
    private AdWorker mAdWorker;

    // 加载快手短视频
    private void loadVideo() {
        SceneAdRequest adRequest = new SceneAdRequest(StringCipher.encodeString(""));
        // No AdWorkerParams are passed, and each call replaces mAdWorker with a new worker.
        mAdWorker = new AdWorker(getActivity(), adRequest, null,new SimpleKuaiShouShortVideoLIstener(){

          @Override
          public void onContentLoaded(Object ad) {
              // Hides the spinner as soon as content arrives and leaves the fail view as it is.
              progressBar2.setVisibility(View.GONE);
          }

            @Override
            public void onAdFailed(String code) {
                // On failure the spinner is swapped for the fail view, which offers the retry set
                // up in firstInit.
                super.onAdFailed(code);
                progressBar2.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
            }
        });
        mAdWorker.load();
    }



    private void sensorsAnalyticsPageView(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            // A null page name is stored as an empty value. If put throws, the exception is
            // dropped and the event is sent without the property.
            properties.put(StringCipher.encodeString(""), (pageName == null) ? "" : pageName);
        } catch (JSONException e) {
        }
        EventTracker.trackPageView(StringCipher.encodeString(""), properties);
    }

    @Override
    public void firstInit() {
        // A retry starts a new load, shows the spinner again and resets the fail view.
        loadFailView.setOnRefreshListener(() -> {
            loadVideo();
            progressBar2.setVisibility(View.VISIBLE);
            loadFailView.reset();
        });

        loadVideo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ks_video, container,
                false);
        loadFailView = (LoadFailView) view.findViewById(R.id.loadFailView);
        progressBar2=view.findViewById(R.id.progressBar2);
        tryInit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        sensorsAnalyticsPageView(StringCipher.encodeString(""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
