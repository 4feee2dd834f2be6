/*
 * Sends analytics events for the slots game screen through StatisticalManager, using the
 * application context. Each method sends only for game id 2 and does nothing for other ids. The
 * exit event is also gated on a stored preference, and the day-click event on the stored install
 * time.
 */
package clover.golden.redeem.rewards.match.tb.base.common.helper;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.statistical.StatisticalManager;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;

public class SlotsStatistics {
    /**
     * 页面显示打点
     */
    public static void onPageShow(int gameId){
        // Only game id 2 maps to an event name, and every other id falls through to a no-op; each
        // method here follows this pattern.
        switch (gameId){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_page_show");
                break;
            default:
                break;
        }

    }


    /**
     * 按钮点击
     */
    public static void onButtonClick(int gameId){
        switch (gameId){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_page_button_click");
                break;
            default:
                break;
        }
    }

    /**
     * 领钱按钮点击
     */
    public static void onFreeButtonClick(int gameId){
        switch (gameId){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_page_freebutton_click");
                break;
            default:
                break;
        }
    }

    /**
     * 看视频领钱成功
     */
    public static void onFreeVideoSuccess(int gameId){
        switch (gameId){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_page_freebutton_videosuccess");
                break;
            default:
                break;
        }
    }

    /**
     * 退出游戏计数
     */
    public static void onExitClick(int gameId){
        // Checked before the game id, so once isStartCounted() is true no id sends the exit event.
        if(AppPreferences.isStartCounted())
            return;
        switch (gameId){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_exit_click");
                break;
            default:
                break;
        }
    }

    /**
     * 首日的在游戏中的点击次数
     */
    public static void onDayClick(int gameId){
        // Compares the stored install time with now through DateUtils.isSameDay, so the event goes
        // out only while that check holds; otherwise every call returns early.
        if(!DateUtils.isSameDay(AppPreferences.getInstallTime(), System.currentTimeMillis()))// 不是首日
            return;
        switch (gameId){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_day_click");
                break;
            default:
                break;
        }
    }
}
