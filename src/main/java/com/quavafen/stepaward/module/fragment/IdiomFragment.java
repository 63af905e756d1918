package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The idiom tab's page. It shows the tab that the backend names.
 */
public class IdiomFragment extends BaseFragment {
}
