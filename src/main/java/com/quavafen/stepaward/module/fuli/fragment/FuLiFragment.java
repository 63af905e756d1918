package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The welfare tab's page. It shows the tab that the backend names.
 */
public class FuLiFragment extends BaseFragment {
}
