/*
 * Runs a five-level knife-throwing mini-game in a fragment with two panels. The prepare panel
 * shows remaining plays, a free-chance countdown and a rewarded-ad button, and the game panel
 * shows a spinning target. Starting a game spends one play, resets the totals and builds level 0.
 * Each tap throws a knife, and its landing angle is checked against the angles already stuck in
 * the target. Landing every knife banks the level's coins and advances the level after a delay,
 * while a miss stops the spin and leads to a revive dialog or the reward dialog. Free chances
 * regenerate one per MIN_DIFF_TIME up to MAX_CHANCE, using a base timestamp in KnifeConfig that
 * refreshUi, onFreeAdRewarded and the countdown task all read and move.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.TimeManager;
import clover.golden.redeem.rewards.match.tb.ads.mopub.events.GameFailedEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.events.GameRunningEvent;
import clover.golden.redeem.rewards.match.tb.ads.mopub.listeners.AdEventListener;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.base.DismissCallback;
import clover.golden.redeem.rewards.match.tb.base.NetworkDialog;
import clover.golden.redeem.rewards.match.tb.binding.KnifeBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsConfig;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.MoneyReward;
import clover.golden.redeem.rewards.match.tb.network.ApiClient;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.main.RewardCallback;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class KnifeFragment extends BaseFragment<KnifeBinding> {
    private static final String TAG = "clover.golden.redeem.rewards.match.tb.ui.b.k";
    /**
     * Length of one free-chance regeneration period: 1800000 ms, or 30 minutes. Differences
     * against it are fed to a Date, which reads them as milliseconds.
     */
    private static final long MIN_DIFF_TIME = 1800000L;
    /**
     * Cap on regenerated free chances; once freeCount reaches it, refreshUi stops adding chances
     * and stops the countdown.
     */
    private static final int MAX_CHANCE = 3;
    /**
     * Formats a remaining duration rather than a clock time. onCreate sets it to UTC, so a Date
     * built from 90000 ms prints 00:01:30 with no local offset.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Reused by every countdown tick and toast instead of allocating a new Date each time.
     */
    private Date remainingTime =new Date();
    /**
     * Posts the once-a-second countdown task and the delayed revive dialog to the looper of the
     * thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Use the fixed per-level knife pattern instead of a random one.
     */
    private boolean fixedLayout;
    /**
     * Pattern for the current level: its values are the angles of knives stuck before play, and
     * its label picks the spin interpolator. A revive reuses it unchanged.
     */
    private KnifeLabel currentPattern;
    /**
     * Knives the player has stuck in this game across all levels; it is reported to the revive
     * dialog.
     */
    private int hitCount = 0;

    private KnifeAdapter adapter;
    /**
     * Zero-based level from 0 to 4, used to index the KnifeUtils tables; the screen shows level +
     * 1.
     */
    private int level = 0;
    /**
     * Coins and money banked from completed levels. resetGame zeroes them, and showResult hands
     * them to RewardDialog.
     */
    private int rewardCoins = 0;
    private float rewardMoney = 0.0f;
    private ObjectAnimator spinAnimator;
    /**
     * Revives used in this game; once it reaches 3, a miss goes straight to the result.
     */
    private int roundCount = 0;
    private boolean clockwise;
    private RewardCallback callback;
    /**
     * Money reward offered on the current level, or null. While it is non-null, the reward icon
     * can be collected and onLevelComplete banks the meter.
     */
    private MoneyReward pendingReward;
    /**
     * Plays the flying-money animation and keeps the running money total that onLevelComplete and
     * onMissed read back.
     */
    private MoneyFlyAnimator meter;

    private SoundPool soundPool;
    /**
     * Target rotations, in degrees, at which knives are stuck, preset ones included; isAngleFree
     * tests each throw against them.
     */
    private ArrayList<Float> hitAngles = new ArrayList<>();
    /**
     * One entry per throwable knife in the list; entries turn selected in throw order.
     */
    private ArrayList<KnifeItem> knifeSlots = new ArrayList<>();
    /**
     * Knife views attached to the target, removed whenever the target is cleared.
     */
    private ArrayList<View> stuckKnives = new ArrayList<>();
    /**
     * Throws still available: KnifeUtils.knifeCounts for the level minus the preset knives.
     */
    private int knivesLeft = 10;
    /**
     * True from a throw until it lands or the miss is handled, so extra taps are ignored.
     */
    private boolean throwing = false;

    private Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without a RewardCallback host, callback stays null and showResult only ends the game.
        if (activity instanceof RewardCallback)
            callback = (RewardCallback)activity;
        // UTC keeps durations formatted by timeFormat free of the device's time-zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        initSoundPool();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_knife;
    }

    @Override
    protected void initView(View contentView) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_show");

        binding.knifePrepare.helpButton.setOnClickListener(this::onBackClick);
        // A tap anywhere on the game panel throws a knife.
        binding.knifeGame.getRoot().setOnClickListener(this::throwKnife);
        // Built once per view, so its money total survives across levels until resetGame calls
        // reset.
        meter = new MoneyFlyAnimator(binding.knifeGame.gameLayout);
        setupRecycler();
        initIndicators();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes regenerated chances on each return to the screen and restarts the countdown
        // that onPause stopped.
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second countdown while the fragment is paused.
        stopCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return binding.knifeGame.getRoot().getVisibility() == View.VISIBLE;
    }

    private void initSoundPool() {
        // API 21 and up builds the pool from AudioAttributes. Older versions use the deprecated
        // constructor with the same 5 streams and stream type 3, the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(3).build();
            soundPool = (new SoundPool.Builder())
                .setMaxStreams(5)
                .setAudioAttributes(audioAttributes)
                .build();
        } else {
            soundPool = new SoundPool(5, 3, 0);
        }

        SparseIntArray soundIds = new SparseIntArray();
        soundIds.put(1, soundPool.load(getSafeContext(), R.raw.ev_hit_1, 1));
        soundIds.put(2, soundPool.load(getSafeContext(), R.raw.ev_knife_hit_1, 1));
    }

    private int playSound(int i) {
        // Plays at full left and right volume, priority 1, no loop and normal rate, and returns
        // the stream id from SoundPool.
        return soundPool.play(i, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    private void onBackClick(View v) {
        KnifeHelperDialog.show(getFragmentManager()).show3();
    }

    private void onFreeClick(View v) {
        // With a free chance left, it is spent by watching an ad; otherwise a short toast shows
        // the wait until the next chance.
        if (KnifeConfig.getInstance().getFreeCount() > 0) {
            showRewardedAd();
        } else {
            // The wait is the period minus the time elapsed since the base timestamp. For example,
            // a base of 10:00:00 and a current time of 10:20:00 leave 600000 ms, shown as
            // 00:10:00.
            long diff = MIN_DIFF_TIME - TimeManager.getInstance().getCurrentTime() + KnifeConfig.getInstance().getFreeChanceServerTime() ;
            remainingTime.setTime(diff);
            Toast.makeText(getSafeContext(),
                    getString(R.string.toast_chance_await, timeFormat.format(remainingTime)),
                    0
            ).show();
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_free_click");
    }

    private void onPlayClick(View v) {
        // On the first play the guide is shown instead. The guide flag is cleared right away, so
        // the call from the close listener skips this branch and starts the game.
        if (KnifeConfig.getInstance().isFirstGuide()) {
            KnifeHelperDialog dialog = KnifeHelperDialog.show(getFragmentManager());
            dialog.setCloseListener(new DismissCallback() {
                @Override
                public void onFinished() {
                    onPlayClick(v);
                }
            });
            dialog.show3();
            KnifeConfig.getInstance().dismissFirstGuide();
            return;
        }
        // Spends one play; refreshUi routes the button here only while it saw a positive play
        // count.
        KnifeConfig.getInstance().setFreeCountAny(KnifeConfig.getInstance().getFreeCountAny() - 1);
        binding.knifePrepare.getRoot().setVisibility(View.GONE);
        binding.knifeGame.getRoot().setVisibility(View.VISIBLE);
        KnifeConfig.getInstance().recordKnifeClick();
        EventBus.getDefault().post("EVENT_GAME_RUNNING");
        EventBus.getDefault().post(new GameRunningEvent());
        // resetGame must run first, so that startRound builds level 0 with the freshly chosen
        // layout mode.
        resetGame();
        startRound();
        KnifeUtils.sendLevelShowEvent(level);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_play_click");
    }

    private void setupRecycler() {
        // Starts with no data; setupLevel supplies the slot list for each level.
        adapter = new KnifeAdapter(null);
        binding.knifeGame.knifeList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(binding.knifeGame.knifeList);
    }

    private void throwKnife(View v) {
        // No throw while a knife is in flight, when none remain, or while the spin is stopped
        // after a miss or a completed level.
        if (throwing || knivesLeft <= 0 || !spinAnimator.isRunning()) {
            return;
        }

        throwing = true;
        final float centerX = binding.knifeGame.targetLayout.getWidth()  * 0.5f;
        final float centerY = binding.knifeGame.targetLayout.getHeight() * 0.5f;
        // The flying knife is a new view the size of the ready knife. It is added at index 0 of
        // the game layout, beneath the other children, and centred horizontally on the target.
        ImageView knife = new ImageView(getContext());
        knife.setImageResource(R.mipmap.img_knife_knife);
        FrameLayout.LayoutParams knifeLP = new FrameLayout.LayoutParams(binding.knifeGame.knifeImage.getWidth(), binding.knifeGame.knifeImage.getHeight());
        binding.knifeGame.gameLayout.addView(knife, 0, knifeLP);
        knife.setX(centerX - knifeLP.width * 0.5f);
        knife.setY(binding.knifeGame.knifeImage.getY() - knifeLP.height * 0.5f);

        // Bobs the target 2 dp up and back; CycleInterpolator(8) makes it oscillate 8 times within
        // 50 ms, starting after 50 ms, and the hit sound plays when it ends.
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(
                binding.knifeGame.targetLayout, View.TRANSLATION_Y, new float[]{0,-DimenUtils.dp2px(2), 0});
        shakeAnimator.setDuration(50L);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playSound(1);
            }
        });
        shakeAnimator.setStartDelay(50);
        shakeAnimator.setInterpolator(new CycleInterpolator(8));
        shakeAnimator.start();

        // Distance from the target centre to a stuck knife's centre: half the knife height plus
        // 30% of the target width.
        final float toScrollHeight = knifeLP.height * 0.5f + binding.knifeGame.targetImage.getWidth() * 0.3f;
        // ratio is the circumference 2πr at that distance. For example, r = 200 px gives about
        // 1256.6, a 40 px knife fits 31 times, and the integer division 360 / 31 gives an
        // angleStep of 11 degrees.
        double ratio = toScrollHeight * 6.283185307179586;
        // Minimum angle between two knives, from how many knives fit around the target
        final float angleStep = 360 / (int) (ratio / binding.knifeGame.knifeImage.getWidth());
        // The knife flies up over 50 ms, accelerating, to the point where it meets the target.
        knife.animate()
                .translationY(centerY + toScrollHeight)
                .setDuration(50)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The target's rotation at the moment of impact is the angle this
                                // knife will occupy.
                                float rotation = binding.knifeGame.targetLayout.getRotation();
                                // Clockwise spins run from 0 to -360, and the other direction runs
                                // from 0 to 360. Within one step of the end, the angle is moved by
                                // a full turn, which names the same direction.
                                if (clockwise) {
                                    if (rotation - angleStep < -360.0f) {
                                        rotation += 360.0f;
                                    }
                                } else if (rotation + angleStep > 360.0f) {
                                    rotation -= 360.0f;
                                }

                                // A free angle moves the knife from the game layout onto the
                                // target, so it turns with the target.
                                if (isAngleFree(rotation, angleStep)) {
                                    binding.knifeGame.gameLayout.removeView(knife);
                                    stickKnife(rotation, knife, centerX, toScrollHeight, knifeLP, centerY);
                                    // The reward is collected only while it is visible and the
                                    // target is within 10 degrees of half a turn. For example,
                                    // rotation -185 gives |185 - 180| = 5, which collects; -200
                                    // gives 20, which does not.
                                    if (binding.knifeGame.rewardIcon.getVisibility() == View.VISIBLE
                                            && Math.abs(Math.abs(binding.knifeGame.targetLayout.getRotation() % 360.0f) - 180.0f) < 10.0f) {
                                        binding.knifeGame.rewardIcon.setVisibility(View.GONE);
                                        binding.knifeGame.rewardGotView.setVisibility(View.VISIBLE);
                                        meter.playFlyAnimation(binding.knifeGame.rewardIcon.getX(), binding.knifeGame.rewardIcon.getY() + binding.knifeGame.targetImage.getHeight(), pendingReward.getValue().floatValue(), null);
                                    }
                                    // Slots were built after the preset knives were subtracted, so
                                    // size minus knivesLeft is the next unused slot. With 6 slots,
                                    // the first throw marks slot 0, and the fourth throw marks
                                    // slot 3.
                                    int slotIndex = knifeSlots.size() - knivesLeft;
                                    knifeSlots.get(slotIndex).selected = true;
                                    adapter.notifyItemChanged(slotIndex);
                                    knivesLeft--;
                                    hitCount++;
                                    // The last knife completes the level.
                                    if (knivesLeft == 0) {
                                        onLevelComplete();
                                    }

                                    throwing = false;
                                } else {
                                    // A blocked angle is a miss: the spin stops, which also blocks
                                    // taps, and the knife fades, turns once and drops to the
                                    // bottom over 200 ms before onMissed runs.
                                    spinAnimator.cancel();
                                    knife.animate()
                                            .alpha(0f)
                                            .rotation(360f)
                                            .translationX(-knife.getX() * 0.05f)
                                            .translationY(binding.knifeGame.gameLayout.getHeight())
                                            .setDuration(200)
                                            .setInterpolator(new DecelerateInterpolator())
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    binding.knifeGame.gameLayout.removeView(knife);
                                                    onMissed();
                                                }
                                            }).start();
                                    playSound(2);
                                }
                            }
                        }
                ).start();

        // Meanwhile the ready knife is pushed to the bottom of the layout and slides back into
        // place after 100 ms, and then the spin is resumed.
        float startY = binding.knifeGame.gameLayout.getHeight() - binding.knifeGame.knifeImage.getY();
        binding.knifeGame.knifeImage.setTranslationY(startY);
        binding.knifeGame.knifeImage.animate()
                .translationY(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        spinAnimator.resume();
                    }
                })
                .setStartDelay(100L)
                .setDuration(50L)
                .start();
    }

    /**
     * Attaches a knife to the target at a given target rotation: radiusX and radiusY are the
     * centre, and radius is the distance from it. The knife is placed at 270 + angle in the
     * target's frame with the y axis flipped, and rotated by -angle, so the target's own rotation
     * carries it back to straight below the centre, upright. For example, angle 90 puts it right
     * of centre with rotation -90, and the target's 90-degree turn brings it below; angle 0 puts
     * it directly below.
     */
    private void stickKnife(float rotationAngle, ImageView knife, float radiusX, float radius, FrameLayout.LayoutParams lp, float radiusY) {
        stuckKnives.add(knife);
        // Index 0 draws stuck knives beneath the target image.
        binding.knifeGame.targetLayout.addView(knife, 0, lp);
        float rote = 270.0f + rotationAngle;
        double angleRad = Math.toRadians(rote);
        knife.setRotation(270.0F - rote);
        float translationX = radiusX + (float) (radius * Math.cos(angleRad)) - lp.width * 0.5f;
        float translationY = radiusY - (float) (radius * Math.sin(angleRad)) - lp.height * 0.5F;

        knife.setX(translationX);
        knife.setY(translationY);
        // The angle joins hitAngles, so later throws must keep clear of it.
        hitAngles.add(rotationAngle);
    }

    /**
     * After 3 revives, the result shows at once. Otherwise, 200 ms later, a revive dialog offers a
     * replay and shows the money collected on this level: the meter total minus what earlier
     * levels banked.
     */
    private void onMissed() {
        if (roundCount >= 3) {
            showResult();
        } else {
            EventBus.getDefault().post(new GameFailedEvent());
            handler.postDelayed(() -> {
                KnifeReviveDialog reviveDialog = KnifeReviveDialog.newInstance(getFragmentManager());
                reviveDialog.setFailInfo(hitCount, level, meter.getCurrentValue()-rewardMoney);
                reviveDialog.setDismissListener(dialog -> {
                    // A revive counts against roundCount and rebuilds the same level with the same
                    // pattern and direction; the reward pick and the indicators stay as they were.
                    if (reviveDialog.isRevived()) {
                        roundCount++;
                        spinAnimator.cancel();
                        setupLevel(true);
                        EventBus.getDefault().post(new GameRunningEvent());
                    } else if (level == 0) {
                        endGame();
                    } else {
                        showResult();
                    }
                });
                reviveDialog.show3();
            }, 200L);
        }
        // Cleared straight away; the stopped spin keeps blocking throws until a new round starts.
        throwing = false;
    }

    private void onLevelComplete() {
        // Banks the level: its coins are added, and if a money reward was on offer, the meter
        // total becomes the banked money.
        rewardCoins += KnifeConfig.getInstance().getCoinReward(level);
        if (pendingReward != null) {
            rewardMoney = meter.getCurrentValue();
            pendingReward = null;
        }

        // Plays the level's fruit animation. The listener limits the WebP to one loop and returns
        // false, so Glide still puts the image into the view.
        Glide.with(getContext())
                .load(Integer.valueOf(KnifeUtils.fruitDrawables[level]))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        WebpDrawable drawable = (WebpDrawable)resource;
                        drawable.setLoopCount(1);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(binding.knifeGame.fruitImage);
        // The target is hidden, stopped and cleared of knives before the next level is built.
        binding.knifeGame.targetImage.setVisibility(View.INVISIBLE);
        spinAnimator.cancel();
        for (View knife : stuckKnives) {
            binding.knifeGame.targetLayout.removeView(knife);
        }
        stuckKnives.clear();
        // After 1200 ms, completing level index 4, the fifth level, ends the game; otherwise the
        // next level starts.
        binding.knifeGame.targetImage.postDelayed(() -> {
            if (level == 4) {
                onAllLevelsClear();
            } else {
                level++;
                binding.knifeGame.levelText.setText(getString(R.string.knife_level, (level + 1)));
                startRound();
                KnifeUtils.sendLevelShowEvent(level);
                Logger2.logDebug(TAG,"rewardCoin:"+ rewardCoins + ",rewardMoney:" + rewardMoney);
            }
        }, 1200L);
    }

    private void onAllLevelsClear() {
        showResult();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_five_success");
    }

    private void showResult() {
        // Counts one finished game in DailyCoinsConfig before the reward dialog shows.
        DailyCoinsConfig.getInstance().increaseCount(1);
        RewardDialog dialog = RewardDialog.show(getFragmentManager());
        dialog.setReward(rewardCoins, rewardMoney, level);
        dialog.setDismissListener(dialogInterface -> {
            if (callback != null) {
                // A nonzero cash amount from the dialog is reported first, and the rest waits 1500
                // ms for it; with no cash, the rest runs at once.
                float initAnimation = dialog.initAnimation();
                long l = 0L;
                if (initAnimation != 0.0f) {
                    callback.onCashEarned(initAnimation, "knife");
                    l = 1500L;
                }
                binding.getRoot().postDelayed(() -> {
                    int totalReward = dialog.getTotalReward();
                    if (totalReward != 0)
                        callback.onTaskCompleted(totalReward, "knife");
                    // Restarting spends another play through startNextGame; otherwise the game
                    // returns to the prepare panel.
                    boolean restarted = dialog.isRestarted();
                    if (restarted)
                        startNextGame();
                    else
                        endGame();
                }, l);
            } else {
                endGame();
            }
        });
        dialog.show3();
    }

    /**
     * Builds the spin for a round. A fresh round picks the pattern, from the fixed table when
     * fixedLayout is set or at random from the level's set, and picks a random direction. A revive
     * keeps both.
     */
    private void prepareRound(boolean revived) {
        try {
            if (!revived) {
                if (fixedLayout) {
                    currentPattern = KnifeUtils.interpolatorSpecs[level];
                } else {
                    KnifeLabel[] levelSet = KnifeUtils.animationSpecs[level];
                    currentPattern = levelSet[random.nextInt(levelSet.length)];
                }
                clockwise = random.nextBoolean();
            }
            if (spinAnimator != null) {
                spinAnimator.cancel();
            }
            // Preset knives are stuck at the pattern's angles before the spin starts. They land in
            // hitAngles, so throws must avoid them too.
            for (float angle : currentPattern.values) {
                final float centerX = binding.knifeGame.targetLayout.getWidth() * 0.5f;
                final float centerY = binding.knifeGame.targetLayout.getHeight() * 0.5f;
                ImageView knife = new ImageView(getContext());
                knife.setImageResource(R.mipmap.img_knife_knife);
                FrameLayout.LayoutParams knifeLP = new FrameLayout.LayoutParams(binding.knifeGame.knifeImage.getWidth(), binding.knifeGame.knifeImage.getHeight());
                knife.setX(centerX - knifeLP.width * 0.5f);
                knife.setY(binding.knifeGame.knifeImage.getY() - knifeLP.height * 0.5f);
                final float toScrollHeight = binding.knifeGame.targetImage.getWidth() * 0.3f + knifeLP.height * 0.5f;
                stickKnife(angle, knife, centerX, toScrollHeight, knifeLP, centerY);
            }
            // One full turn per cycle, negative for clockwise. Each level is 200 ms faster, from
            // 3000 ms on level 0 down to 2200 ms on level 4, and -1 repeats without end.
            spinAnimator = ObjectAnimator.ofFloat(binding.knifeGame.targetLayout, View.ROTATION, new float[]{0.0f, (clockwise ? -360.0f : 360.0f)});
            spinAnimator.setDuration(3000 - level * 200L);
            spinAnimator.setRepeatCount(-1);
            spinAnimator.setInterpolator(KnifeUtils.createInterpolator(currentPattern.label));
            spinAnimator.start();
            // Preset knives leave fewer to throw; setupLevel builds the slot list after this, from
            // the reduced count.
            knivesLeft -= currentPattern.values.length;
        } catch (Exception e) {

        }
    }

    /**
     * Checks the circular distance between the new angle and each stuck angle. Both are moved into
     * the range 0 to 360 by adding 360 and taking the remainder, which holds for inputs above
     * -360. The shorter way round is then compared with angleStep, and equality counts as a clash.
     * For example, 350 against -5 (355) is 5 apart and clashes with a step of 11; 10 against 355
     * is 15 apart the short way and is free.
     */
    private boolean isAngleFree(float angle, float angleStep) {
        if (hitAngles.isEmpty()) {
            return true;
        }

        for (Float hitAngle : hitAngles) {
            float diff = Math.abs((hitAngle + 360.0f) % 360.0f - (angle + 360.0f) % 360.0f);
            if (Math.min(diff, 360.0f - diff) <= angleStep) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns to the prepare panel and refreshes it, so the play count and countdown match the
     * stored counters.
     */
    private void endGame() {
        EventBus.getDefault().post("EVENT_GAME_END");
        binding.knifeGame.getRoot().setVisibility(View.GONE);
        binding.knifePrepare.getRoot().setVisibility(View.VISIBLE);
        refreshUi();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_show");
    }

    /**
     * Replays from within the game panel: it spends a play if one remains, and otherwise falls
     * back to the prepare panel.
     */
    private void startNextGame() {
        int currentCount = KnifeConfig.getInstance().getFreeCountAny();
        if (currentCount <= 0) {
            endGame();
            return;
        }
        KnifeConfig.getInstance().setFreeCountAny(currentCount - 1);
        resetGame();
        startRound();
    }

    private void resetGame() {
        // The simple-layout flag is used once: it is cleared, and fixed patterns apply only while
        // the stored money total is under five times the dollar reward multiple. Every other game
        // uses random patterns.
        if (AppPreferences.isKnifeSimpleFlag()){
            AppPreferences.setKnifeSimpleFlag(false);
            fixedLayout = AppPreferences.getTotalMoneyValue() < (AppPreferences.getDollarRewardMultiple() * 5.0f);
        }else {
            fixedLayout = false;
        }
        roundCount = 0;
        rewardCoins = 0;
        rewardMoney = 0.0f;
        level = 0;
        hitCount = 0;
        // All game totals return to zero and the level to 0 before startRound builds it.
        binding.knifeGame.levelText.setText(getString(R.string.knife_level, (level + 1)));
        binding.knifeGame.rewardGotView.setVisibility(View.GONE);
        binding.knifeGame.rewardIcon.setVisibility(View.GONE);
        meter.reset();
    }

    private void startRound() {
        setupLevel(false);
    }

    /**
     * Clears the target and rebuilds the current level. knivesLeft is set from the table before
     * prepareRound subtracts the preset knives, and the slot list is made afterwards, so its size
     * equals the throws left; 8 knives with 2 presets give 6 slots.
     */
    private void setupLevel(boolean revived) {
        for (View view : stuckKnives) {
            binding.knifeGame.targetLayout.removeView(view);
        }
        hitAngles.clear();
        stuckKnives.clear();
        knifeSlots.clear();
        knivesLeft = KnifeUtils.knifeCounts[level];
        prepareRound(revived);
        for (int i = 0; i < knivesLeft; i++) {
            knifeSlots.add(new KnifeItem(false));
        }
        binding.knifeGame.targetImage.setImageResource(KnifeUtils.knifeDrawables[level]);
        adapter.setNewData(knifeSlots);
        binding.knifeGame.targetImage.setVisibility(View.VISIBLE);
        binding.knifeGame.fruitImage.setImageDrawable(null);
        // Only a fresh round moves the indicators and draws a new money reward; the icon shows
        // when a reward was picked.
        if (!revived) {
            updateIndicators(level);
            pendingReward = KnifeUtils.pickReward(level);
            binding.knifeGame.rewardIcon.setVisibility(pendingReward != null ? View.VISIBLE : View.GONE);
        }
    }

    private void initIndicators() {
        binding.knifeGame.indicatorLayout.removeAllViews();
        // Five indicators, one per level, each 20 dp square with a 10 dp right margin.
        for (int i = 0; i < 5; i++) {
            ImageView imgIndic = new ImageView(getContext());
            int pad = DimenUtils.dp2px(20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pad, pad);
            params.rightMargin = pad / 2;
            imgIndic.setImageResource(R.drawable.knife_indicator_selector);
            binding.knifeGame.indicatorLayout.addView(imgIndic, params);
        }
    }

    private void updateIndicators(int level) {
        int count = binding.knifeGame.indicatorLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int index = 0; index < count; index++) {
            ImageView indicator = (ImageView) binding.knifeGame.indicatorLayout.getChildAt(index);
            // Levels already completed are selected: on level 2, the first two light up.
            indicator.setSelected(index < level);
        }
    }

    /**
     * Recomputes the free chances and redraws the prepare panel. freeCountAny is the play count;
     * freeCount is the ad-unlock chances, which regenerate from the base timestamp.
     */
    private void refreshUi() {
        try {
            int freeCountNew = KnifeConfig.getInstance().getFreeCountAny();
            binding.knifePrepare.playCountText.setText(String.valueOf(freeCountNew));
            int freeCount = KnifeConfig.getInstance().getFreeCount();
            long freeChanceServerTime = KnifeConfig.getInstance().getFreeChanceServerTime();
            long currentTime = TimeManager.getInstance().getCurrentTime();
            // On the first run the current time becomes the base, so regeneration counts from now.
            if (freeChanceServerTime == 0L) {
                KnifeConfig.getInstance().setFreeChanceServerTime(currentTime);
                freeChanceServerTime = currentTime;
            }

            long diff = currentTime - freeChanceServerTime;
            // One free chance is restored every MIN_DIFF_TIME, up to MAX_CHANCE
            int addChance = (int) (diff / MIN_DIFF_TIME);
            // With 1 chance and 75 minutes elapsed, addChance is 2, the cap is reached and the
            // base moves to now. With 45 minutes elapsed, the count becomes 2 and the base
            // advances by 30 minutes, keeping the other 15 toward the next chance.
            if (freeCount < MAX_CHANCE) {
                int newChance = freeCount + addChance;
                if (newChance >= MAX_CHANCE) {
                    KnifeConfig.getInstance().setFreeCount(MAX_CHANCE);
                    KnifeConfig.getInstance().setFreeChanceServerTime(currentTime);
                    freeCount = MAX_CHANCE;
                } else if (addChance > 0) {
                    KnifeConfig.getInstance().setFreeCount(newChance);
                    KnifeConfig.getInstance().setFreeChanceServerTime(freeChanceServerTime + addChance * MIN_DIFF_TIME);
                    freeCount = newChance;
                }
            }

            // The countdown runs only below the cap.
            if (freeCount < MAX_CHANCE) {
                binding.knifePrepare.countdownLayout.setVisibility(View.VISIBLE);
                startCountdown();
            } else {
                binding.knifePrepare.countdownLayout.setVisibility(View.INVISIBLE);
                stopCountdown();
            }

            freeCount = freeCount < 0 ? 0 : freeCount;
            // With plays left, the button starts a game and the countdown is hidden again. Without
            // plays, it starts the ad flow and shows the free-chance count, floored at 0, with a
            // video icon.
            if (freeCountNew > 0){
                binding.knifePrepare.playButton.setOnClickListener(v -> {
                    onPlayClick(v);
                });
                binding.knifePrepare.playText.setText(R.string.main_banner_lotto_action);
                binding.knifePrepare.playText.setCompoundDrawables(null, null, null, null);
                binding.knifePrepare.videoTagView.setVisibility(View.GONE);
                binding.knifePrepare.countdownLayout.setVisibility(View.GONE);
            }else {
                binding.knifePrepare.playButton.setOnClickListener(v -> {
                    onFreeClick(v);
                });
                binding.knifePrepare.playText.setText(getString(R.string.tiger_free) + getString(R.string.tiger_free_count,  freeCount));
                binding.knifePrepare.playText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_double_popup_video, 0, 0, 0);
                binding.knifePrepare.videoTagView.setVisibility(View.VISIBLE);
            }
        } catch (Exception error) {

        }
    }

    private void showNetworkError() {
        NetworkDialog dialog = NetworkDialog.newInstance(getFragmentManager());
        dialog.showNow();
    }

    private void showRewardedAd() {
        // Needs a network connection; otherwise the network dialog shows and no chance is spent.
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            showNetworkError();
            return;
        }

        // The button is disabled behind a loader while the ad loads; the load, show-result, click
        // and completion callbacks restore it.
        binding.knifePrepare.playText.setVisibility(View.INVISIBLE);
        binding.knifePrepare.loadingBar.show();
        binding.knifePrepare.loadingBar.setVisibility(View.VISIBLE);
        binding.knifePrepare.playButton.setEnabled(false);
        AdManager.getInstance().showRewardAd(getActivity(), new AdEventListener() {

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdLoaded() {
                binding.knifePrepare.playButton.setEnabled(true);
                binding.knifePrepare.loadingBar.setVisibility(View.GONE);
                binding.knifePrepare.loadingBar.hide();
                binding.knifePrepare.playText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShowResult(boolean success) {
                binding.knifePrepare.playButton.setEnabled(true);
                binding.knifePrepare.loadingBar.setVisibility(View.GONE);
                binding.knifePrepare.loadingBar.hide();
                binding.knifePrepare.playText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                binding.knifePrepare.playButton.setEnabled(true);
                binding.knifePrepare.loadingBar.setVisibility(View.GONE);
                binding.knifePrepare.loadingBar.hide();
                binding.knifePrepare.playText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad calls onFreeAdRewarded, which turns one free chance into plays.
                onFreeAdRewarded();
            }

            @Override
            public void onAdCompleted() {
                binding.knifePrepare.playButton.setEnabled(true);
                binding.knifePrepare.loadingBar.setVisibility(View.GONE);
                binding.knifePrepare.loadingBar.hide();
                binding.knifePrepare.playText.setVisibility(View.VISIBLE);
            }
        });

    }

    private void onFreeAdRewarded() {
        // Spends one free chance and sets the play count to 3, replacing the old count rather than
        // adding to it.
        int freeCount = KnifeConfig.getInstance().getFreeCount();
        freeCount = freeCount - 1;

        KnifeConfig.getInstance().setFreeCount(freeCount);
        KnifeConfig.getInstance().setFreeCountAny(3);

        long elapsed = TimeManager.getInstance().getCurrentTime() - KnifeConfig.getInstance().getFreeChanceServerTime();
        // When a full period or more has passed since the base, timing restarts from now.
        if (elapsed >= MIN_DIFF_TIME) {
            KnifeConfig.getInstance().setFreeChanceServerTime(TimeManager.getInstance().getCurrentTime());
        }
        refreshUi();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_free_success");
    }

    private void startCountdown() {
        // Removing the task first keeps only one copy of it queued.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Remaining wait is computed as in onFreeClick. The task ticks each second, and at
            // zero refreshUi adds the chance and decides whether to count down again.
            long diff = MIN_DIFF_TIME - TimeManager.getInstance().getCurrentTime() + KnifeConfig.getInstance().getFreeChanceServerTime() ;
            if (diff > 0) {
                remainingTime.setTime(diff);
                binding.knifePrepare.countdownText.setText(ResourceUtils
                        .getFormattedString(
                                R.string.tiger_time,
                                timeFormat.format(remainingTime)
                        ));
                handler.postDelayed(this, 1000L);
            } else {
                refreshUi();
            }
        }
    };

}
