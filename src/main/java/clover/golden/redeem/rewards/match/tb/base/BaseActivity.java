package clover.golden.redeem.rewards.match.tb.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseAdActivity;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout as a data binding, then runs the subclass hooks in order
 * (intent, presenter, views, listeners, data) and keeps the activity on the EventBus while it
 * lives. Subclasses name the same hook differently; each name is called in its place.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends BaseAdActivity {

    protected final String tag = getClass().getSimpleName();

    /**
     * One binding under three names, for subclasses that declare a binding field of their own.
     */
    protected T binding;
    protected T dataBinding;
    protected T viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        loadExtras();
        // Set before the hooks run, so subclasses read it in their hooks and right after super.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        dataBinding = binding;
        viewBinding = binding;
        attachView();
        initViews();
        initView();
        setupViews();
        initListeners();
        initData();
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void readIntent() {
    }

    protected void loadExtras() {
    }

    protected void attachView() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * "EVENT_FINISH_ALL_ACTIVITY" closes every screen; subclasses pass other events on to here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("EVENT_FINISH_ALL_ACTIVITY".equals(event)) {
            finish();
        }
    }

    public void onBack() {
        finish();
    }

    protected void closePage() {
        finish();
    }

    protected void runAction(Runnable action) {
        runOnUiThread(action);
    }

    /**
     * The window helpers below are one: content is laid out under transparent system bars.
     */
    protected void setupWindow() {
        NetworkUtils.makeBarsTransparent(this);
    }

    protected void initWindow() {
        setupWindow();
    }

    protected void initStatusBar() {
        setupWindow();
    }

    protected void setupStatusBar() {
        setupWindow();
    }

    protected void setupLayout() {
        setupWindow();
    }

    protected void initCommon() {
        setupWindow();
    }

    protected void initActionBar() {
        setupWindow();
    }

    protected void setupToolbar() {
        setupWindow();
    }

    protected void initBinding() {
        setupWindow();
    }
}
