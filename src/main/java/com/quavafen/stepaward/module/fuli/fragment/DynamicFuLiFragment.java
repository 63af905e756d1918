package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The welfare tab's page in its dynamic form (tab 31). It shows the tab that the backend names.
 */
public class DynamicFuLiFragment extends BaseFragment {
}
