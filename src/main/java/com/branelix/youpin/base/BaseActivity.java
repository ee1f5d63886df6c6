/*
 * Base class for the app's activities. onCreate inflates the layout named by getLayoutId and sets
 * a white, light-mode status bar and portrait orientation. It then registers the activity with
 * AppManager, binds ButterKnife views and subscribes to the default EventBus; onDestroy undoes the
 * network and EventBus parts. dispatchTouchEvent combines the overridable hooks
 * hideSoftByEditViewIds and filterViewByIds with isTouchView, isFocusEditText and clearViewFocus
 * to dismiss the keyboard when the user taps outside the chosen input fields. Subclasses must call
 * super.onCreate before touching bound views, because binding happens there right after
 * setContentView.
 */
package com.branelix.youpin.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jaeger.library.StatusBarUtil;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.AppManager;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LocalManageUtil;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.CustomToast;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate, so it is null for any code that runs before super.onCreate.
     */
    protected NotificationManager notificationManager;
    /**
     * Used only by hideKeyboard; it is set in onCreate, so calling hideKeyboard before then would
     * dereference null.
     */
    private InputMethodManager manager;
    /**
     * A single Toast is created lazily and reused by showToast, so each new message swaps the view
     * on the same toast object instead of creating another one.
     */
    Toast toastStart = null;

    /**
     * The incoming context is passed through LocalManageUtil.setLocal before the framework
     * attaches it, so resources resolved by this activity come from the context that call returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //绑定语言的context
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, since binding looks the annotated
        // views up in the inflated hierarchy.
        setContentView(getLayoutId());
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate path from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public abstract int getLayoutId();

    @Subscribe
    public void sub(String str) {

    }

    /**
     * 启动页面
     */
    public void startActivity(Class<? extends BaseActivity> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * 启动页面并清空指定的栈顶或者后入栈Activity
     *
     * @param cls         cls
     * @param clearFormer clearFormer
     */
    public void startActivity(Class<? extends BaseActivity> cls, boolean clearFormer) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // setFlags replaces any existing flags. CLEAR_TOP with SINGLE_TOP finishes the activities
        // above an existing instance of cls and hands it the intent instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (clearFormer) {
            // With clearFormer the whole task is cleared first, so cls ends up as the only
            // activity in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    /**
     * 自定义Toast
     */
    public void showToast(String msg) {
        // A new view is inflated for every call, so each message gets its own TextView even though
        // the Toast object is shared.
        View view = LayoutInflater.from(this).inflate(R.layout.toast, null);
        TextView toastTextView = (TextView) view.findViewById(R.id.toast_tv);
        toastTextView.setText(msg);
        int screenH = UIUtils.getScreenHeight();
        if (toastStart == null) {
            toastStart = new Toast(this);

        }
        // The y offset is half the screen height measured from the top, so on a 1920 px screen the
        // toast is placed 960 px down, near the middle.
        toastStart.setGravity(Gravity.NO_GRAVITY | Gravity.TOP, 0, screenH / 2);
        toastStart.setDuration(Toast.LENGTH_SHORT); //显示的时间，0表示短时间，1表示长时间
        toastStart.setView(view);//加载我们的自定义布局文件
        toastStart.show();
    }


    public void clickFinishMe(View v) {
        finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // The keyboard is hidden only when a view has focus, because its window token is what
        // hideSoftInputFromWindow needs.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) { //这句话说明 输入法已经显示了，然后隐藏输入法
            if (this.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 从布局里面去用加载更多
     */
    public LoadMoreView getLoadMoreView() {
        // Builds the load-more footer for BRVAH adapters from one layout, with the child ids shown
        // in the loading, failed and end states.
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_load_more_data;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.layout_load_more_data_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.layout_load_more_data_failed;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.layout_load_more_data_end;
            }
        };
    }

    /**
     * 编辑状态点击空白 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent mEvent) {
        // Only ACTION_DOWN runs the keyboard logic; moves and ups fall through to the normal
        // dispatch at the end.
        if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //判断点击的地方是不是不需要过滤的控件
            if (isTouchView(filterViewByIds(), mEvent)) {
                return super.dispatchTouchEvent(mEvent);
            }

            //没有指定需要处理的输入框时直接分发
            if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0) {
                return super.dispatchTouchEvent(mEvent);
            }
            View v = getCurrentFocus();

            //隐藏软键盘和焦点
            if (isFocusEditText(v, hideSoftByEditViewIds())) {

                if (isTouchView(hideSoftByEditViewIds(), mEvent)) {
                    return super.dispatchTouchEvent(mEvent);
                }
                KeyBoardUtils.hideInputForce(this);
                clearViewFocus(v, hideSoftByEditViewIds());
            }
        }
        // An IllegalArgumentException thrown during normal dispatch is swallowed, and false
        // reports the event as not consumed.
        try {
            return super.dispatchTouchEvent(mEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Clears focus only when v's id is one of ids; a null v, null ids or empty ids leaves focus as
     * it is.
     */
    public void clearViewFocus(View v, int... ids) {
        if (null != v && null != ids && ids.length > 0) {
            for (int id : ids) {
                if (v.getId() == id) {
                    v.clearFocus();
                    break;
                }
            }
        }

    }


    /**
     * True only when v is an EditText whose id is among ids. A null v fails the instanceof and
     * yields false; ids must be non-null.
     */
    public boolean isFocusEditText(View v, int... ids) {
        if (v instanceof EditText) {
            EditText tmp_view = (EditText) v;
            for (int i = 0; i < ids.length; i++) {
                if (tmp_view.getId() == ids[i]) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Hit test with strict bounds: a view at x 100 with width 200 matches only 100 < x < 300, so a
     * touch exactly on an edge does not count. Null or empty input returns false.
     */
    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                    && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }

        }
        return false;

    }

    /**
     * Id-based variant: ids with no view in this activity are skipped, and views itself must be
     * non-null.
     */
    public boolean isTouchView(int[] views, MotionEvent ev) {
        int[] location = new int[2];
        for (int id : views) {
            View view = findViewById(id);
            if (view != null) {
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                        && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                    return true;
                }
            }


        }
        return false;

    }


    /**
     * Hook for subclasses; the default null turns off tap-to-hide keyboard handling.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    /**
     * Hook for subclasses; the default null means no tap bypasses the keyboard handling.
     */
    public View[] filterViewByIds() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomToast.INSTANCE.cancelToast();
        if (OkHttpUtils.getInstance() != null) {
            // Cancels the OkHttpUtils requests tagged with this activity, so their callbacks do
            // not run against a destroyed screen.
            OkHttpUtils.getInstance().cancelTag(this);//取消该页面的网络请求
        }
        // Guarded so unregistering never targets a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
