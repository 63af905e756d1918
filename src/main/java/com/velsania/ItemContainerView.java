/*
 * A recyclable row that keeps one BannerAdHolder per TextHolder in a map, creating each on first
 * bind with this view as the banner container. Each bind hides every child except the current
 * item's banner view, then asks the holder to show or load it. Banners of earlier items therefore
 * stay attached but invisible. release destroys all holders and drops the map.
 */
package com.velsania;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public final class ItemContainerView extends RelativeLayout {

    /**
     * Keyed by the items' equals and hashCode; holders stay here until release.
     */
    private Map<ContentTag, BannerAdHolder> holderMap = new HashMap<>();

    public ItemContainerView(Context context) {
        this(context, null);
    }

    public ItemContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemData(TextHolder holder) {
        if (holder == null) {
            return;
        }
        BannerAdHolder bannerAdHolder = holderMap.get(holder);
        if (bannerAdHolder == null) {
            bannerAdHolder = new BannerAdHolder(this, holder);
            // The listener is copied only when the holder is created, so a later setListener does
            // not reach existing holders.
            bannerAdHolder.setListener(listener);
            holderMap.put(holder, bannerAdHolder);
        }
        View bannerView = bannerAdHolder.getBannerView();

        // 隐藏除当前广告视图外的子视图
        for (int i = 0; i < getChildCount(); i++) {
            View o = getChildAt(i);
            // Before the banner is captured, bannerView is null and every child is hidden.
            if (bannerView != o) {
                if (o != null && o.getVisibility() != View.INVISIBLE) {
                    o.setVisibility(View.INVISIBLE);
                }
            }
        }

        bannerAdHolder.show2();
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        // 释放广告视图
        if (holderMap != null) {
            for (ContentTag key : holderMap.keySet()) {
                BannerAdHolder bannerAdHolder = holderMap.get(key);
                if (bannerAdHolder != null) {
                    bannerAdHolder.destroy();
                }
            }
            holderMap.clear();
            // setItemData dereferences holderMap without a check, so release must be the last call
            // on this view.
            holderMap = null;
        }
        listener = null;
    }

    public interface ItemClickListener {
        void onItemClick(ContentTag tag);
    }
}
