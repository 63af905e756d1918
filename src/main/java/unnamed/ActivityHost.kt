package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.MenuInflater
import android.view.View
import android.view.Window

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

/**
 * Activity宿主接口
 */
interface ActivityHost {
    fun getActivity(): AppCompatActivity

    fun getIntent(): Intent

    /**
     * For activitys that use android resources
     *
     * @return the android resources wrapper object
     */
    fun getResources(): Resources?

    /**
     * Used instead of [android.app.Activity.getString]
     *
     * @param id resource id
     * @return The string data associated with the resource, stripped of styled
     * text information.
     */
    fun getString(id: Int): String?

    fun getString(id: Int, vararg args: Any?): String?


    /**
     * Use instead of [android.app.Activity.getTitle]
     *
     * @return the string title of the current activity
     */
    fun getTitle(): CharSequence?

    /**
     * Use instead of [android.app.Activity.onRequestPermissionsResult]
     *
     * @param requestCode  request code
     * @param permissions  String[] of permissions
     * @param grantResults int[] with results
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>?, grantResults: IntArray?)

    /**
     * Use instead of [android.app.Activity.overridePendingTransition]
     * int arg0 and int arg1 are the resources from your resource file.
     *
     * @param arg0 old activity
     * @param arg1 new activity
     */
    fun overridePendingTransition(arg0: Int, arg1: Int)

    /**
     * Use instead of [android.app.Activity.setTitle]
     *
     * @param id resource id
     */
    fun setTitle(id: Int)

    /**
     * Use instead of [android.app.Activity.setTitle]
     *
     * @param title string to set
     */
    fun setTitle(title: CharSequence?)

    fun startActivity(intent: Intent?)

    fun setWindowFlags(flags:Int,mask:Int)

    fun initialize()

    fun getMenuInflater():MenuInflater?

    fun inflateMenu(id : Int )

    fun getSupportFragmentManager():FragmentManager?

    fun getSystemService(name : String ):Any

    fun setBackgroundDrawable(drawable : Drawable?)

    fun isActive() : Boolean

    fun setContentView(layout : Int)

    fun finish()

    fun<TView : View?> findViewById(viewId : Int):TView

    fun getBaseContext()
            : Context
    fun getSupportActionBar() :ActionBar?

    fun getWindow() :Window?

    fun setSupportActionBar(toolbar: Toolbar?):Unit

    fun getRootView() : View?
}
