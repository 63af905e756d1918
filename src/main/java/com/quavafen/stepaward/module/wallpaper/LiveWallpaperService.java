/*
 * Draws a live wallpaper onto the engine's surface: in preview mode it paints the bitmap from
 * WallpaperHelper and loops a Lottie animation over it, and otherwise it paints that bitmap, or
 * the system wallpaper if the helper has none, as a still frame. Each LiveEngine owns one
 * SurfaceViewTemplate, which draws when the engine becomes visible. The template also receives
 * Lottie frame updates and redraws through the engine's surface holder. The engine's destroyed and
 * canvasLocked flags are shared with the template and control when drawing may happen and when a
 * canvas must be posted.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.base.utils.DimenUtils;
import com.obraren.step_obraren.StringCipher;

public class LiveWallpaperService extends WallpaperService {
    private static final String TAG = StringCipher.encodeString("");
    /**
     * Loaded once when the service is created, then reloaded from WallpaperHelper before every
     * draw, so each frame uses the helper's current bitmap.
     */
    private Bitmap wallpaperBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, StringCipher.encodeString(""));
        wallpaperBitmap = WallpaperHelper.getInstance().getBitmap();
    }

    @Override
    public Engine onCreateEngine() {
        // Passing the service as the Context means each template view is built on the service
        // context.
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, StringCipher.encodeString(""));
    }

    public class LiveEngine extends Engine {
        public Rect bounds = new Rect();
        private final Context context;
        private SurfaceViewTemplate template;
        /**
         * Set once the surface is destroyed and never cleared in this class, so later visibility
         * changes and animation ticks stop drawing.
         */
        private boolean destroyed = false;
        /**
         * Shared by drawSurface and drawFrame; it is true only between a successful lockCanvas and
         * its unlockCanvasAndPost, so a canvas is posted only if it was actually locked.
         */
        private boolean canvasLocked = false;

        LiveEngine(@NonNull final Context context) {
            this.context = context;
        }

        /**
         * Detaches any previous template before replacing it, so an engine that is created again
         * keeps a single template.
         */
        private void resetTemplate() {
            if (template != null) {
                template.detachSurface();
                template = null;
            }
            template = new SurfaceViewTemplate(context);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
            resetTemplate();
            // Only the installed wallpaper registers with WallpaperHelper; the preview engine does
            // not.
            if (!isPreview()) {
                WallpaperHelper.getInstance().register(LiveWallpaperService.this);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            destroyed = true;
            LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the looping animation; its repeat count is infinite, so otherwise update
            // callbacks would keep calling drawFrame.
            if (template != null && template.lottieDrawable != null) {
                template.lottieDrawable.cancelAnimation();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString("") + visible);
            if (template != null) {
                // Drawing happens only on becoming visible while the surface still exists.
                if (visible && !destroyed) {
                    template.drawSurface();
                }
            }
        }

        /**
         * A SurfaceView used only as a drawing helper and Drawable callback host. It is never
         * added to a window here, so getHolder is redirected to the engine's holder.
         */
        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {
            private SurfaceHolder surfaceHolder;
            private LottieDrawable lottieDrawable;
            private Canvas canvas;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            @Override
            public SurfaceHolder getHolder() {
                // Returns the wallpaper engine's holder instead of the view's own surface, so
                // every lock and post targets the wallpaper surface.
                return getSurfaceHolder();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }

            /**
             * Locks the canvas if it is not already held, draws the preview or still wallpaper,
             * and always posts a locked canvas in finally, even when drawing throws.
             */
            void drawSurface() {
                LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
                try {
                    surfaceHolder = getHolder();
                    if (surfaceHolder == null) {
                        return;
                    }
                    surfaceHolder.addCallback(this);
                    if (!canvasLocked) {
                        canvas = surfaceHolder.lockCanvas();
                        canvasLocked = canvas != null;
                    }
                    if (canvas == null) {
                        return;
                    }
                    // A preview paints the background and then the first Lottie frame on the same
                    // locked canvas; the installed wallpaper draws only the still bitmap.
                    if (isPreview()) {
                        LogUtils.d(StringCipher.encodeString(""), StringCipher.encodeString(""));
                        drawBackground();
                        startLottieAnimation();
                    }
                    if (!isPreview()) {
                        drawWallpaper(canvas);
                    }
                }catch (Exception e){
                    // ignored; the locked canvas is still released below
                } finally {
                    if (canvasLocked && canvas != null && surfaceHolder != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                        canvasLocked = false;
                    }
                }
            }

            public void detachSurface() {
                // Calls the detach hook directly, because this view is never attached through a
                // window.
                super.onDetachedFromWindow();
            }

            private void startLottieAnimation() {
                canvas.save();
                // Places the animation near the top-right on that ROM at API 27 or 28. Everywhere
                // else it sits near the bottom, offset by DimenUtils.dp(185) across and by the
                // screen height minus DimenUtils.dp(120) down.
                if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                        || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)){
                    canvas.translate(ScreenUtils.getScreenWidth() - DimenUtils.dp(120.0F), DimenUtils.dp(5.0F));
                }else{
                    canvas.translate(DimenUtils.dp(185.0F), ScreenUtils.getScreenHeight() - DimenUtils.dp(120.0F));
                }
                // Cancels the previous drawable so that two animations do not both drive
                // drawFrame.
                if (lottieDrawable != null) {
                    lottieDrawable.cancelAnimation();
                }
                lottieDrawable = new LottieDrawable();
                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                // The view acts as the drawable's invalidation callback.
                lottieDrawable.setCallback(this);
                lottieDrawable.setScale(0.5f);
                lottieDrawable.setBounds(0, 0,
                        DimenUtils.dp(140.0F),
                        DimenUtils.dp(120.0F));
                // Loads the composition synchronously on the calling thread; a failure that throws
                // here is caught by drawSurface.
                LottieResult<LottieComposition> captchaLoader = LottieCompositionFactory.fromAssetSync(getContext(),
                        StringCipher.encodeString(""));
                lottieDrawable.setComposition(captchaLoader.getValue());
                lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
                // Every animator tick reaches drawFrame through onLottieUpdate, which redraws the
                // whole frame.
                lottieDrawable.addAnimatorUpdateListener(this::onLottieUpdate);
                // Draws the first frame onto the canvas that drawSurface locked; start comes after
                // restore, so later frames are drawn by drawFrame.
                lottieDrawable.draw(canvas);
                canvas.restore();
                lottieDrawable.start();
            }

            private void drawFrame() {
                // Relies on the canvas and holder left by an earlier drawSurface call; before the
                // first preview draw, animation ticks do nothing.
                if (canvas == null || surfaceHolder == null) {
                    return;
                }
                try {
                    if (!canvasLocked) {
                        canvas = surfaceHolder.lockCanvas();
                        canvasLocked = canvas != null;
                    }
                    wallpaperBitmap = WallpaperHelper.getInstance().getBitmap();
                    // Repaints the full background first, so the previous animation frame is
                    // covered before the new one is drawn.
                    canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
                    canvas.save();
                    // Uses the same translation as startLottieAnimation, so the animation stays in
                    // the same place from frame to frame.
                    if (RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                            || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)){
                        canvas.translate(ScreenUtils.getScreenWidth() - DimenUtils.dp(120.0F), DimenUtils.dp(5.0F));
                    }else{
                        canvas.translate(DimenUtils.dp(185.0F), ScreenUtils.getScreenHeight() - DimenUtils.dp(120.0F));
                    }
                    lottieDrawable.draw(canvas);
                    canvas.restore();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                } finally {
                    // Posts only a canvas locked in this call or still held, then clears the flag
                    // so the next tick locks again.
                    if (canvasLocked && canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                        canvasLocked = false;
                    }
                }
            }

            private void drawBackground() {
                wallpaperBitmap = WallpaperHelper.getInstance().getBitmap();
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            private void onLottieUpdate(ValueAnimator valueAnimator) {
                // Animation ticks redraw only for a visible preview whose surface still exists.
                if (isPreview() && isVisible() && !destroyed) {
                    drawFrame();
                }
            }

            private void drawWallpaper(Canvas canvas) {
                Paint paint = new Paint(1);
                paint.reset();
                wallpaperBitmap = WallpaperHelper.getInstance().getBitmap();
                // Falls back to the system wallpaper drawable's bitmap when WallpaperHelper has no
                // bitmap.
                if (wallpaperBitmap == null) {
                    Drawable wallpaperDrawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                    wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }
        }
    }
}
