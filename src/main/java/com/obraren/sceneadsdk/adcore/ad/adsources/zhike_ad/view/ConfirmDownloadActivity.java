/*
 * Reads the offer from the intent and shows its app name in a centred title with one button. A tap
 * starts the download through ZhikeDownloadHelper and closes the page. With no offer in the
 * extras, the page closes at once and shows nothing.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.quavafen.stepaward.R;

import unnamed.ZhikeDownloadHelper;

/**
 * The page that asks before an offered app downloads: the app's name, and a button that starts
 * the download. The launch hands the offer in as the intent's download-info extra.
 */
public class ConfirmDownloadActivity extends Activity {

    private CommonAdDownloadInfo downloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Every extra is checked, whatever its key; if several hold an offer, the one reached
            // last in keySet's order is kept.
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof CommonAdDownloadInfo) {
                    downloadInfo = (CommonAdDownloadInfo) extras.get(key);
                }
            }
        }
        // Without an offer there is no name to show and nothing to download, so the page ends
        // before any view is set.
        if (downloadInfo == null) {
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(getString(R.string.confirm_download_title, downloadInfo.getAppName()));
        Button download = new Button(this);
        download.setText(R.string.confirm_download_button);
        download.setOnClickListener(v -> {
            ZhikeDownloadHelper.getInstance(this).startDownload(downloadInfo.getDownloadUrl(),
                    downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
            finish();
        });
        content.addView(title);
        content.addView(download);
        setContentView(content);
    }
}
