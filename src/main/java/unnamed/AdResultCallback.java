package unnamed;

import androidx.annotation.NonNull;

/**
 * 广告结果回调。
 */
public interface AdResultCallback {

    /**
     * 广告结果回调
     * @param adResult 广告结果数据。
     */
    void onResult(@NonNull AdResult adResult);
}
