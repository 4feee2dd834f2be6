/*
 * Maps data binding layouts to their binding classes in two steps. getLayoutId turns the tag on a
 * bound layout's root view into its layout resource id. getDataBinder then turns that id and the
 * inflated root view into a new binding object of the class paired with the id. Both lookups are
 * plain switch tables over the same set of layouts, so a layout listed in one table should also be
 * listed in the other; otherwise its tag resolves to an id that yields no binding. Unknown input
 * gives 0 or null rather than an exception, and convertBrIdToString knows only id 0.
 */
package android.databinding;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.binding.*;

/**
 * Stands for the mapper that the data binding compiler generates. DataBindingUtil 1.3.1 does
 * "new DataBinderMapper()" and calls getDataBinder, getLayoutId and convertBrIdToString;
 * ViewDataBinding reads TARGET_MIN_SDK (19 keeps each binding in its root view's dataBinding tag).
 * Each bound layout's root carries the tag "layout/<name>_0".
 */
class DataBinderMapper {
    /**
     * As a static final int set to a literal, this is a compile-time constant that the compiler
     * copies into every class that reads it, so a new value only reaches those classes when they
     * are compiled again.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * The class has no fields, so every instance answers every lookup the same way and instances
     * can be created freely.
     */
    public DataBinderMapper() {
    }

