package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 *
 * 广告实例工厂接口类
 *
 */
public interface AdLoaderFactory3 {

    /**
     * 创建广告加载器
     */
    @NonNull
    LoadMoreFooter create(@NonNull Context context, @NonNull AdResult adResult);

}
