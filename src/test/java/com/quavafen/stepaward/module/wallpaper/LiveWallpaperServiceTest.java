package com.quavafen.stepaward.module.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void drawsTheSavedWallpaperOnItsSurface() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File saved = new File(app.getFilesDir(), WallpaperHelper.FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(new byte[]{1});
        }
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        attachOnHomeScreen(engine);

        engine.onCreate(engine.getSurfaceHolder());
        // shown before its surface is ready: nothing to draw on yet, so the next show draws
        ReflectionHelpers.setField(engine, "mDrawingAllowed", false);
        engine.onVisibilityChanged(true);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onVisibilityChanged(true);

        SurfaceHolder holder = engine.getSurfaceHolder();
        Canvas posted = holder.lockCanvas();
        assertTrue(shadowOf(posted).getDescription().contains(saved.getPath()));
    }

    /**
     * What the system does when it shows the wallpaper on the home screen (not a preview) and its
     * surface is ready. Robolectric can't run the system's attach on SDK 35 (WallpaperManager
     * doesn't load there), so the engine gets the two states it reads.
     */
    private static void attachOnHomeScreen(WallpaperService.Engine engine) throws Exception {
        Class<?> wrapper = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper", false,
                WallpaperService.class.getClassLoader());
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object notPreview = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapper);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", notPreview);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
    }
}
