/*
 * Hosts the exit screen: it inflates the exit-ads layout, sets up no views of its own, and
 * finishes the whole host activity when back is pressed, consuming the event.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.ExitDialogBinding;

public class ExitAppFragment extends BaseFragment<ExitDialogBinding> {
    @Override
    public boolean onBackPressedSupport() {
        getActivity().finish();
        return true;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exit_app_ads;
    }
}
