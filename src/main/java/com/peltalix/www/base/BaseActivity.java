/*
 * Base activity that builds each screen's view binding by reflection from the class's type
 * argument, then runs setup in a fixed order: register the activity stack, inflate getLayoutRes,
 * bind, set content, initialise the immersion bar, register with EventBus when a @Subscribe method
 * exists, then call initView and initData. Each subclass must extend it with a concrete binding
 * class that has a static bind(View). It also owns a lazily built non-cancelable progress dialog,
 * navigation helpers that pass a bundle, a blocking post that Kotlin calls as a suspend function,
 * and switches for status-bar icon tone.
 */
package com.peltalix.www.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.peltalix.www.bean.HttpResult;
import com.peltalix.www.http.ApiClient;
import com.peltalix.www.utils.ActivityStackUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Base of every screen: inflates {@link #getLayoutRes()} into the binding named by the type
 * argument, then runs initView and initData. Written in Java because screens read the binding both
 * as {@code bindingView} and as {@code getBindingView()}.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Set in onCreate; setLight and setDark reuse it, so they work only after onCreate.
     */
    protected ImmersionBar mImmersionBar;
    private VB bindingView;
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    private Dialog progressDialog;

    public abstract int getLayoutRes();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void network(int status);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStackUtils.INSTANCE.register(getApplication());
        super.onCreate(savedInstanceState);
        // Inflating against the content frame without attaching gives the root layout params from
        // that parent; setContentView attaches it afterwards.
        View root = getLayoutInflater().inflate(getLayoutRes(), findViewById(android.R.id.content), false);
        // The binding is filled before initView runs, so subclasses can use it there.
        bindingView = bind(root);
        setContentView(root);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // Registration depends on hasSubscriber; onDestroy checks isRegistered, so it handles both
        // outcomes.
        if (hasSubscriber()) EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Dismissed before super.onDestroy so a showing dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    public VB getBindingView() {
        return bindingView;
    }

    /** The starting intent's extras; an empty bundle when there are none. */
    public Bundle getIntentExtras() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCancelable(false);
        }
        // Skips showing while already visible or while the activity is finishing, where showing a
        // dialog can fail.
        if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void baseStartActivity(Class<?> cls, boolean finish) {
        baseStartActivity(cls, new Bundle(), finish);
    }

    /**
     * Finishing after startActivity lets the new screen replace this one in the back stack.
     */
    public void baseStartActivity(Class<?> cls, Bundle bundle, boolean finish) {
        startActivity(new Intent(this, cls).putExtras(bundle));
        if (finish) finish();
    }

    public void baseStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    public void baseStartActivityForResult(Class<?> cls, int requestCode) {
        baseStartActivityForResult(cls, new Bundle(), requestCode);
    }

    /** Kotlin sees this as a suspend fun; it blocks, so callers run it on Dispatchers.IO. */
    public Object httpPost(String path, Map<String, String> body, CoroutineScope scope,
                           Continuation<? super HttpResult<?>> continuation) {
        // The scope and continuation are ignored, and the post result is returned directly, which
        // Kotlin takes as an already completed suspend call.
        return ApiClient.INSTANCE.post(path, body);
    }

    /** Status-bar and navigation icons dark, for the light theme. */
    public void setLight() {
        mImmersionBar.statusBarDarkFont(true).navigationBarDarkIcon(true).init();
    }

    /** Status-bar and navigation icons light, for the dark theme. */
    public void setDark() {
        mImmersionBar.statusBarDarkFont(false).navigationBarDarkIcon(false).init();
    }

    @SuppressWarnings("unchecked")
    private VB bind(View root) {
        // Walks up from the concrete class until it reaches the class whose generic superclass is
        // BaseActivity, so screens that extend an intermediate subclass still find the type
        // argument.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivity.class) {
                try {
                    // The first type argument is the binding class; its static bind(View) is
                    // invoked with a null receiver.
                    Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                    return (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
                } catch (ReflectiveOperationException e) {
                    // A missing bind method or a failing call becomes an IllegalStateException
                    // naming the layout and class.
                    throw new IllegalStateException("Cannot bind " + getLayoutRes() + " for " + c, e);
                }
            }
        }
        // Reached when no class in the chain gives BaseActivity a type argument, for example a raw
        // subclass.
        throw new IllegalStateException("No binding type for " + getClass());
    }

    /** EventBus.register throws for a class without @Subscribe methods. */
    private boolean hasSubscriber() {
        // Scans the declared methods of each class below BaseActivity, so @Subscribe methods in
        // intermediate classes count too.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }
}
