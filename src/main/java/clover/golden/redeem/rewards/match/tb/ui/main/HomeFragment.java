/*
 * Drives the home screen. initView wires the game and offer-wall entries, starts three server
 * requests and turns the task button into a leaderboard entry. onResume sets up the Fyber offer
 * wall again, schedules the one-time first-gift dialog, and refreshes cash notifications, cash
 * info and the share banner. Coin and cash credits reach the host only through loadingActivity,
 * which is set in onCreate when the host is a LoadingActivity, so under any other host they are
 * dropped. RxJava requests run on the io scheduler and deliver on the main thread; the four
 * disposables held in fields are released in onDestroy.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseDialogFragment;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.ScratchCardBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.config2.KnifeConfig;
import clover.golden.redeem.rewards.match.tb.config2.TurntableConfig;
import clover.golden.redeem.rewards.match.tb.config2.UserStorage;
import clover.golden.redeem.rewards.match.tb.network.model.CashData;
import clover.golden.redeem.rewards.match.tb.network.model.CashTsData;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.ui.dialog.KnifeFragment;
import clover.golden.redeem.rewards.match.tb.ui.result.TigerFragment;
import clover.golden.redeem.rewards.match.tb.ui.exchange.ExchangeActivity;
import clover.golden.redeem.rewards.match.tb.ui.exchange.dialog.CashRemindDialog;
import clover.golden.redeem.rewards.match.tb.ui.goldeneggs.GoldenEggsActivity;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.LeaderboardFragment;
import clover.golden.redeem.rewards.match.tb.ui.login.ServiceFactory;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.LuckyActivity;
import clover.golden.redeem.rewards.match.tb.ui.quiz.QuizActivity;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.result.ScratchCardEvent;
import clover.golden.redeem.rewards.match.tb.ui.turntable.TurntableFragment;
import clover.golden.redeem.rewards.match.tb.ui.effect.TouchScales;
import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;
import clover.golden.redeem.rewards.match.tb.utils.DisposableUtils;
import clover.golden.redeem.rewards.match.tb.utils.Logger2;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.notify.NotificationHelper;

import com.bumptech.glide.Glide;
import com.fyber.g.f;
import com.fyber.g.h;
import com.fyber.g.i;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class HomeFragment extends BaseFragment<ScratchCardBinding> implements View.OnClickListener {
    /**
     * Filled by the Fyber callback in initFyberSdk; until that arrives it is null and
     * startOfferIntent does nothing.
     */
    private Intent offerIntent;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss ", Locale.getDefault());
    /**
     * Set in onCreate only when the host is a LoadingActivity; every coin or cash credit in this
     * class goes through it and is skipped while it is null.
     */
    private LoadingActivity loadingActivity;
    private io.reactivex.disposables.Disposable cashTsDisposable;
    private io.reactivex.disposables.Disposable unRewardShareDisposable;
    private io.reactivex.disposables.Disposable cashTsStatusDisposable;
    private io.reactivex.disposables.Disposable cashInfoDisposable;
    /**
     * Withdrawal type of the first unseen record found in subscribeCashTsStatus, read later by the
     * remind dialog's listener.
     */
    private int exchangeType;
    /**
     * True until the first-gift dialog has been shown; initView recomputes it from the stored
     * balances.
     */
    private boolean isFirstShow = true;
    public boolean isVisibleToUser = true;
    private int lastRequestCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The cast is guarded, so under another host the fragment still works but rewards are
        // ignored.
        if( activity  instanceof LoadingActivity ){
            loadingActivity = ( LoadingActivity )activity;
        }
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingActivity) {
            ((LoadingActivity) activity).showUserInfo();
        }

        binding.itemWall.setOnClickListener(v -> onIntegralClick(v));
        binding.tvQuiz.setOnClickListener(v -> onQuizClick(v));

        isVisibleToUser = true;
        // Example: a new user with no coins and no money gets true, so the gift runnable posted in
        // onResume opens the dialog; any stored balance makes it false.
        isFirstShow = AppPreferences.isCoinEmpty() && AppPreferences.isMoneyEmpty();


        playLottieAnimation();

        // The lucky, golden-egg and knife containers are handed to TouchScales together with this
        // fragment, which implements View.OnClickListener and dispatches on view id in onClick.
        TouchScales.applyTo(this, binding.luckyParent, binding.luckyEggsParent, binding.knifeParent);
        binding.tvGift.setOnClickListener(this::onSpinClick);

        // These three requests run once per view creation, while cash ts, cash info and the banner
        // refresh run on every resume.
        subscribeUnRewardShareCode();
        subscribeCashTsStatus();
        subscribeCommonStatus();

        // The task slot becomes a leaderboard entry: its animated icon is hidden and the text
        // button opens LeaderboardFragment.
        binding.ivTask.setVisibility(View.GONE);

        binding.tvTask.setOnClickListener(v -> onLeaderboardClick(v));
        binding.tvTask.setText(R.string.exchange_leaderboard);
        binding.tvTask.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_home_ranking, 0, 0);
    }

    private void updateCrazyAwardBanner() {
        // The share container shows only while the server-shielded flag is set; onResume calls
        // this, so a changed flag takes effect on the next resume.
        if(AppPreferences.isServerShielded()){
            Glide.with(binding.imgOther).load(R.mipmap.img_home_share).into(binding.imgOther);
            binding.otherContainer.setVisibility(View.VISIBLE);
            binding.otherContainer.setOnClickListener(v -> onShareClick(v));
            binding.tvOther.setText(R.string.main_banner_crazy_award_title);
        }
        else {
            binding.otherContainer.setVisibility(View.GONE);
        }
    }

    private void onQuizClick(View v) {
        startActivity(new Intent(getActivity(), QuizActivity.class));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "home_quiz_click");
    }

    private void onLeaderboardClick(View v) {
        CommonRewardActivity.startFragment(getActivity(), LeaderboardFragment.class, false);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "home_leadboard_click");
    }

    public void playLottieAnimation() {
        // Starts only when the view has a drawable; any failure is logged under the HomeFragment
        // tag instead of reaching the lifecycle caller.
        try {
            if (binding.ivTask.getDrawable() != null) {
                binding.ivTask.startAnimation();
            }
        } catch (Exception e) {
            Logger2.logDebugThrowable("HomeFragment", e);
        }
    }

    public void stopLottieAnimation() {
        try {
            if (binding.ivTask.getDrawable() != null) {
                binding.ivTask.pauseAnimation();
            }
        } catch (Exception e) {
            Logger2.logDebugThrowable("HomeFragment", e);
        }
    }

    @Override
    public void onMessageEvent(String event) {
        // Routes bus events to the button handlers, passing a null view since none of them read
        // it. EVENT_SCRATCHCARD is consumed without action so it never reaches the base class.
        // Unknown events go to super.
        switch (event) {
            case "EVENT_NOTIFY_SLOT":
                onSlotClick(null);
                break;
            case "EVENT_SCRATCHCARD":
                break;
            case "EVENT_SPAN":
                onSpinClick(null);
                break;
            case "EVENT_OFFER_WALL":
                onIntegralClick(null);
                break;
            default:
                super.onMessageEvent(event);
        }
    }

    private void onIntegralClick(View v) {
        startOfferIntent();
        // One click sends two analytics events, the first through getSafeContext and the second
        // through the application context.
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_integral_click");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "home_othergift_click");

    }

    private void onSlotClick(View v) {
        startFragmentInParent(new TigerFragment());
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_slot_click");
    }

    private void onSpinClick(View v) {
        startFragmentInParent(new TurntableFragment());
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_spin_click");
    }

    private void onLuckyClick(View v) {
        startActivity(new Intent(getContext(), LuckyActivity.class));
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_doll_click");
    }

    private void startFragmentInParent(BaseFragment fragment) {
        // When nested in a BaseFragment, the parent starts the new fragment so it is stacked at
        // the parent's level; otherwise this fragment starts it itself.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseFragment) {
            ((BaseFragment) parentFragment).startFragment(fragment);
        }
        else {
            startFragment((me.yokeyword.fragmentation.ISupportFragment) fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The Fyber setup and both of its callbacks are registered again on every resume.
        initFyberSdk();
        // Removing before posting keeps repeated resumes from queueing several gift runnables; the
        // runnable runs 500 ms after resume.
        binding.getRoot().removeCallbacks(showGiftRunnable);
        binding.getRoot().postDelayed(showGiftRunnable, 500L);
        onEmpty();
        // Cash ts is requested on each resume, while subscribeCashInfo skips its request if an
        // earlier one is still live.
        subscribeCashTs();
        subscribeCashInfo();
        updateCrazyAwardBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not pause the fragment, so visibility is tracked here as
        // well.
        isVisibleToUser = !hidden;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the four disposables held in fields are released here.
        if (null != unRewardShareDisposable) {
            unRewardShareDisposable.dispose();
        }
        DisposableUtils.disposeQuietly(cashTsDisposable);
        DisposableUtils.disposeQuietly(cashTsStatusDisposable);
        DisposableUtils.disposeQuietly(cashInfoDisposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending gift runnable so it cannot fire while paused; onResume posts it again.
        binding.getRoot().removeCallbacks(showGiftRunnable);
    }

    private void onShareClick(final View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_click");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "home_share_click");
        CashCrazyHelper.openCrazyPage(getActivity());
    }

    private void onGoldenEggsClick(final View v) {
        Intent intent = new Intent(getActivity(), GoldenEggsActivity.class);
        // SINGLE_TOP reuses a GoldenEggsActivity already on top instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_floatwindow_click");
    }

    private void initFyberSdk() {
        try {
            FragmentActivity activity = getActivity();
            if(activity==null){
                return;
            }
            // An IllegalArgumentException from any of this setup is caught below and only logged.
            com.fyber.a_2.a("YOUR_FYBER_APP_ID", activity)
                    .b("YOUR_FYBER_SECURITY_TOKEN")
                    .b();

            // The Intent callback stores its Intent for startOfferIntent. The error callback is
            // empty, so a failed request leaves offerIntent as it was.
            com.fyber.g.d_2.a(new com.fyber.g.e_2() {
                @Override
                public void a(Intent intent) {
                    offerIntent = intent;
                }

                @Override
                public void a(f error) {
                }
            }).a(getSafeContext());

            i.a(new h() {
                @Override
                public void a(com.fyber.d.b_2 response) {
                    // The payout is a double truncated to int; for example 12.7 credits 12 coins
                    // under the offer_wall slot. Zero or negative amounts are ignored.
                    double coins = response.a();
                    if(loadingActivity!=null && coins>0) {
                        loadingActivity.onTaskCompleted((int)coins, "offer_wall");
                    }


                }

                @Override
                public void a(com.fyber.d.a_2 error) {
                }

                @Override
                public void a(f error) {
                }
            }).a(getSafeContext());
        } catch (IllegalArgumentException e) {
            Log.d("TAG", Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    private void startOfferIntent() {
        // Without a stored offer intent, the click only produces the analytics events sent by the
        // caller.
        if (offerIntent != null) {
            startActivityForResult(offerIntent, 8795);
        }
    }

    /**
     * Returns true while the first-gift dialog has yet to be shown.
     */
    public boolean isGiftShowEnabled() {
        return isFirstShow;
    }

    /**
     * Public entry for crediting coins; does nothing when the host is not a LoadingActivity.
     */
    public void showLoadingProgress(final int coins, final String slot) {
        if(loadingActivity!=null) {
            loadingActivity.onTaskCompleted(coins, slot);
        }
    }

    /**
     * Cash counterpart of showLoadingProgress, used for share rewards.
     */
    private void showShareProgress(final float coins, final String slot) {
        if(loadingActivity!=null) {
            loadingActivity.onCashEarned(coins, slot);
        }
    }

    private void onEmpty() {

    }

    private void onKnifeClick(View v) {
        CommonRewardActivity.startFragment(getActivity(), KnifeFragment.class);
    }

    private Runnable showGiftRunnable = new Runnable() {

        @Override
        public void run() {
            // Clearing the flag first makes the dialog a one-time event even though the runnable
            // is posted again on later resumes.
            if (isFirstShow) {
                isFirstShow = false;
                if(AppPreferences.isServerShielded()){
                    AppPreferences.setFirstMoneyGetGuide(true);
                }
                ConsentInformation.a(getSafeContext()).a(ConsentStatus.NON_PERSONALIZED);
                FirstGiftDialog dialog = FirstGiftDialog.newInstance(getFragmentManager());
                dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                    @Override
                    public void onDismissed(DialogInterface dialog) {
                        // The whole first-gift sequence runs only under a LoadingActivity host.
                        if (loadingActivity != null) {
                            // Coin and money values are reset to zero, and then 100000 coins are
                            // reported to the host under first_gift.
                            AppPreferences.setCurrentMoneyValueAndNotify(0.00F, false);
                            AppPreferences.setCurrentMoneyValueAndNotify(0.00F, false);
                            AppPreferences.setCoinValue(0);
                            AppPreferences.setMoneyValue(0.00F);
                            AppPreferences.setKnifeSimpleFlag(true);
                            loadingActivity.onTaskCompleted(100000, "first_gift");
                            if(AppPreferences.isServerShielded()){
                                // When the server-shielded flag is set, the scratch guide opens
                                // 1.5 s after the dismiss.
                                binding.getRoot().postDelayed(()-> ScratchGuideDialog.newInstance(getFragmentManager()).show3(), 1500);
                            }
                            // Turntable and knife each start with three free uses.
                            TurntableConfig.getInstance().setFreeCountAny(3);
                            KnifeConfig.getInstance().setFreeCountAny(3);

                            //延迟后进行刮刮卡
                            binding.getRoot().postDelayed(()->{
                                // The scratch-card event is posted 3 s after the dismiss, which is
                                // after the 1.5 s guide when that guide is shown.
                                EventBus.getDefault().post(new ScratchCardEvent());
                                }, 3000);
                        }
                    }
                });
                dialog.show();
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_reward_show");
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids without a branch are ignored.
        if (view.getId() == R.id.lucky_parent) {
            onLuckyClick(view);
        } else if (view.getId() == R.id.lucky_eggs_parent) {
            onGoldenEggsClick(view);
        } else if (view.getId() == R.id.knife_parent) {
            onKnifeClick(view);
        } else if (view.getId() == R.id.item_wall) {
            onIntegralClick(view);
        }
    }

    private void subscribeCashTs() {
        // The field is replaced on each resume. Errors are swallowed, so a failed request shows
        // nothing.
        cashTsDisposable = ServiceFactory.getServerService().getCashTs()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        float money = response.getMoney();
                        // Only a 200 response with a positive amount raises the cash notification
                        // and its analytics event.
                        if (money > 0) {
                            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_notification_show");
                            NotificationHelper.showCashNotification(response.getTitle(), response.getContent(), response.getMoney());
                        }
                    }

                }, throwable -> {
                });
    }

    private void subscribeCashTsStatus() {
        cashTsStatusDisposable = ServiceFactory.getServerService().getCashTsStatus()
                .map(response -> {
                    if (response != null && response.getCode() == 200) {
                        return response.getData();
                    }

                    return null;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dataList -> {
                    if (dataList != null && dataList.size() > 0) {
                        int index = -1;
                        // The first record whose id is not yet stored is the one to prompt for,
                        // and it sets exchangeType. Every later unseen id is stored so it never
                        // prompts. Example: ids 5, 7, 9 with 7 stored picks 5 and stores 9,
                        // leaving 5 unstored.
                        for (int i = 0; i < dataList.size(); i++) {
                            CashTsData cashTsData = dataList.get(i);
                            if (!AppPreferences.getApplyFeedbackIds().contains(String.valueOf(cashTsData.getWdId()))) {
                                if (index > -1) {
                                    AppPreferences.addApplyFeedbackId(String.valueOf(cashTsData.getWdId()));
                                } else {
                                    index = i;
                                    exchangeType = cashTsData.getWdType();
                                }
                            }
                        }
                        if (index > -1) {
                            CashRemindDialog dialog = CashRemindDialog.newInstance(getChildFragmentManager());
                            dialog.setListener(() -> {
                                // to exchange
                                ExchangeActivity.start(getSafeContext(), exchangeType == 1 ? 2 : 1);
                                dialog.dismissAllowingStateLoss();
                            });
                            dialog.show();
                        } else {
                            onEmpty();
                        }
                    } else {
                        onEmpty();
                    }
                }, (throwable) -> onEmpty());
    }

    private void subscribeCommonStatus() {
        // The subscription is not kept. A 200 response saves the common status; any other outcome
        // leaves the stored value as it was.
        ServiceFactory.getServerService().getCommonStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        AppPreferences.saveCommonStatus(response.getCommonStatus());
                    }
                }, throwable -> {
                });
    }

    private void subscribeUnRewardShareCode() {
        unRewardShareDisposable = ServiceFactory.getServerService().getUnRewardShareCode()
                .map(response -> {
                    // A non-200 response maps to null, which RxJava 2 turns into an error; the
                    // empty error callback handles it, so no dialog appears.
                    if (response != null && response.getCode() == 200) {
                        return response.getData();
                    }
                    return null;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(shareCodeDataList -> {
                    if (shareCodeDataList != null && shareCodeDataList.size() > 0) {
                        ShareCodeDialog shareCodeDialog = ShareCodeDialog.newInstance(getFragmentManager(), shareCodeDataList);
                        shareCodeDialog.setDismissListener((coins, money) ->{
                            // Coins are credited at once. Money follows 1500 ms later if coins
                            // were credited, otherwise immediately. Example: 50 coins and 0.3 cash
                            // credit the coins now and the cash 1.5 s later.
                            long postTime = 0;
                            if(coins!=0){
                                showLoadingProgress(coins, "share");
                                postTime = 1500;
                            }
                            if(money!=0){
                                binding.getRoot().postDelayed(()->{
                                    showShareProgress(money, "share");
                                },postTime);
                            }
                        });
                        shareCodeDialog.show3();
                    }
                }, throwable -> {
                });
    }

    private void subscribeCashInfo() {
        // Skips the request while an earlier one is still live, so repeated resumes do not stack
        // calls.
        if (cashInfoDisposable == null || cashInfoDisposable.isDisposed()) {
            if (loadingActivity != null) {
                // The reward entry is refreshed from stored data before the request, and again
                // after a successful save.
                loadingActivity.updateRewardEntry();
            }
            cashInfoDisposable = ServiceFactory.getServerService().getCashInfo()
                    .map(response -> {
                        if (response.getCode() == 200 && response.getData() != null) {
                            CashData cashData = response.getData();
                            // A ctId of 0 stores share cash status -1 and returns false, so the
                            // entry is not refreshed a second time.
                            if(cashData.getCtId()==0){
                                UserStorage.setShareCashStatus(-1);
                                return false;
                            }
                            int status = cashData.getStatus();
                            cashData.setMoney(MoneyFormatter.roundToTwoDecimals(cashData.getMoney()));
                            // Status 2 is overridden to -1 for ids in the stored crazy list. For
                            // example, ctId 42 with status 2 and 42 in that list saves status -1,
                            // with money rounded to two decimals.
                            if (status == 2 && UserStorage.getCrazyCtIds().contains(String.valueOf(cashData.getCtId()))) {
                                cashData.setStatus(-1);
                                status = -1;
                            }

                            UserStorage.saveShareCashData(cashData);
                            UserStorage.setShareCashStatus(status);


                            return true;
                        } else {
                            // Non-200 or missing data only logs the server message and returns
                            // false.
                            Logger2.logErrorMessage("", "send error :" + response.getMessage());
                        }

                        return false;
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                        if (success && loadingActivity != null) {
                            loadingActivity.updateRewardEntry();
                        }
                    }, throwable -> {
                        Logger2.logErrorMessage("", "throwable error :");
                    });
        }
    }
}
