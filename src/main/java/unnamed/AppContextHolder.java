/*
 * Static helpers that report a fixed enabled state and return the application Context obtained
 * from AppContextHolder2.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {


    public static boolean isEnabled(){
        return true;
    }

    public static boolean isDisabled(){
        return false;
    }



    public static Context getAppContext() {
        return AppContextHolder2.getAppContext();
    }

}
