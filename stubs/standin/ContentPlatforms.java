/*
 * Stand-ins for the content modules of the outside content platforms (CSJ's news, videos and
 * novels, Kuaishou's videos, Xiaoman's novels and scenes), closed services that can't be had here.
 * A load opens the platform's content screen (PlatformContentActivity) with items made from the
 * request; a scene's entrance is made from its place.
 */
package standin;

import android.app.Activity;
import android.content.Intent;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.ICsjModule;
import com.obraren.content.module.ICsjNovelModule;
import com.obraren.content.module.IKsModule;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.video.VideoParams;

public final class ContentPlatforms implements ICsjModule, ICsjNovelModule, IKsModule, IXiaomanNovelModule,
        IXiaomanSceneModule {

    private ContentPlatforms() {
    }

    public static void register() {
        ContentPlatforms platforms = new ContentPlatforms();
        Module.register(ICsjModule.class, platforms);
        Module.register(ICsjNovelModule.class, platforms);
        Module.register(IKsModule.class, platforms);
        Module.register(IXiaomanNovelModule.class, platforms);
        Module.register(IXiaomanSceneModule.class, platforms);
    }

    @Override
    public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
        open(activity, config, "video");
    }

    @Override
    public void loadInfo(Activity activity, InfoParams params, ContentConfig config) {
        open(activity, config, "news");
    }

    @Override
    public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
        open(activity, config, "novel");
    }

    @Override
    public XiaomanEntrance loadEntrance(String placeId) {
        return new XiaomanEntrance("Xiaoman " + placeId, "xiaoman://scene/" + placeId);
    }

    private static void open(Activity activity, ContentConfig config, String kind) {
        Intent intent = new Intent(activity, PlatformContentActivity.class)
                .putExtra(PlatformContentActivity.EXTRA_PLATFORM, config.platform)
                .putExtra(PlatformContentActivity.EXTRA_KIND, kind)
                .putExtra(PlatformContentActivity.EXTRA_PLACE, config.sourceId);
        activity.startActivity(intent);
    }
}
