/*
 * Shows the knife game's result from the values given to setReward. It also records whether the
 * player chose to play again, so the caller can read that through isRestarted after dismissal.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.ui.BaseRewardAdDialog;
import clover.golden.redeem.rewards.match.tb.binding.GuideDialogBinding;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;

/**
 * The knife game's result: the coins and cash won up to the level reached. The action button
 * starts the next game, the close button goes back to the prepare screen.
 */
public class RewardDialog extends BaseRewardAdDialog<GuideDialogBinding> {
    private int coins;
    private float money;
    private int level;
    private boolean restarted;

    /**
     * Only creates the dialog and stores the manager; setReward must run before the view is
     * created, since onViewCreated reads the fields.
     */
    public static RewardDialog show(FragmentManager fm) {
        RewardDialog dialog = new RewardDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public void setReward(int coins, float money, int level) {
        this.coins = coins;
        this.money = money;
        this.level = level;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_knife_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // level counts from 0, so level 2 is shown as level 3.
        binding.tvLevel.setText(getString(R.string.knife_level, level + 1));
        binding.tvCoin.setText(MoneyFormatter.formatThousands(coins));
        binding.tvMoney.setText("$" + MoneyFormatter.formatAmount(money));
        // The cash line appears only when money is above 0.
        binding.tvMoney.setVisibility(money > 0 ? View.VISIBLE : View.GONE);
        binding.tvOk.setText(R.string.main_banner_lotto_action);
        binding.btnOk.setOnClickListener(v -> {
            // Set before dismiss so that anything reacting to the dismissal already sees the
            // choice; the close button leaves it false.
            restarted = true;
            dismiss();
        });
        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    /**
     * The cash to credit, 0 if none was won.
     */
    public float initAnimation() {
        return money;
    }

    public int getTotalReward() {
        // Returns the coins passed to setReward, unchanged.
        return coins;
    }

    public boolean isRestarted() {
        return restarted;
    }
}
