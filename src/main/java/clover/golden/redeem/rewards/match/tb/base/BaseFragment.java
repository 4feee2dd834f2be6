/*
 * Base for data-bound fragments that keep one view for their whole life. onCreateView inflates the
 * layout once, and on later calls detaches that root from its old parent and returns it again.
 * initData and initView run only on the first onViewCreated. Each visible-hint change calls
 * onVisible or onInvisible, and onVisible loads data. The fragment stays registered on the default
 * EventBus from onAttach to onDetach.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends ViewDataBinding> extends BaseSupportFragment {

	/**
	 * The pager slide animator is private, so subclasses that want no animation return this shared
	 * instance.
	 */
	public static FragmentAnimator noAnimator = new FragmentAnimator(R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.no_anim);

	private static FragmentAnimator slideAnimator = new FragmentAnimator(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
			R.anim.anim_null_and_pending, R.anim.anim_null_and_pending);

	private boolean attached;
	/**
	 * Cleared after the first onViewCreated, so initialization does not repeat when the view is
	 * recreated.
	 */
	private boolean firstLoad = true;
	protected T binding;
	protected Activity attachedActivity;
	private boolean visibleToUser = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (binding == null){
			// Inflated with no parent because the same root is returned on every later call.
			binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
			if (useStatusBarPadding()){
				getRootView().setPadding(0, DimenUtils.getStatusBarHeight(getSafeContext()), 0, 0);
			}
		}

		ViewParent p = binding.getRoot().getParent();
		if (p instanceof ViewGroup){
			ViewGroup root = (ViewGroup) p;
			// The reused root may still belong to a previous container; adding it again without
			// removing it would throw.
			root.removeView(binding.getRoot());
		}
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (firstLoad) {
			initData();
			initView(view);
			firstLoad = false;
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A pager can call this before the view exists, so loadData overrides must not assume
		// binding is set.
		if (getUserVisibleHint()) {
			visibleToUser = true;
			onVisible();
		} else {
			visibleToUser = false;
			onInvisible();
		}
	}

	protected void onVisible() {
		loadData();
	}

	protected void onInvisible() {
	}

	protected void initData(){}

	protected void loadData(){}
	
	protected abstract void initView(View view);
	
	protected abstract int getLayoutId();
	
	protected boolean useStatusBarPadding(){
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		this.attachedActivity = activity;
		// Registration happens before super.onAttach and is undone in onDetach, which keeps one
		// registration per attachment.
		EventBus.getDefault().register(this);
		super.onAttach(activity);
		attached = true;
	}

	@Override
	public void onDetach() {
		EventBus.getDefault().unregister(this);
		super.onDetach();
		attached = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected Context getSafeContext() {
		// Falls back to the application context while the fragment is not attached.
		Context context = getContext();
		if (context == null){
			return MoneyApplication.getAppContext();
		}
		return context;
	}

	protected View getRootView(){
		// Throws if called before the first onCreateView, because binding is still null then.
		return binding.getRoot();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String messageEvent) {
	}

	protected void finishActivity() {
		// Does nothing if the fragment was never attached.
		if (attachedActivity != null) {
			attachedActivity.finish();
		}
	}

	@Override
	public FragmentAnimator onCreateFragmentAnimator() {
		return slideAnimator;
	}
}
