// Stand-in for the chart library's StockChart (no registry serves the library): a plain View
// that holds the config and gesture callback it is given and draws nothing.
package com.github.brivelio;

import android.content.Context;
import android.view.View;

/** Chart view; Java so that callers may use both the property and the setter spelling. */
public class StockChart extends View {

    /** Receives the chart's custom gestures; the hosting view implements it. */
    public interface OnCustomGestureCallback {
    }

    private i_2 config;
    private OnCustomGestureCallback onCustomGestureCallback;

    public StockChart(Context context) {
        super(context);
    }

    public i_2 getConfig() {
        return config;
    }

    public void setConfig(i_2 config) {
        this.config = config;
        invalidate();
    }

    public OnCustomGestureCallback getOnCustomGestureCallback() {
        return onCustomGestureCallback;
    }

    public void setOnCustomGestureCallback(OnCustomGestureCallback cb) {
        this.onCustomGestureCallback = cb;
    }
}