    /**
     * Creates a fresh binding on every call and caches nothing, so two calls with the same view
     * build two separate binding objects. The view goes to the constructor as it is, with no check
     * that it was inflated from layoutId, so the caller must pass the root of that layout. For
     * example, getDataBinder(component, root, R.layout.fragment_home) returns a new
     * ScratchCardBinding built on root.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids are matched exactly, and these case labels compile only because the R.layout fields
        // are constant ints.
        switch (layoutId) {
            // Only this table fixes the binding class for each layout, and the class name does not
            // follow the layout name, so look up a layout's binding here rather than guessing it
            // from the layout's name.
            case R.layout.acitivity_analysis:
                return new AnalysisSwitchBinding(bindingComponent, view);
            case R.layout.activity_cash_crazy:
                return new RedeemPageBinding(bindingComponent, view);
            case R.layout.activity_cash_crazy_first:
                return new CrazyDialogBinding(bindingComponent, view);
            case R.layout.activity_common_reward:
                return new MoneyCoinBinding(bindingComponent, view);
            case R.layout.activity_crazy_apply:
                return new CrazyApplyBinding(bindingComponent, view);
            // Three recycler-style layouts map to three different classes: activity_daily_coins to
            // RecyclerBinding3 here, and fragment_assist to RecyclerBinding and
            // fragment_withdrawal to RecyclerBinding2 below. The suffixes do not follow the order
            // of the cases.
            case R.layout.activity_daily_coins:
                return new RecyclerBinding3(bindingComponent, view);
            case R.layout.activity_exchange:
                return new ShareCodeBinding(bindingComponent, view);
            case R.layout.activity_exchange_apply:
                return new EmailFormBinding(bindingComponent, view);
            case R.layout.activity_exchange_core:
                return new InviteBinding(bindingComponent, view);
            case R.layout.activity_golden_eggs:
                return new FreeSpinDialogBinding(bindingComponent, view);
            case R.layout.activity_lucky_news:
                return new NewsDialogBinding(bindingComponent, view);
            // For instance, the activity_main layout is bound through WaitingDialogBinding, not
            // through a class named after activity_main.
            case R.layout.activity_main:
                return new WaitingDialogBinding(bindingComponent, view);
            case R.layout.activity_quiz:
                return new ContentWithTitleBinding(bindingComponent, view);
            case R.layout.activity_setting:
                return new SettingsBinding(bindingComponent, view);
            case R.layout.activity_tiger:
                return new GamePlayBinding(bindingComponent, view);
            case R.layout.app_activity_webview:
                return new WebViewBinding(bindingComponent, view);
            case R.layout.cash_crazy_ts_dialog:
                return new WinDialogBinding2(bindingComponent, view);
            case R.layout.common_network_dialog:
                return new TurnDialogBinding(bindingComponent, view);
            // These two similarly named result layouts get two distinct classes,
            // CoinRewardDialogBinding and CoinRewardDialogBinding2. Swapping the two cases would
            // pair each layout's root with the other layout's binding class.
            case R.layout.common_only_coin_multipe_result_dialog:
                return new CoinRewardDialogBinding(bindingComponent, view);
            case R.layout.common_only_coin_result_dialog:
                return new CoinRewardDialogBinding2(bindingComponent, view);
            case R.layout.common_only_money_result_dialog:
                return new RewardDialogBinding3(bindingComponent, view);
            case R.layout.common_update_dialog:
                return new UpdateDialogBinding(bindingComponent, view);
            // crazy_invite_dialog takes ViewPagerBinding2, while daily_reward_missed_dialog
            // further down takes ViewPagerBinding. Each layout has its own class, so the two are
            // not interchangeable.
            case R.layout.crazy_invite_dialog:
                return new ViewPagerBinding2(bindingComponent, view);
            case R.layout.crazy_invite_dialog_send_code:
                return new InviteCodeDialogBinding(bindingComponent, view);
            case R.layout.crazy_invite_dialog_send_code_success:
                return new CrazyInviteSendCodeSuccessBinding(bindingComponent, view);
            case R.layout.crazy_progress_dialog:
                return new CrazyBannerBinding(bindingComponent, view);
            // Each of the seven daily_reward_dialog layouts gets its own class, starting with
            // NoScrollPagerBinding for the plain one, so a variant such as
            // daily_reward_dialog_second_seven never falls back to this case.
            case R.layout.daily_reward_dialog:
                return new NoScrollPagerBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_first:
                return new DailyRewardFirstBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_missed_first:
                return new DailyRewardMissedFirstBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_missed_second:
                return new DailyRewardDialogMissedSecondBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_second:
                return new DailyRewardDialogSecondBinding(bindingComponent, view);
            case R.layout.daily_reward_dialog_second_seven:
                return new DailyRewardDialogSecondSevenBinding(bindingComponent, view);
            case R.layout.daily_reward_item:
                return new DailyRewardItemBinding(bindingComponent, view);
            case R.layout.daily_reward_missed_dialog:
                return new ViewPagerBinding(bindingComponent, view);
            case R.layout.daily_reward_missed_item:
                return new DailyRewardMissedItemBinding(bindingComponent, view);
            case R.layout.daily_reward_seven_item:
                return new DailyRewardSevenItemBinding(bindingComponent, view);
            case R.layout.dialog_cash_crazy_open:
                return new CardOpenBinding(bindingComponent, view);
            case R.layout.dialog_cash_remind:
                return new TopImageDialogBinding(bindingComponent, view);
            // dialog_first_gift is paired with MoneyDialogBinding, and dialog_share_code further
            // down with MoneyDialogBinding2; they are separate classes for separate layouts.
            case R.layout.dialog_first_gift:
                return new MoneyDialogBinding(bindingComponent, view);
            case R.layout.dialog_scratch_guide:
                return new CardContentDialogBinding(bindingComponent, view);
            case R.layout.dialog_knife_fail:
                return new KnifeRevivalDialogBinding(bindingComponent, view);
            case R.layout.dialog_knife_helper:
                return new ContentDialogBinding(bindingComponent, view);
            case R.layout.dialog_knife_result:
                return new GuideDialogBinding(bindingComponent, view);
            case R.layout.dialog_reward_with_ad:
                return new AdCardBinding(bindingComponent, view);
            case R.layout.dialog_rewards_enter:
                return new RedeemDialogBinding(bindingComponent, view);
            case R.layout.dialog_share_code:
                return new MoneyDialogBinding2(bindingComponent, view);
            case R.layout.dialog_verify_error:
                return new ErrorDialogBinding(bindingComponent, view);
            // Fragment layouts go through the same table as activities and dialogs, and the id
            // alone selects the class.
            case R.layout.fragment_assist:
                return new RecyclerBinding(bindingComponent, view);
            case R.layout.fragment_exchange_cash:
                return new ExchangeContainerBinding(bindingComponent, view);
            case R.layout.fragment_exchange_rewards:
                return new FragmentExchangeRewardsBinding(bindingComponent, view);
            case R.layout.fragment_exit_app_ads:
                return new ExitDialogBinding(bindingComponent, view);
            case R.layout.fragment_home:
                return new ScratchCardBinding(bindingComponent, view);
            case R.layout.fragment_knife:
                return new KnifeBinding(bindingComponent, view);
            case R.layout.fragment_leaderboard:
                return new LeaderboardBinding(bindingComponent, view);
            case R.layout.fragment_quiz:
                return new QuizBinding(bindingComponent, view);
            case R.layout.fragment_turntable:
                return new LuckySpinBinding(bindingComponent, view);
            case R.layout.fragment_winning_skills:
                return new DialogContentBinding(bindingComponent, view);
            case R.layout.fragment_withdrawal:
                return new RecyclerBinding2(bindingComponent, view);
            case R.layout.golden_eggs_guide:
                return new GoldenEggsGuideBinding(bindingComponent, view);
            case R.layout.golden_eggs_waiting:
                return new GoldenEggsWaitingBinding(bindingComponent, view);
            case R.layout.header_daily_coins:
                return new DailyCoinsHeaderBinding(bindingComponent, view);
            case R.layout.header_exchange_cash:
                return new HeaderExchangeCashBinding(bindingComponent, view);
            case R.layout.header_exchange_rewards:
                return new HeaderExchangeRewardsBinding(bindingComponent, view);
            case R.layout.holder_golden_eggs:
                return new HolderGoldenEggsBinding(bindingComponent, view);
            case R.layout.holder_loading:
                return new HolderLoadingBinding(bindingComponent, view);
            case R.layout.holder_main_banner_item:
                return new HolderMainBannerItemBinding(bindingComponent, view);
            // The include_ layouts have entries in both tables like every other layout here, so
            // their roots resolve to HolderCashItemBinding, HolderTaskBinding and the rest.
            case R.layout.include_apply_success:
                return new HolderCashItemBinding(bindingComponent, view);
            case R.layout.include_applying:
                return new HolderTaskBinding(bindingComponent, view);
            case R.layout.include_crazy_apply_form:
                return new CashEditBinding(bindingComponent, view);
            case R.layout.include_crazy_apply_review:
                return new HolderTaskFacebookAltBinding(bindingComponent, view);
            case R.layout.include_crazy_apply_success:
                return new HolderTaskFacebookBinding(bindingComponent, view);
            case R.layout.include_crazy_first:
                return new HolderExchangeBinding(bindingComponent, view);
            case R.layout.include_exchange_cash:
                return new RecyclerSheetBinding(bindingComponent, view);
            case R.layout.item_cash:
                return new ItemCashBinding(bindingComponent, view);
            case R.layout.item_crazy:
                return new ItemCrazyBinding(bindingComponent, view);
            case R.layout.item_crazy_first:
                return new ItemCrazyFirstBinding(bindingComponent, view);
            case R.layout.item_crazy_wd:
                return new ItemCrazyWdBinding(bindingComponent, view);
            case R.layout.item_daily_task:
                return new ItemDailyTaskBinding(bindingComponent, view);
            case R.layout.item_exchange_cash:
                return new ItemExchangeCashBinding(bindingComponent, view);
            case R.layout.item_exchange_rewards:
                return new ItemExchangeRewardsBinding(bindingComponent, view);
            case R.layout.item_exchange_rewards_new:
                return new ItemExchangeRewardsNewBinding(bindingComponent, view);
            // The two knife screens differ: knife_game is bound by KnifeGameBinding, while
            // knife_prepare is bound by RewardFreeBinding.
            case R.layout.knife_game:
                return new KnifeGameBinding(bindingComponent, view);
            case R.layout.knife_prepare:
                return new RewardFreeBinding(bindingComponent, view);
            case R.layout.layout_first_money_guide:
                return new WithdrawPaypalBinding(bindingComponent, view);
            case R.layout.layout_money_coin_title:
                return new ProfileRewardsBinding(bindingComponent, view);
            case R.layout.leader_board_loading:
                return new LoadingSvgBinding(bindingComponent, view);
            case R.layout.leader_board_no_net:
                return new NoNetBinding(bindingComponent, view);
            case R.layout.lucky_result_dialog:
                return new RewardDialogBinding2(bindingComponent, view);
            case R.layout.quiz_continue_dialog:
                return new FreeCoinButtonsBinding(bindingComponent, view);
            case R.layout.quiz_count_down_view:
                return new QuizCountdownBinding(bindingComponent, view);
            case R.layout.quiz_item_btn:
                return new QuizItemBtnBinding(bindingComponent, view);
            case R.layout.quiz_item_view:
                return new QuizItemViewBinding(bindingComponent, view);
            case R.layout.quiz_progress:
                return new QuizProgressBinding(bindingComponent, view);
            case R.layout.quiz_result_card:
                return new QuizResultCardBinding(bindingComponent, view);
            case R.layout.quiz_reward_dialog:
                return new TreasureFlipBinding(bindingComponent, view);
            case R.layout.quiz_start_view:
                return new QuizStartBinding(bindingComponent, view);
            case R.layout.quiz_view:
                return new QuizViewBinding(bindingComponent, view);
            // scratch_result_dialog resolves to ResultDialogBinding, so a root tagged
            // "layout/scratch_result_dialog_0" ends up with this class after both lookups.
            case R.layout.scratch_result_dialog:
                return new ResultDialogBinding(bindingComponent, view);
            case R.layout.scratch_skip_dialog:
                return new SkipViewBinding(bindingComponent, view);
            case R.layout.secodary_title:
                return new SecondaryCoinBinding(bindingComponent, view);
            case R.layout.secondary_guide_view:
                return new SecondaryGuideBinding(bindingComponent, view);
            case R.layout.secondary_reward_dialog:
                return new CashRewardBinding(bindingComponent, view);
            case R.layout.secondary_task_activity:
                return new FrameBinding(bindingComponent, view);
            case R.layout.secondary_task_fragment:
                return new GuideTaskBinding(bindingComponent, view);
            case R.layout.secondary_task_view:
                return new SecondaryTaskViewBinding(bindingComponent, view);
            case R.layout.secondary_tips_dialog:
                return new TipsDialogBinding(bindingComponent, view);
            // To add a layout, write one more case here and a matching tag case in getLayoutId;
            // either one alone does not make the layout bindable.
            case R.layout.tiger_result_dialog:
                return new WinDialogBinding(bindingComponent, view);
        }
        // Reached for any id without a case, including the 0 that a failed tag lookup returns. The
        // caller receives null instead of an exception and must check for it.
        return null;
    }

    /**
     * Returns null for every input, so no layout here is bound from several root views at once,
     * and a caller passing an array of roots gets no binding whatever the id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Matches the whole tag exactly and case-sensitively. "layout/quiz_view_0" gives
     * R.layout.quiz_view, while "layout/quiz_view", "layout/quiz_view_1" and "Layout/quiz_view_0"
     * all fall through to 0.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a root view without a tag is
        // answered here with 0 first.
        if (tag == null) {
            return 0;
        }
        // A String switch compares hash codes and then calls equals, so each label must equal the
        // tag character for character, including the "layout/" prefix and the "_0" suffix.
        switch (tag) {
            // Each tag is "layout/", then the resource name exactly as it is spelled, then "_0".
            // This one pairs with the first case of getDataBinder.
            case "layout/acitivity_analysis_0":
                return R.layout.acitivity_analysis;
            case "layout/activity_cash_crazy_0":
                return R.layout.activity_cash_crazy;
            case "layout/activity_cash_crazy_first_0":
                return R.layout.activity_cash_crazy_first;
            case "layout/activity_common_reward_0":
                return R.layout.activity_common_reward;
            case "layout/activity_crazy_apply_0":
                return R.layout.activity_crazy_apply;
            case "layout/activity_daily_coins_0":
                return R.layout.activity_daily_coins;
            case "layout/activity_exchange_0":
                return R.layout.activity_exchange;
            case "layout/activity_exchange_apply_0":
                return R.layout.activity_exchange_apply;
            case "layout/activity_exchange_core_0":
                return R.layout.activity_exchange_core;
            case "layout/activity_golden_eggs_0":
                return R.layout.activity_golden_eggs;
            case "layout/activity_lucky_news_0":
                return R.layout.activity_lucky_news;
            // Traced end to end: the tag "layout/activity_main_0" gives R.layout.activity_main
            // here, and getDataBinder then returns a WaitingDialogBinding for that id.
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_quiz_0":
                return R.layout.activity_quiz;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_tiger_0":
                return R.layout.activity_tiger;
            case "layout/app_activity_webview_0":
                return R.layout.app_activity_webview;
            case "layout/cash_crazy_ts_dialog_0":
                return R.layout.cash_crazy_ts_dialog;
            case "layout/common_network_dialog_0":
                return R.layout.common_network_dialog;
            case "layout/common_only_coin_multipe_result_dialog_0":
                return R.layout.common_only_coin_multipe_result_dialog;
            case "layout/common_only_coin_result_dialog_0":
                return R.layout.common_only_coin_result_dialog;
            case "layout/common_only_money_result_dialog_0":
                return R.layout.common_only_money_result_dialog;
            case "layout/common_update_dialog_0":
                return R.layout.common_update_dialog;
            case "layout/crazy_invite_dialog_0":
                return R.layout.crazy_invite_dialog;
            case "layout/crazy_invite_dialog_send_code_0":
                return R.layout.crazy_invite_dialog_send_code;
            case "layout/crazy_invite_dialog_send_code_success_0":
                return R.layout.crazy_invite_dialog_send_code_success;
            case "layout/crazy_progress_dialog_0":
                return R.layout.crazy_progress_dialog;
            // Tags that share a prefix, such as daily_reward_dialog and daily_reward_dialog_first,
            // never clash, because the whole string is compared and not just its start.
            case "layout/daily_reward_dialog_0":
                return R.layout.daily_reward_dialog;
            case "layout/daily_reward_dialog_first_0":
                return R.layout.daily_reward_dialog_first;
            case "layout/daily_reward_dialog_missed_first_0":
                return R.layout.daily_reward_dialog_missed_first;
            case "layout/daily_reward_dialog_missed_second_0":
                return R.layout.daily_reward_dialog_missed_second;
            case "layout/daily_reward_dialog_second_0":
                return R.layout.daily_reward_dialog_second;
            case "layout/daily_reward_dialog_second_seven_0":
                return R.layout.daily_reward_dialog_second_seven;
            case "layout/daily_reward_item_0":
                return R.layout.daily_reward_item;
            case "layout/daily_reward_missed_dialog_0":
                return R.layout.daily_reward_missed_dialog;
            case "layout/daily_reward_missed_item_0":
                return R.layout.daily_reward_missed_item;
            case "layout/daily_reward_seven_item_0":
                return R.layout.daily_reward_seven_item;
            case "layout/dialog_cash_crazy_open_0":
                return R.layout.dialog_cash_crazy_open;
            case "layout/dialog_cash_remind_0":
                return R.layout.dialog_cash_remind;
            case "layout/dialog_first_gift_0":
                return R.layout.dialog_first_gift;
            case "layout/dialog_scratch_guide_0":
                return R.layout.dialog_scratch_guide;
            case "layout/dialog_knife_fail_0":
                return R.layout.dialog_knife_fail;
            case "layout/dialog_knife_helper_0":
                return R.layout.dialog_knife_helper;
            case "layout/dialog_knife_result_0":
                return R.layout.dialog_knife_result;
            case "layout/dialog_reward_with_ad_0":
                return R.layout.dialog_reward_with_ad;
            case "layout/dialog_rewards_enter_0":
                return R.layout.dialog_rewards_enter;
            case "layout/dialog_share_code_0":
                return R.layout.dialog_share_code;
            case "layout/dialog_verify_error_0":
                return R.layout.dialog_verify_error;
            // Fragment layouts are tagged the same way as activities. "layout/fragment_home_0"
            // gives R.layout.fragment_home, which getDataBinder turns into a ScratchCardBinding.
            case "layout/fragment_assist_0":
                return R.layout.fragment_assist;
            case "layout/fragment_exchange_cash_0":
                return R.layout.fragment_exchange_cash;
            case "layout/fragment_exchange_rewards_0":
                return R.layout.fragment_exchange_rewards;
            case "layout/fragment_exit_app_ads_0":
                return R.layout.fragment_exit_app_ads;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_knife_0":
                return R.layout.fragment_knife;
            case "layout/fragment_leaderboard_0":
                return R.layout.fragment_leaderboard;
            case "layout/fragment_quiz_0":
                return R.layout.fragment_quiz;
            case "layout/fragment_turntable_0":
                return R.layout.fragment_turntable;
            case "layout/fragment_winning_skills_0":
                return R.layout.fragment_winning_skills;
            case "layout/fragment_withdrawal_0":
                return R.layout.fragment_withdrawal;
            case "layout/golden_eggs_guide_0":
                return R.layout.golden_eggs_guide;
            case "layout/golden_eggs_waiting_0":
                return R.layout.golden_eggs_waiting;
            case "layout/header_daily_coins_0":
                return R.layout.header_daily_coins;
            case "layout/header_exchange_cash_0":
                return R.layout.header_exchange_cash;
            case "layout/header_exchange_rewards_0":
                return R.layout.header_exchange_rewards;
            case "layout/holder_golden_eggs_0":
                return R.layout.holder_golden_eggs;
            case "layout/holder_loading_0":
                return R.layout.holder_loading;
            case "layout/holder_main_banner_item_0":
                return R.layout.holder_main_banner_item;
            case "layout/include_apply_success_0":
                return R.layout.include_apply_success;
            case "layout/include_applying_0":
                return R.layout.include_applying;
            case "layout/include_crazy_apply_form_0":
                return R.layout.include_crazy_apply_form;
            case "layout/include_crazy_apply_review_0":
                return R.layout.include_crazy_apply_review;
            case "layout/include_crazy_apply_success_0":
                return R.layout.include_crazy_apply_success;
            case "layout/include_crazy_first_0":
                return R.layout.include_crazy_first;
            case "layout/include_exchange_cash_0":
                return R.layout.include_exchange_cash;
            // A shorter name is no wildcard: "layout/item_crazy_0" matches only item_crazy, and
            // "layout/item_crazy_first_0" and "layout/item_crazy_wd_0" each need their own label
            // below.
            case "layout/item_cash_0":
                return R.layout.item_cash;
            case "layout/item_crazy_0":
                return R.layout.item_crazy;
            case "layout/item_crazy_first_0":
                return R.layout.item_crazy_first;
            case "layout/item_crazy_wd_0":
                return R.layout.item_crazy_wd;
            case "layout/item_daily_task_0":
                return R.layout.item_daily_task;
            case "layout/item_exchange_cash_0":
                return R.layout.item_exchange_cash;
            case "layout/item_exchange_rewards_0":
                return R.layout.item_exchange_rewards;
            case "layout/item_exchange_rewards_new_0":
                return R.layout.item_exchange_rewards_new;
            case "layout/knife_game_0":
                return R.layout.knife_game;
            case "layout/knife_prepare_0":
                return R.layout.knife_prepare;
            case "layout/layout_first_money_guide_0":
                return R.layout.layout_first_money_guide;
            case "layout/layout_money_coin_title_0":
                return R.layout.layout_money_coin_title;
            case "layout/leader_board_loading_0":
                return R.layout.leader_board_loading;
            case "layout/leader_board_no_net_0":
                return R.layout.leader_board_no_net;
            case "layout/lucky_result_dialog_0":
                return R.layout.lucky_result_dialog;
            case "layout/quiz_continue_dialog_0":
                return R.layout.quiz_continue_dialog;
            case "layout/quiz_count_down_view_0":
                return R.layout.quiz_count_down_view;
            case "layout/quiz_item_btn_0":
                return R.layout.quiz_item_btn;
            case "layout/quiz_item_view_0":
                return R.layout.quiz_item_view;
            case "layout/quiz_progress_0":
                return R.layout.quiz_progress;
            case "layout/quiz_result_card_0":
                return R.layout.quiz_result_card;
            case "layout/quiz_reward_dialog_0":
                return R.layout.quiz_reward_dialog;
            case "layout/quiz_start_view_0":
                return R.layout.quiz_start_view;
            case "layout/quiz_view_0":
                return R.layout.quiz_view;
            case "layout/scratch_result_dialog_0":
                return R.layout.scratch_result_dialog;
            case "layout/scratch_skip_dialog_0":
                return R.layout.scratch_skip_dialog;
            // This tag keeps the resource name exactly as spelled, because changing even one
            // letter of the string makes the lookup return 0 for that layout's root.
            case "layout/secodary_title_0":
                return R.layout.secodary_title;
            case "layout/secondary_guide_view_0":
                return R.layout.secondary_guide_view;
            case "layout/secondary_reward_dialog_0":
                return R.layout.secondary_reward_dialog;
            case "layout/secondary_task_activity_0":
                return R.layout.secondary_task_activity;
            case "layout/secondary_task_fragment_0":
                return R.layout.secondary_task_fragment;
            case "layout/secondary_task_view_0":
                return R.layout.secondary_task_view;
            case "layout/secondary_tips_dialog_0":
                return R.layout.secondary_tips_dialog;
            // This is the last entry. A layout added to getDataBinder needs a matching tag here in
            // the same "layout/<name>_0" form, or its root never resolves to an id.
            case "layout/tiger_result_dialog_0":
                return R.layout.tiger_result_dialog;
        }
        // Reached for any unlisted tag. Android never assigns 0 as a resource id, so 0 serves as
        // "no layout", and getDataBinder matches no case for it and returns null.
        return 0;
    }

    /**
     * Only id 0 is known: convertBrIdToString(0) returns "_all", and any other id, such as 3,
     * returns null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
