/*
 * A list adapter over ContentTag items that builds two kinds of rows. Items wrapped in
 * InfoDataWrapper become BaiduItemView rows; everything else becomes ItemContainerView rows, which
 * host banner ads for TextHolder items. Rows are recycled per view type, so each getView call
 * rebinds theme, data and listener. setItems only stores the list reference.
 */
package com.velsania;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public final class ContentAdapter extends BaseAdapter {

    public enum ViewType {
        BAIDU, XIAOMAI_AD
    }

    @Nullable
    @Override
    public ContentTag getItem(int position) {
        // A null list yields null; otherwise a position outside the list throws from List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Any item that is not an InfoDataWrapper, including null, maps to the ad row type.
        if (item instanceof InfoDataWrapper) {
            return ViewType.BAIDU.ordinal();
        }
        return ViewType.XIAOMAI_AD.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        Context context = parent.getContext();
        // The ordinal round-trip works because getItemViewType returns enum ordinals and
        // getViewTypeCount equals the enum size.
        if (ViewType.BAIDU == ViewType.values()[itemType]) {
            if (convertView == null) {
                convertView = new BaiduItemView(context);
            }
        } else {
            if (convertView == null) {
                convertView = new ItemContainerView(context);
                // A new container row gets left 0 and right equal to the app screen width before
                // any layout pass.
                convertView.setLeft(0);
                convertView.setRight(ScreenUtils.getAppScreenWidth());
            }
        }
        ContentTag item = getItem(position);
        if (convertView instanceof BaiduItemView) {
            // 百度信息流
            BaiduItemView itemView = (BaiduItemView) convertView;
            // Every bind applies a white background at 18 sp, which also resets the ad logo scale
            // to 1.
            itemView.applyTheme(Color.WHITE, 18);
            if (item instanceof InfoDataWrapper) {
                itemView.setItemData((InfoDataWrapper) item);
                ((InfoDataWrapper) item).onImpression(convertView);
            }
        } else {
            // 自研信息流
            Object data = getItem(position);
            if (data instanceof TextHolder) {
                ItemContainerView itemContainerView = (ItemContainerView) convertView;
                TextHolder textHolder = (TextHolder) data;
                // The listener must be set before setItemData, because a newly created
                // BannerAdHolder copies the container's listener only once, at creation.
                itemContainerView.setListener(listener);
                itemContainerView.setItemData(textHolder);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    private List<ContentTag> items;

    public void setListener(ItemContainerView.ItemClickListener listener) {
        this.listener = listener;
    }

    private ItemContainerView.ItemClickListener listener;

    public void setItems(List<ContentTag> items) {
        this.items = items;
    }
}
