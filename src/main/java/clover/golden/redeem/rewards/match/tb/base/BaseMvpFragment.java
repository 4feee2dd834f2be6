/*
 * Fragment base that creates and attaches its presenter from initData, which runs once per
 * instance, and detaches it in onDestroy.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public abstract class BaseMvpFragment<DB extends ViewDataBinding, P extends MvpContract.Presenter, V extends MvpContract.ContextProvider> extends BaseFragment<DB>{
	protected P presenter;

	@Override
	protected void initData() {
		super.initData();
		if (presenter == null){
			presenter = createPresenter();
		}
		if (presenter != null){
			// The raw-type double cast lets this fragment's lifecycle provider be passed where an
			// ActivityEvent provider is declared.
			presenter.attachView((V) this, (LifecycleProvider<ActivityEvent>) (LifecycleProvider) this);
		}
	}

	@Override
	public void onDestroy() {
		if (presenter != null){
			presenter.detachView();
		}
		super.onDestroy();
	}

	protected abstract P createPresenter();
}
