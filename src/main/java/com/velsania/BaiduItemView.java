/*
 * A feed-item view that inflates one fixed layout and then takes an InfoDataWrapper through
 * setItemData. setItemData copies the title, label, up to three image URLs and a type-specific
 * author and meta line into fields, then calls refreshUi to push them to the child views. Ad items
 * also show the ad logo and make the meta line clickable. App-download ads swap the bottom bar for
 * a panel with app name, version, publisher and privacy and permission links, each opened through
 * launchBrowser. applyTheme only sets colours and sizes, so it is independent of the data and may
 * run before or after setItemData.
 */
package com.velsania;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentLog;
import com.obraren.content.R;
import com.obraren.content.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class BaiduItemView extends RelativeLayout {

    /**
     * Root returned by inflate with attachToRoot true, which is this view itself; applyTheme
     * paints its background.
     */
    private View rootView;

    /**
     * Image slots chosen by setItemData, where an empty string marks an unused slot; refreshUi
     * uses the three-image row only when the second and third slots are both non-empty.
     */
    private String firstImageUrl;
    private String secondImageUrl;
    private String thirdImageUrl;

    private TextView topText;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView rightImage;
    private ImageView bigImage;
    private ImageView videoPlayIcon;
    private TextView durationText;
    private View bottomLayout;
    private TextView labelText;
    private TextView explainText;
    private TextView explainText2;
    private ImageView adLogo; // 只有广告类型才会被显示
    /**
     * Video length as mm:ss, computed on every setItemData call but made visible only for video
     * items.
     */
    private String durationString;

    // app下载众多内容
    private View appDownloadLayout;
    private TextView appNameText;
    private TextView appVersionText;
    private TextView privacyLinkText;
    private TextView permissionLinkText;
    private TextView publisherText;

    public BaiduItemView(Context context) {
        this(context, null);
    }

    public BaiduItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiduItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Display values resolved by setItemData and read only by refreshUi; author and metaText
     * depend on infoType.
     */
    private String title;
    private String label;
    private String author;
    private String metaText;
    private InfoType infoType;

    public void setItemData(final InfoDataWrapper data) {
        // Null data is ignored, so a recycled view keeps showing its previous item.
        if (data == null) {
            return;
        }
        this.infoType = data.getInfoType();
        this.title = data.getTitle();
        this.label = data.getLabel();
        this.durationString = formatDuration(data.getVideoDuration());

        List<String> images = data.getImages();
        List<String> smallImages = data.getSmallImages();

        // Small images take priority over large ones. A list of exactly one to three entries fills
        // the slots in order and blanks the rest; any other size (null, empty or more than three)
        // falls through. Example: smallImages of size 4 and images of size 3 uses the three large
        // images; if neither list matches, the video thumbnail becomes the only image.
        if (smallImages != null && smallImages.size() == 1) {
            firstImageUrl = smallImages.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (smallImages != null && smallImages.size() == 2) {
            firstImageUrl = smallImages.get(0);
            secondImageUrl = smallImages.get(1);
            thirdImageUrl = "";
        } else if (smallImages != null && smallImages.size() == 3) {
            firstImageUrl = smallImages.get(0);
            secondImageUrl = smallImages.get(1);
            thirdImageUrl = smallImages.get(2);
        } else if (images != null && images.size() == 1) {
            firstImageUrl = images.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (images != null && images.size() == 2) {
            firstImageUrl = images.get(0);
            secondImageUrl = images.get(1);
            thirdImageUrl = "";
        } else if (images != null && images.size() == 3) {
            firstImageUrl = images.get(0);
            secondImageUrl = images.get(1);
            thirdImageUrl = images.get(2);
        } else {
            firstImageUrl = data.getVideoThumbImage();
            secondImageUrl = "";
            thirdImageUrl = "";
        }
        // Ads use the brand name as author, with a fixed recommendation label when the brand name
        // is empty, and a fixed ad marker as the meta line.
        if (this.infoType == InfoType.Ad) {
            // 广告
            String brandName = data.getAppBrandName();
            author = TextUtils.isEmpty(brandName) ? "精选推荐" : brandName;
            metaText = "广告";

            adLogo.setVisibility(VISIBLE);
            // The ad logo and the meta line both open the same ad-network page in a browser, and
            // each click is also reported to the analytics helper.
            adLogo.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduItemView.this, "https://union.baidu.com");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            explainText2.setClickable(true);
            explainText2.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduItemView.this, "https://union.baidu.com");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The two bottom areas are mutually exclusive: app-download ads show the app details
            // panel, and other ads show the normal bottom bar.
            bottomLayout.setVisibility(data.isAppDownload() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(data.isAppDownload() ? VISIBLE : GONE);
            appNameText.setText(data.getAppBrandName());
            // String concatenation turns a null version into the literal text null after the
            // prefix.
            appVersionText.setText("版本:" + data.getAppVersion());
            publisherText.setText(data.getAppPublisher());

            // These listeners read the URL from data when clicked, so they hold this item until a
            // later ad binding replaces them.
            privacyLinkText.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduItemView.this, data.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            permissionLinkText.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduItemView.this, data.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            // Non-ad items undo what the ad branch may have left on a recycled view: the download
            // panel and logo are hidden, the bottom bar is shown, and the meta line loses its
            // click handler.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogo.setVisibility(GONE);
            explainText2.setOnClickListener(null);
            explainText2.setClickable(false);

            // Articles and image posts show the update time as relative time; videos show a
            // formatted play count instead.
            if (this.infoType == InfoType.INFO) {
                author = data.getAuthor();
                String updateData = data.getUpdateTime();
                metaText = formatRelativeTime(updateData);
            } else if (this.infoType == InfoType.IMAGE) {
                author = data.getAuthor();
                String updateData = data.getUpdateTime();
                metaText = formatRelativeTime(updateData);
            } else if (this.infoType == InfoType.VIDEO) {
                author = data.getAuthor();
                int playCount = data.getVideoPlayCount();
                metaText = formatPlayCount(playCount);
            }
        }
        refreshUi();
    }

    /**
     * Writes the cached fields to the views. Null or empty values hide their view through
     * setTextOrHide and loadImage, and non-empty values show it again.
     */
    private void refreshUi() {

        boolean isVideo = InfoType.VIDEO == infoType;

        setTextOrHide(topText, title);
        // With one or two URLs the big image shows only the first URL, so a second image on its
        // own is never displayed.
        if (!TextUtils.isEmpty(secondImageUrl) && !TextUtils.isEmpty(thirdImageUrl)) {
            loadImage(leftImage, firstImageUrl);
            loadImage(midImage, secondImageUrl);
            loadImage(rightImage, thirdImageUrl);
            bigImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
            loadImage(bigImage, firstImageUrl);
        }
        // The play icon and duration appear only for VIDEO items, and ads never show them.
        videoPlayIcon.setVisibility(isVideo ? VISIBLE : GONE);
        durationText.setVisibility(isVideo ? VISIBLE : GONE);
        durationText.setText(durationString);
        setTextOrHide(labelText, label);
        setTextOrHide(explainText, author);
        setTextOrHide(explainText2, metaText);
    }

    /**
     * Static bridge that lets the anonymous click listeners reach launchBrowser on this view.
     */
    private static void openUrl(BaiduItemView view, String url) {
        view.launchBrowser(url);
    }

    /**
     * Starts an ACTION_VIEW intent for the URL from this view's context. Any throwable, such as a
     * null URL rejected by Uri.parse or a failed startActivity, is caught and logged through
     * ContentLog, so a click never propagates an exception.
     */
    private void launchBrowser(String url) {
        try {
            Intent intent = new Intent();
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        } catch (Throwable e) {
            ContentLog.developE(e);
        }
    }

    /**
     * Inflates the layout into this view and caches each child. Most later methods use these
     * references without null checks; only setTextOrHide and loadImage test for null.
     */
    private void initViews(Context context) {
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        topText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        durationText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainText2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
    }

    /**
     * Coarse units for relative time: a month counts as 30 days and a year as 365, with no
     * calendar awareness.
     */
    private static final long YEAR_SECONDS;
    private static final long MONTH_SECONDS;
    private static final long DAY_SECONDS;
    private static final long HOUR_SECONDS;
    private static final long MINUTE_SECONDS;

    static {
        YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365);
        MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30);
        DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
        HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
        MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);
    }

    /**
     * 把时间转换为相对时间，如 刚刚、xx分钟前、xx小时前
     *
     * @param update 格式为 yyyy-MM-dd HH:mm 的时间
     */
    private String formatRelativeTime(String update) {
        // Parses with Locale.US in the device's default time zone. The input is returned unchanged
        // when parsing yields null, when the time lies in the future, or when anything throws,
        // including a malformed or null string.
        try {
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date = sfd.parse(update);
            if (date == null) {
                return update;
            }
            long updateTimeMills = date.getTime();
            long currentTimeMills = System.currentTimeMillis();
            if (currentTimeMills < updateTimeMills) {
                return update;
            }
            // Age in whole seconds. Example: 90 minutes ago gives 5400 s, which is at least an
            // hour but under a day, so 5400 / 3600 = 1 and the result is 1小时前.
            long different = (currentTimeMills - updateTimeMills) / 1000;
            if (different < MINUTE_SECONDS) {
                return "刚刚";
            }
            if (different < HOUR_SECONDS) {
                int minute = (int) (different / MINUTE_SECONDS);
                return minute + "分钟前";
            }
            if (different < DAY_SECONDS) {
                int hour = (int) (different / HOUR_SECONDS);
                return hour + "小时前";
            }
            if (different < MONTH_SECONDS) {
                int out = (int) (different / DAY_SECONDS);
                return out + "天前";
            }
            // Example: 45 days is 3,888,000 s, below a year, so 3,888,000 / 2,592,000 = 1 and the
            // result is 1月前.
            if (different < YEAR_SECONDS) {
                int month = (int) (different / MONTH_SECONDS);
                return month + "月前";
            }
            int year = (int) (different / YEAR_SECONDS);
            return year + "年前";
        } catch (Throwable throwable) {
            // ignore any throwable
        }
        return update;
    }

    /**
     * Null or empty text hides the view instead of leaving a blank line; non-empty text makes it
     * visible again, which matters for recycled rows.
     */
    private static void setTextOrHide(final TextView textView, final String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Same visibility rule for images; non-empty URLs are loaded asynchronously by Glide, with the
     * request bound to the ImageView.
     */
    private static void loadImage(final ImageView imageView, final String url) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    /**
     * Minutes are not capped at 59: 3725 seconds gives 62 minutes and 5 seconds, shown as 62:05.
     */
    private String formatDuration(int totalSeconds) {
        int second = totalSeconds % 60;
        int min = totalSeconds / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, second);
    }

    /**
     * Counts below 10000 are shown as is, and negative counts as 0. From 10000 up, the count is
     * written in units of ten thousand, with one truncated decimal added only when the remainder
     * is non-zero. Examples: 125000 gives 12.5万, 120000 gives 12万, and 100500 has remainder 500,
     * so it gives 10.0万.
     */
    private String formatPlayCount(int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("播放: ");
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            sb.append(count / 10000);
            int v = count % 10000;
            if (v > 0) {
                sb.append(".");
                sb.append(v / 1000);
            }
            sb.append("万");
        }
        return sb.toString();
    }

    /**
     * 设置文字的颜色
     */
    public void applyTheme(final int backgroundColor, final int textSize) {
        // A white background gets black titles and grey secondary text; any other background gets
        // the same light grey for both. Secondary text is 4 sp and the label 6 sp smaller than
        // textSize.
        final int COLOR_WHITE = Color.WHITE;
        final int NORMAL_WHITE_COLOR = Color.parseColor("#CBCBCB");

        int firstTitleColor = backgroundColor == COLOR_WHITE ? Color.BLACK : NORMAL_WHITE_COLOR;
        int secondColor = backgroundColor == COLOR_WHITE ? Color.GRAY : NORMAL_WHITE_COLOR;

        rootView.setBackgroundColor(backgroundColor);
        topText.setTextColor(firstTitleColor);
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        bottomLayout.setBackgroundColor(backgroundColor);
        explainText.setTextColor(secondColor);
        explainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        explainText2.setTextColor(secondColor);
        explainText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        appDownloadLayout.setBackgroundColor(backgroundColor);
        appNameText.setTextColor(firstTitleColor);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appVersionText.setTextColor(firstTitleColor);
        appVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        privacyLinkText.setTextColor(firstTitleColor);
        privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        permissionLinkText.setTextColor(firstTitleColor);
        permissionLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        publisherText.setTextColor(firstTitleColor);
        publisherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);
        // Only 13, 18 and 23 rescale the ad logo; other sizes leave its earlier scale unchanged.
        switch (textSize) {
            case 13://小
                adLogo.setScaleX(0.7f);
                adLogo.setScaleY(0.7f);
                break;
            case 18://中
                adLogo.setScaleX(1);
                adLogo.setScaleY(1);
                break;
            case 23://大
                adLogo.setScaleX(1.5f);
                adLogo.setScaleY(1.5f);
                break;
        }
    }
}
