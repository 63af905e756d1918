package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.tool.base.activity.AbstractActivity;
import com.quavafen.stepaward.databinding.PandaSigninResultDialogActivityBinding;

/**
 * The sign-in dialog (SceneAdSdk.showQzxSignInDialog): a dialog screen that shows the sign-in's
 * reward under the app's icon; back or a touch outside closes it.
 */
public class SignInDialogActivity extends AbstractActivity<PandaSigninResultDialogActivityBinding> {

    static final String EXTRA_BEAN = "bean";

    static final String EXTRA_PATH = "path";

    /** Opens the dialog over whatever screen is in front; the path tells where it was entered from. */
    public static void start(Context context, QzxSignInDialogBean bean, SceneAdPath path) {
        Intent intent = new Intent(context, SignInDialogActivity.class)
                .putExtra(EXTRA_BEAN, bean)
                .putExtra(EXTRA_PATH, path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected PandaSigninResultDialogActivityBinding getBinding(@NonNull LayoutInflater inflater) {
        return PandaSigninResultDialogActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        QzxSignInDialogBean bean = (QzxSignInDialogBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        if (bean != null) {
            binding.rewardTv.setText(bean.getReward());
        }
    }
}
