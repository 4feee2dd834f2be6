/*
 * Runs the claw game screen: onCreate wires the views, builds a LuckyRoller over the "lucky_game"
 * preferences, and turns its score and frame callbacks into the count text, the grab button state
 * and GameScene redraws. A tap on grab asks the roller for the item under the arm, draws a prize
 * at once, and 800 ms later sets the item's flag and opens LuckyResultDialog. A LuckyGameItem
 * posted on EventBus is credited by onEvent according to its index. The subscription is opened in
 * onCreate and closed in onDestroy, and onResume and onPause resume and pause the roller.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.LuckyGameItem;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.LuckyGameStorage;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.common.SharedPrefsHelper;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.view.GameScene;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.view.LuckyResultDialog;
import clover.golden.redeem.rewards.match.tb.ui.main.CashRewardAnimator;
import clover.golden.redeem.rewards.match.tb.ui.main.CoinRewardAnimator;
import clover.golden.redeem.rewards.match.tb.utils.RewardTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The claw game: the belt of items rolls under a swaying arm, and each grab spends one of the
 * stored grabs. A caught item draws a prize, which the result dialog posts back to be credited.
 */
public class LuckyActivity extends AppCompatActivity implements LuckyRoller.Host {
    /**
     * Shared game state: GameScene draws from it through setState, and grab and onEvent read and
     * change its score.
     */
    LuckyRoller roller;
    private GameScene gameScene;
    private TextView countText;
    private View grabButton;
    private CoinRewardAnimator coinAnimator;
    private CashRewardAnimator cashAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky);
        ViewGroup root = findViewById(R.id.root_layout);
        coinAnimator = new CoinRewardAnimator(root);
        cashAnimator = new CashRewardAnimator(root);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        gameScene = findViewById(R.id.game_scene);
        countText = findViewById(R.id.tv_lucky_count);
        grabButton = findViewById(R.id.btn_grab);
        grabButton.setOnClickListener(v -> grab());

        roller = new LuckyRoller(this, SharedPrefsHelper.getInstance(this, "lucky_game"));
        roller.setListener(new LuckyRoller.Listener() {
            @Override
            public void onScoreChanged(int newScore) {
                countText.setText(String.valueOf(newScore));
                // grab checks the score again, so the disabled button is not the only guard
                // against spending a grab that is not there.
                grabButton.setEnabled(newScore > 0);
            }

            @Override
            public void onFrame() {
                // A frame only asks for a redraw; the scene reads the positions from the roller
                // that was handed to setState.
                gameScene.invalidate();
            }

            @Override
            public void onIndexChanged(int newIndex) {
            }
        });
        gameScene.setState(roller);
        // The arm hangs from the top fifth of the board.
        gameScene.post(() -> gameScene.setBannerHeight(gameScene.getHeight() / 5));
        roller.reset();
        // The roller is started only here; later pauses and resumes go through onPause and
        // onResume.
        roller.start();
        EventBus.getDefault().register(this);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_page_show");
    }

    @Override
    public boolean isAttached() {
        // Part of LuckyRoller.Host; it turns false as soon as finish has been called, including
        // from the back button.
        return !isFinishing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        roller.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        roller.pause(true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before the scene is recycled, so no late prize event reaches an
        // activity being torn down.
        EventBus.getDefault().unregister(this);
        gameScene.recycle();
        super.onDestroy();
    }

    private void grab() {
        // One grab at a time; a grab spends one whether it catches or misses.
        if (roller.getScore() <= 0 || roller.getAnimator() != null) {
            return;
        }
        // Recorded before pickPrize, so a grab that catches nothing still counts as a completed
        // task.
        RewardTracker.recordTaskCompletion("luckydoll");
        Item item = roller.pickPrize();
        // When pickPrize gives null, no prize is drawn and no dialog is shown.
        if (item == null) {
            return;
        }
        // Drawn at tap time rather than in the delayed step, so the storage counters change even
        // if the screen closes within the 800 ms.
        LuckyGameItem prize = drawPrize();
        gameScene.postDelayed(() -> {
            item.setFlag(2, true);
            // A null prize, from a roll of 4098, sets the item's flag but shows no dialog.
            if (prize != null) {
                LuckyResultDialog dialog = LuckyResultDialog.newInstance(getSupportFragmentManager());
                dialog.setGame(prize);
                dialog.initAnimation();
            }
        }, 800);
    }

    /**
     * Cash when a dollar prize is open and the no-dollar freeze has run out; otherwise the reward
     * config's draw: coins, one more grab, two knife plays, or nothing.
     */
    static LuckyGameItem drawPrize() {
        // Example: with a dollar prize open and canShowNoDollar false, the no-dollar count goes up
        // by one and the draw falls through to the reward config; once canShowNoDollar is true the
        // count resets and the prize is cash with the lucky config's amount.
        if (LuckyGameStorage.isLuckyAvailable()) {
            if (LuckyGameStorage.canShowNoDollar()) {
                LuckyGameStorage.resetNoDollarCount();
                return new LuckyGameItem(4098, LuckyGameStorage.getLuckyConfig().drawAmount());
            }
            LuckyGameStorage.incrementNoDollarCount();
        }
        // Roll 256 becomes two knife plays (4101), roll 4097 one more grab (4099), roll 4098
        // nothing, and any other roll a coin prize (4097) whose amount the config looks up by that
        // same roll.
        int type = LuckyGameStorage.getRewardConfig().rollPrizeType();
        switch (type) {
            case 256:
                return new LuckyGameItem(4101, 2);
            case 4097:
                return new LuckyGameItem(4099, 1);
            case 4098:
                return null;
            default:
                return new LuckyGameItem(4097, LuckyGameStorage.getRewardConfig().rewardAmount(type));
        }
    }

    @Subscribe
    public void onEvent(LuckyGameItem game) {
        // The ratio holds the amount: coins, grabs and knife plays are cut to an int, while cash
        // keeps its fraction.
        switch (game.getIndex()) {
            case 4097:
                coinAnimator.playCoinRain((int) game.getRatio(), "lucky_doll", null);
                break;
            case 4098:
                cashAnimator.collectCash(game.getRatio(), "lucky_doll", null);
                break;
            case 4099:
                roller.addScore((int) game.getRatio());
                break;
            case 4101:
                KnifeConfig.getInstance().addFreeCountAny((int) game.getRatio());
                break;
            default:
                break;
        }
    }
}
