package com.peltalix.www.databinding;

import android.view.View;
import androidx.annotation.NonNull;

/** The bindings' lookup: a view each binding requires, or the generated bindings' exception. */
final class RequiredViews {
    private RequiredViews() {
    }

    @NonNull
    static <T extends View> T find(@NonNull View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
