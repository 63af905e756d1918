/*
 * Checks once, at class load, which optional view and dialog classes can be loaded, and records
 * each result in a static flag. The RecyclerView checks combine those flags with instanceof.
 * findChildPositionClass stores the child-position method it finds in a static field, which the
 * next call overwrites.
 */
package com.bytedance.applog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static boolean hasWebView;
    public static boolean hasRecyclerView;
    public static boolean hasViewPager;
    public static boolean hasSwipeRefresh;
    public static boolean hasAlertDialog;
    public static boolean hasListMenuItem;
    public static boolean hasRecyclerViewLoaded;
    public static boolean hasViewPagerLoaded;
    public static boolean hasSwipeRefreshLoaded;
    public static boolean hasAlertDialogLoaded;
    public static boolean hasListMenuItemLoaded;

    static {
        // Each check swallows its failure, so a missing library leaves its flag false instead of
        // breaking class initialization.
        hasWebView = isClassPresent("com.tencent.smtt.sdk.WebView");
        hasRecyclerView = isClassPresent("androidx.recyclerview.widget.RecyclerView");
        hasViewPager = isClassPresent("androidx.viewpager.widget.ViewPager");
        hasSwipeRefresh = isClassPresent("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");
        isClassPresent("androidx.fragment.app.Fragment");
        isClassPresent("androidx.fragment.app.FragmentActivity");
        hasAlertDialog = isClassPresent("androidx.appcompat.app.AlertDialog");
        hasListMenuItem = isClassPresent("androidx.appcompat.view.menu.ListMenuItemView");

        hasRecyclerViewLoaded = isClassPresent("androidx.recyclerview.widget.RecyclerView");
        hasViewPagerLoaded = isClassPresent("androidx.viewpager.widget.ViewPager");
        hasSwipeRefreshLoaded = isClassPresent("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");
        isClassPresent("androidx.fragment.app.Fragment");
        isClassPresent("androidx.fragment.app.FragmentActivity");
        hasAlertDialogLoaded = isClassPresent("androidx.appcompat.app.AlertDialog");
        hasListMenuItemLoaded = isClassPresent("androidx.appcompat.view.menu.ListMenuItemView");
    }

    public static boolean isClassPresent(String className) {
        try {
            // Loading by name also initializes the class. Catching Throwable covers
            // NoClassDefFoundError and linkage errors when the class or one of its dependencies is
            // absent.
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static Class viewClass;

    public static boolean isRecyclerViewCompat(Object view) {
        // The flag is tested first, so the instanceof is only evaluated when the class was found
        // at load time.
        return hasRecyclerViewLoaded && view instanceof RecyclerView;
    }

    public static boolean isRecyclerView(Object view) {
        return hasRecyclerView && view instanceof RecyclerView;
    }

    public static Method childPositionMethod;
    public static boolean unusedFlag;

    // Walks up the hierarchy below ViewGroup to the class declaring a child position lookup.
    public static Class<?> findChildPositionClass(Class<?> cls) {
        // Reset so that a failed search leaves the field null rather than holding a method from an
        // earlier call.
        childPositionMethod = null;
        // Stops at ViewGroup, so only classes below it are searched; for a class outside that
        // hierarchy the loop runs until the superclass chain ends and returns null.
        while (cls != null && !cls.equals(ViewGroup.class)) {
            try {
                // getDeclaredMethod only sees methods declared on this exact class, hence the walk
                // upward. The adapter-position name is tried before getChildPosition.
                childPositionMethod = cls.getDeclaredMethod("getChildAdapterPosition", View.class);
            } catch (NoSuchMethodException e) {
                // Ignore.
            }

            if (childPositionMethod == null) {
                try {
                    childPositionMethod = cls.getDeclaredMethod("getChildPosition", View.class);
                } catch (NoSuchMethodException e) {
                    // Ignore.
                }
            }

            // For a RecyclerView subclass this returns RecyclerView itself, with the found method
            // left in childPositionMethod.
            if (childPositionMethod != null) {
                return cls;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
