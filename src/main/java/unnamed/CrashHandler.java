/*
 * Installs a process-wide hook for uncaught exceptions. install saves the current default handler
 * and puts this class in its place, unless blockInstall was called first. Each uncaught exception
 * goes to the com.mob.tools.u14ca calls, one of them only while reporting is enabled, and is then
 * forwarded to the saved handler.
 */
package unnamed;

/**
 * 全异常捕获器,对未捕获的异常进行捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static Thread.UncaughtExceptionHandler previousHandler;
    private static boolean reportEnabled;
    private static boolean installBlocked;

    private CrashHandler() {
    }

    /**
     * 阻止安装
     */
    public static void blockInstall() {
        installBlocked = true;
    }

    /**
     * 启用上报crash错误
     */
    public static void enableReport() {
        reportEnabled = true;
    }

    /**
     * 安装异常捕获器
     */
    public static void install() {
        if (installBlocked) {
            return;
        }

        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    /**
     * 停止上报crash错误
     */
    public static void disableReport() {
        reportEnabled = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (reportEnabled) {
            com.mob.tools.u14ca.Ⳁ().ፍ(ex);
        }
        com.mob.tools.u14ca.Ⳁ().Ⳁ(ex);
        // Forwarding keeps whatever the earlier default handler did with the exception after the
        // calls above.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

}
