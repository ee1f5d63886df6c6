/*
 * Base class for the app's fragments, mirroring BaseActivity. Each lifecycle step does one job.
 * onCreate subscribes to EventBus, and onCreateView inflates the layout from setLayoutId and calls
 * getArgumentData. onViewCreated binds ButterKnife to the root view, and onActivityCreated fetches
 * the system services, then runs initView, initClick and initData in that order, so those hooks
 * see bound views. onDestroyView unbinds and cancels the shared toast, while onDestroy cancels
 * this fragment's OkHttpUtils requests and unsubscribes.
 */
package com.branelix.youpin.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.CustomToast;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    protected NotificationManager notificationManager;
    /**
     * 此Fragment对应的根View
     */
    protected View mRootView;
    /**
     * Set in onAttach and used by findActivityViewById, so both depend on the fragment being
     * attached.
     */
    protected Activity mActivity;
    /**
     * Kept from onViewCreated so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    protected InputMethodManager manager;
    /**
     * Lazily created and reused across showToast calls, as in BaseActivity.
     */
    Toast toastStart = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity and throws ClassCastException
        // otherwise.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        mRootView.setClickable(true);//防止透过当前界面,点击到下面的界面上去了
        //还原数据，
        getArgumentData();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded registration; the empty sub subscriber below gives EventBus the @Subscribe
        // method it requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Services are looked up here, so hideKeyboard called before onActivityCreated would hit a
        // null manager.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        initView();
        initClick();
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after getArgumentData but before the init hooks in
        // onActivityCreated.
        unbinder = ButterKnife.bind(this, view);

    }

    /*接收到分发到事件*/
    @Subscribe
    public void sub(String str) {

    }

    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * 初始化布局以及View控件
     */
    protected abstract int setLayoutId();

    /**
     * 会在布局加载后执行，所以可以初始化 控件 bundle 数据。
     */
    protected void getArgumentData() {
    }

    /**
     * Looks the id up in the host activity's views rather than this fragment's; it needs onAttach
     * to have run.
     */
    protected <T extends View> T findActivityViewById(int id) {
        return mActivity.findViewById(id);
    }

    /**
     * Setting相关点击事件
     */
    protected void initClick() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 启动页面
     */
    public void startActivity(Class<? extends BaseActivity> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }


    /**
     * 自定义Toast
     */
    public void showToast(String msg) {
        // Does nothing while detached, because inflating the toast view needs the host activity as
        // context.
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast, null);
            TextView toastTextView = (TextView) view.findViewById(R.id.toast_tv);
            toastTextView.setText(msg);
            if (toastStart == null) {
                toastStart = new Toast(getActivity());
            }
            int screenH = UIUtils.getScreenHeight();
            // Places the toast half a screen height below the top, for example 960 px on a 1920 px
            // screen.
            toastStart.setGravity(Gravity.NO_GRAVITY | Gravity.TOP, 0, screenH / 2);
            toastStart.setDuration(Toast.LENGTH_SHORT); //显示的时间，0表示短时间，1表示长时间
            toastStart.setView(view);//加载我们的自定义布局文件
            toastStart.show();
        }

    }


    public abstract int getStatusBarColor();

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Hides the keyboard only when the host window has a focused view whose token can be
        // passed to hideSoftInputFromWindow.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) { //这句话说明 输入法已经显示了，然后隐藏输入法
            if (getActivity().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 从布局里面去用加载更多
     */
    public LoadMoreView getLoadMoreView() {
        // Same load-more footer as BaseActivity, so lists in activities and fragments look alike.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (OkHttpUtils.getInstance() != null) {
            // Cancels the requests tagged with this fragment so their callbacks do not reach a
            // destroyed fragment.
            OkHttpUtils.getInstance().cancelTag(this);//取消该页面的网络请求
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Releases the bound views; it relies on onViewCreated having stored the unbinder.
        unbinder.unbind();
        CustomToast.INSTANCE.cancelToast();//取消toast
    }


}
