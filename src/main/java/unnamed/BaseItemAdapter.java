/*
 * Contract for one item type in a list: subclasses give a layout id, an item count and a convert
 * step that binds one data item into its view holder at a position, and may override the click and
 * long-click hooks.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemAdapter<T, V extends BaseViewHolder> {

    public Context context;

    public List<T> data;

    /**
     * 获取布局
     *
     * @return int
     */
    public abstract int getLayoutId();

    public abstract int getItemCount();

    /**
     * @param holder   ViewHolder
     * @param data     集合数据
     * @param position 位置
     */
    public abstract void convert(V holder, T data, int position);

    public void onItemClick(V holder, T data, int position) {

    }

    public boolean onItemLongClick(V holder, T data, int position) {
        return false;
    }

}
