/*
 * Asks the user to confirm clearing calendar reminders. Cancel just dismisses. Confirm takes the
 * tag set from UsageRecorder and, if it is not empty, hands it to
 * UsageRecorder.requestPermissionAndClear with two callbacks: one for the permission result and
 * one for the deletion result. Each outcome is reported by a toast, and the dialog closes only
 * when there are no tags or the deletion succeeds.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringCipher;

import java.util.HashSet;

import unnamed.UsageRecorder;

/**
 * 删除日历提醒的提示弹窗
 */
public class DeleteCalendarTipsDialog extends Dialog {

    private final Context context;

    public DeleteCalendarTipsDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        // Content is set in the constructor so that bindClickListeners can find both buttons
        // before the dialog is shown.
        initView(context);
    }

    /**
     * A transparent background and wrap-content size let the layout's own shape show, centered on
     * screen. This runs in onCreate.
     */
    private void setDialogWindowSize() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private void bindClickListeners() {
        findViewById(R.id.dialog_delete_image_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.dialog_delete_image_comfirm).setOnClickListener(this::onConfirmClicked);
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void onCancelClicked(View view) {
        // 处理取消逻辑
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // 获取需要清理的标签
        HashSet<String> tags = UsageRecorder.getTags();

        // 检查标签有效性
        if (tags == null || tags.isEmpty()) {
            showToast(StringCipher.encodeString(""));
            dismiss();
            return;
        }

        // 启动权限检查流程
        UsageRecorder.requestPermissionAndClear(
                tags,
                getContext(),
                this::onCheckResult,
                this::onDeleteFinished
        );
    }


    // 负责处理权限检查结果
    private void onCheckResult(boolean requestPermission) {
        // Only a denial shows a toast, and the dialog stays open.
        if (!requestPermission) {
            showToast(StringCipher.encodeString(""));
        }
    }


    private void onDeleteFinished(boolean isDeleteSucess) {
        // A failed deletion leaves the dialog open, so confirm can be pressed again.
        if (isDeleteSucess) {
            showToast(StringCipher.encodeString(""));
            dismiss();
        } else {
            showToast(StringCipher.encodeString(""));
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_calendar_tips_layout, null);
        setContentView(view);
        bindClickListeners();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogWindowSize();
    }
}
