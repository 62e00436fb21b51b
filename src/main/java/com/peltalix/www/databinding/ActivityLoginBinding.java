/*
 * Gives typed access to the views of the login layout. inflate builds activity_login and passes
 * its root to bind, bind casts that root to ScrollView, and the private constructor resolves all
 * thirteen child fields through RequiredViews.find once. The fields are final, so every later read
 * returns the views found at construction.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_login, in the shape Android generates. */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, which ViewBinding requires; it is the view that a caller
     * puts on screen.
     */
    @NonNull private final ScrollView rootView;
    @NonNull public final EditText etAccount;
    @NonNull public final EditText etPwd;
    @NonNull public final CheckBox cbRememberPwd;
    @NonNull public final TextView address;
    @NonNull public final EditText imageCaptcha;
    @NonNull public final ImageView ivCaptcha;
    @NonNull public final TextView accountList;
    @NonNull public final TextView tvTitle;
    @NonNull public final LinearLayout selectCompany;
    @NonNull public final TextView register;
    @NonNull public final TextView forgetPwd;
    @NonNull public final Button login;
    @NonNull public final TextView btnHelp;

    private ActivityLoginBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        etAccount = RequiredViews.find(rootView, R.id.et_account);
        etPwd = RequiredViews.find(rootView, R.id.et_pwd);
        cbRememberPwd = RequiredViews.find(rootView, R.id.cb_remember_pwd);
        address = RequiredViews.find(rootView, R.id.address);
        imageCaptcha = RequiredViews.find(rootView, R.id.image_captcha);
        ivCaptcha = RequiredViews.find(rootView, R.id.iv_captcha);
        accountList = RequiredViews.find(rootView, R.id.account_list);
        tvTitle = RequiredViews.find(rootView, R.id.tv_title);
        selectCompany = RequiredViews.find(rootView, R.id.select_company);
        register = RequiredViews.find(rootView, R.id.register);
        forgetPwd = RequiredViews.find(rootView, R.id.forget_pwd);
        login = RequiredViews.find(rootView, R.id.login);
        btnHelp = RequiredViews.find(rootView, R.id.btn_help);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is inflated free-standing, and the caller
        // must add it to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout parameters; the add
        // is done below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // Callers passing true must also pass a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The root must be a ScrollView; any other view type throws ClassCastException before any
        // child is looked up.
        return new ActivityLoginBinding((ScrollView) rootView);
    }
}
