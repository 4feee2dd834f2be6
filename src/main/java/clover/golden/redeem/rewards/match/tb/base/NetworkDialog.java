/*
 * A dialog over the common network layout whose close image and turn button both dismiss it. It is
 * shown through the manager passed to newInstance.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.binding.TurnDialogBinding;

public class NetworkDialog extends BaseDialogFragment<TurnDialogBinding> implements View.OnClickListener {


    @Override
    public BaseDialogFragment show3() {
        return showNow();
    }

    public static NetworkDialog newInstance(FragmentManager fragmentManager){
        NetworkDialog dialog = new NetworkDialog();
        // show3 and showNow depend on this manager; without it showDialog catches the failure and
        // shows nothing.
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    public NetworkDialog showNow(){
        showDialog(fragmentManager);

        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners are set after super.onViewCreated, so binding is already inflated and the
        // window is already sized.
        binding.closeImage.setOnClickListener(v -> dismiss());
        binding.turnButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_network_dialog;
    }
}
