/*
 * Builds a DefaultPlugin from the context, plugin list entry and scene ad ID, and returns it as a
 * ResultListener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public class PluginFactory {

    public static ResultListener create(Context context, PluginListBean bean, @NonNull String sceneAdId) {
        return new DefaultPlugin(context, bean, sceneAdId);
    }
}
