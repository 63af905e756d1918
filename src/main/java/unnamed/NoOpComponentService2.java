/*
 * Implements IComponentService with every method doing nothing: setters and init calls ignore
 * their arguments, boolean queries return false, and object getters return null. Nothing is
 * stored, so a setter never changes what its matching getter reports; for example,
 * updateTestMode(true) followed by isTestMode() still gives false. Callers asking for the
 * application, content id, version or wallpaper service name must handle null.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

public class NoOpComponentService2 implements IComponentService {
    /**
     * Both init overloads discard the application and all setup values, so no configuration,
     * registration or request happens.
     */
    @Override
    public void init(Application application, String s, String s1, String s2, boolean b, int i) {

    }

    @Override
    public void init(Application application, String s, String s1, boolean b, int i) {

    }

    @Override
    public void registerCallbacks(Application application) {

    }

    @Override
    public void setNewSceneOSEnable(boolean b) {

    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setSysShowSplashAd(boolean b) {

    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setSysShowFlowAD(boolean b) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public void setSysCloseOldStyle(boolean b) {

    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    /**
     * Always false, so any code that waits for initialization will see this service as never
     * initialized.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void updateTestMode(boolean b) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void setLogcatEnabled(boolean b) {

    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public void setWriteLogFile(boolean b) {

    }

    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    @Override
    public void setIsInstallGuideEnable(boolean b) {

    }

    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public void setOAEnabled(boolean b) {

    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    @Override
    public void setRandomUrlEnable(boolean b) {

    }

    @Override
    public Application getApplication() {
        return null;
    }

    /**
     * Handlers passed to this and the other set*Handler methods are not kept, so they are never
     * invoked.
     */
    @Override
    public void setAutoStartHandler(IAutoStartHandler iAutoStartHandler) {

    }

    @Override
    public void setShownCountHandler(IShownCountHandler iShownCountHandler) {

    }

    @Override
    public void setTestHandler(ITestHandler iTestHandler) {

    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler iTimeTaskHandler) {

    }

    @Override
    public void requestConfigBySceneSdk() {

    }

    @Override
    public void testPageResultReport() {

    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public void setIsHalfTimes(boolean b) {

    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean b) {

    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean b) {

    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setContentId(String s) {

    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void setWallpaperServiceName(String s) {

    }

    @Override
    public String getWallpaperServiceName() {
        return null;
    }

    /**
     * The int argument is ignored and no config request is made.
     */
    @Override
    public void requestConfigForce(int i) {

    }

    @Override
    public void setForegroundEnable(boolean b) {

    }
}
