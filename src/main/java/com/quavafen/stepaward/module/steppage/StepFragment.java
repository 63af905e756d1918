package com.quavafen.stepaward.module.steppage;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The step tab's page. It shows the tab that the backend names.
 */
public class StepFragment extends BaseFragment {
}
