/*
 * Activity base that creates its presenter lazily when the view attaches, and detaches it in
 * onDestroy before the activity is torn down.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.databinding.ViewDataBinding;

public abstract class BaseMvpActivity<DB extends ViewDataBinding, P extends MvpContract.Presenter, V extends MvpContract.ContextProvider> extends BaseActivity<DB>{

	protected P presenter;

	@Override
	protected void attachView() {
		if (presenter == null){
			presenter = createPresenter();
		}
		// this must implement V.
		presenter.attachView((V) this, this);
	}

	@Override
	protected void onDestroy() {
		if (presenter != null){
			presenter.detachView();
		}
		super.onDestroy();
	}

	protected abstract P createPresenter();
}
