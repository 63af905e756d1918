/*
 * A lazily created singleton that looks up resource ids by name and type inside the app's own
 * package. The first call to getInstance fixes the Context for every later lookup; contexts passed
 * to later calls are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.meizu.cloud.pushinternal.DebugLogger;

/**
 * 资源读取
 */
public class ResourceReader {

    private Context context;
    private static ResourceReader resourceReader;
    private AssetManager assets;

    private ResourceReader(Context context) {
        this.context = context;
        loadAssets();
    }

    public static ResourceReader getInstance(Context context) {
        if (resourceReader == null) {
            resourceReader = new ResourceReader(context);
        }
        return resourceReader;
    }

    private void loadAssets() {
        assets = context.getAssets();
    }

    /**
     * 查找资源 如果没有找到,返回0
     *
     * @param resourceName      资源名称
     * @param resourceTypeNames 资源类型 如:drawable raw mipmap layout等
     * @return 资源ID
     */
    public int getResourceId(String resourceName, String resourceTypeNames) {
        // getIdentifier returns 0 when nothing matches, and that 0 is what this method returns;
        // the name takes no type prefix, e.g. ("icon", "drawable"). Every lookup is logged first.
        DebugLogger.i("ResourceReader", "Get resource type " + resourceTypeNames + " " + resourceName);
        int resourceId = 0;
        ApplicationInfo appInfo = context.getApplicationInfo();
        resourceId = context.getResources().getIdentifier(resourceName, resourceTypeNames,
            appInfo.packageName);
        return resourceId;
    }

}
