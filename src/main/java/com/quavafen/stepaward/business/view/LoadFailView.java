package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * Shown when a page's content failed to load: a tap asks the page to load again.
 */
public class LoadFailView extends TextView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.load_fail_retry);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setOnClickListener(v -> listener.onRefresh());
    }

    /** Hides the view while the page loads again. */
    public void reset() {
        setVisibility(View.GONE);
    }
}
