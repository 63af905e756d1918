/*
 * Holds the debug sections for the whole process, in the order they were added; the page reads a
 * copy when it opens. Sections are added or replaced by title.
 */
package com.obraren.debugtools;

import android.content.Context;
import android.content.Intent;

import com.obraren.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the debug page's sections and opens the page (DebugPageActivity) that shows them.
 */
public final class DebugPageManager {

    private static volatile DebugPageManager instance;

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugPageManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity; the context
        // passed to later getInstance calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static DebugPageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugPageManager.class) {
                if (instance == null) {
                    instance = new DebugPageManager(context);
                }
            }
        }
        return instance;
    }

    /** Adds a section; one of the same title takes the place of the old one. */
    public DebugPageManager addModel(DebugModel model) {
        synchronized (models) {
            for (int i = 0; i < models.size(); i++) {
                // String.valueOf makes a null title match the text null, so null-titled sections
                // replace each other; a replacement keeps the old section's position.
                if (String.valueOf(models.get(i).getTitle()).equals(String.valueOf(model.getTitle()))) {
                    models.set(i, model);
                    return this;
                }
            }
            models.add(model);
        }
        return this;
    }

    List<DebugModel> getModels() {
        synchronized (models) {
            return new ArrayList<>(models);
        }
    }

    public void show() {
        // The application context has no task, so the new-task flag is needed to start an activity
        // from it.
        context.startActivity(new Intent(context, DebugPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
