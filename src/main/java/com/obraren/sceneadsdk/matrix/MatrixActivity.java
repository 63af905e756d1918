package com.obraren.sceneadsdk.matrix;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public class MatrixActivity extends AppCompatActivity {

    private String data;

    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏界面
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        // 获取需要唤醒的应用包名
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            packageName = bundle.getString(StringDecoder.decode(""));
            data = bundle.getString(StringDecoder.decode(""));
        } else {
            packageName = null;
        }

        LogUtils.logi(null, StringDecoder.decode("") + packageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logi(null, StringDecoder.decode(""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MatrixLauncher.dispatch(this, packageName, data);
        finish();
    }
}
