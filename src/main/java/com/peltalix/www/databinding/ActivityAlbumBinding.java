/*
 * View binding for the album screen. bind casts the given root to LinearLayout and looks up the
 * back image, confirm text and recycler view by id, keeping them in final fields. inflate builds
 * the layout and passes it to bind, and the static bind(View) is the entry that BaseActivity
 * invokes by reflection.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_album, in the shape Android generates. */
public final class ActivityAlbumBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvConfirm;
    @NonNull public final RecyclerView recyclerView;

    private ActivityAlbumBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = RequiredViews.find(rootView, R.id.iv_back);
        tvConfirm = RequiredViews.find(rootView, R.id.tv_confirm);
        recyclerView = RequiredViews.find(rootView, R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root itself afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ActivityAlbumBinding((LinearLayout) rootView);
    }
}
