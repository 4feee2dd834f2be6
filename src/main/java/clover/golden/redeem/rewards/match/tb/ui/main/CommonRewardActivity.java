/*
 * Hosts one fragment, chosen by class through the launch Intent, under a title bar where only the
 * back button is enabled. It also plays reward animations over the root layout. The static
 * startFragment overloads pack the fragment class, an optional argument Bundle and the
 * SHOW_EVALUATION flag; initView reads them back to create the fragment and to set the title bar
 * elevation. Reward callbacks are forwarded to a CoinRewardAnimator or a CashRewardAnimator, whose
 * displayed totals are refreshed on every resume. String events from the bus disable the back
 * button while a game runs and enable it again when the game ends.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.MoneyCoinBinding;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;

public class CommonRewardActivity extends BaseActivity<MoneyCoinBinding> implements RewardCallback {
    private CoinRewardAnimator rewardPresenter;
    private CashRewardAnimator scorePresenter;


    public static void startFragment(Context context, Class<? extends BaseFragment> fragmentCls) {
        // The overloads without the flag pass true, so the title bar keeps its elevation.
        startFragment(context, fragmentCls, null, true);
    }

    public static void startFragment(Context context, Class<? extends BaseFragment> fragmentCls, boolean showEvaluation) {
        startFragment(context, fragmentCls, null, showEvaluation);
    }

    public static void startFragment(Context context, Class<? extends BaseFragment> fragmentCls, Bundle bundle, boolean showEvaluation) {
        Intent intent = new Intent(context, CommonRewardActivity.class);
        intent.putExtra("FRAGMENT_OPEN", fragmentCls);
        intent.putExtra("SHOW_EVALUATION", showEvaluation);
        if (bundle != null)
            intent.putExtra("FRAGMENT_BUNDLE", bundle);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also removes whatever the task held before.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        loadFragment(getIntent());
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false and also drops the elevation, though startFragment
            // always sets it.
            boolean showEvaluation = intent.getBooleanExtra("SHOW_EVALUATION", false);
            if (!showEvaluation) {
                binding.layoutMoneyCoinTitle.toolbar.setElevation(0);
            }
        }
        // Both animators are created here and used without null checks in onResume and in the
        // reward callbacks, so those must not run before initView.
        rewardPresenter = new CoinRewardAnimator(binding.rootLayout);
        scorePresenter = new CashRewardAnimator(binding.rootLayout);
        binding.layoutMoneyCoinTitle.titleText.setVisibility(View.GONE);
        binding.layoutMoneyCoinTitle.backButton.setVisibility(View.VISIBLE);
        binding.layoutMoneyCoinTitle.backButton.setEnabled(true);
        binding.layoutMoneyCoinTitle.leftButton.setEnabled(false);
        binding.layoutMoneyCoinTitle.rightButton.setEnabled(false);

        binding.layoutMoneyCoinTitle.backButton.setOnClickListener(view -> {
            onBackClick(view);
        });

        binding.layoutMoneyCoinTitle.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redisplays the coin and cash totals each time the screen comes back to the foreground.
        rewardPresenter.refreshCoinText();
        scorePresenter.refreshMoney();
    }

    private void loadFragment(Intent intent) {
        try {
            // The extra holds a Class object, which is Serializable, so it comes back through
            // getSerializableExtra.
            Serializable fragment = intent.getSerializableExtra("FRAGMENT_OPEN");
            Class<BaseFragment> fragmentCls = (Class<BaseFragment>) fragment;
            // newInstance needs a public no-argument constructor on the fragment class.
            BaseFragment finalFragment = fragmentCls.newInstance();
            Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (bundle != null) {
                finalFragment.setArguments(bundle);
            }
            loadRootFragment(R.id.content, finalFragment);
        } catch (Exception e) {
            Logger2.logErrorMessage(tag, e.toString());
        }
    }

    /**
     * Each RewardCallback method forwards to one animator: coin counts go to CoinRewardAnimator
     * and cash amounts go to CashRewardAnimator.
     */
    @Override
    public void onTaskCompleted(int count, String taskName) {
        rewardPresenter.playCoinRain(count, taskName, null);
    }

    @Override
    public void onCashEarned(float amount, String taskName) {
        scorePresenter.collectCash(amount, taskName, null);
    }

    @Override
    public void onRewardClaimed(int count, String unit) {
        rewardPresenter.decreaseCoins(count, unit);

    }

    @Override
    public void onItemSelected(int amount) {
        rewardPresenter.increaseCoins(amount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_reward;
    }

    @Override
    @Subscribe
    public void onMessageEvent(String message) {
        switch (message) {
            case "EVENT_GAME_RUNNING":
                // The visibility check leaves a hidden back button alone; initView makes it
                // visible, so normally it does toggle.
                if (binding.layoutMoneyCoinTitle.backButton.getVisibility() == View.VISIBLE) {
                    binding.layoutMoneyCoinTitle.backButton.setEnabled(false);
                }
                break;
            case "EVENT_GAME_END":
                if (binding.layoutMoneyCoinTitle.backButton.getVisibility() == View.VISIBLE) {
                    binding.layoutMoneyCoinTitle.backButton.setEnabled(true);
                }
                break;
            // Any other string goes on to the base activity's handler.
            default:
                super.onMessageEvent(message);
        }
    }
}
