/*
 * Builds the whole page once, in code, from a copy of the manager's sections, so sections added
 * while it is open appear only when it is reopened. Each row's view comes from its item's own
 * createView.
 */
package com.obraren.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;

/**
 * The debug page: each section's title, then its rows.
 */
public class DebugPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, for example 32 at density 2.0; the title's bottom padding is half of
        // that, 16 pixels there.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (DebugModel model : DebugPageManager.getInstance(this).getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(padding, padding, padding, padding / 2);
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(this));
            }
        }
        // A ScrollView takes a single child, so all sections sit in one vertical list that is then
        // wrapped to scroll.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
