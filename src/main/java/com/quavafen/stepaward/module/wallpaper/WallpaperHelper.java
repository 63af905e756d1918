package com.quavafen.stepaward.module.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.service.wallpaper.WallpaperService;

import net.talrolor.AppContextProvider;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The wallpaper that the live wallpaper shows: the one saved in the app's files, if any, and the
 * live wallpaper service that draws it.
 */
public final class WallpaperHelper {

    static final String FILE_NAME = "live_wallpaper.png";

    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    private WeakReference<WallpaperService> service;

    private WallpaperHelper() {
    }

    public static WallpaperHelper getInstance() {
        return INSTANCE;
    }

    /** The saved wallpaper, or null when none is saved. */
    public Bitmap getBitmap() {
        File file = new File(AppContextProvider.getContext().getFilesDir(), FILE_NAME);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** The live wallpaper service now shows on the home screen. */
    public void register(WallpaperService service) {
        this.service = new WeakReference<>(service);
    }
}
