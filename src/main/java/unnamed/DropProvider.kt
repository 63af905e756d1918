/*
 * ARouter provider contract for adding drops and reading their count, name and drawable, each call
 * needing a Context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

import com.alibaba.android.arouter.facade.template.IProvider

interface DropProvider : IProvider {
    fun addDrop(mContext: Context)

    fun getDropNum(mContext: Context):Int

    fun getMadelNameByDrop(mContext: Context):String

    fun getDropDrawable(mContext: Context):Drawable
}
