/*
 * Test screen with four ad buttons. The two load buttons only write a preset status text into
 * their TextViews. The interstitial show button asks AdManager to show its splash ad, and the
 * rewarded show button has no action. A static field keeps the first live instance of the screen.
 */
package clover.golden.redeem.rewards.match.tb.ui.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mopub.manager.AdManager;

public class TestMopubAdsActivity extends AppCompatActivity implements View.OnClickListener{
    private String interstitialLoadText = "开始加载插屏广告";
    private String rewardedLoadText = "开始加载激励视频广告";
    private TextView inLoadText, reLoadText;
    /**
     * Set in onCreate only when empty and cleared in onDestroy only by the same instance, so a
     * second copy of the screen neither overwrites nor clears the first one's reference.
     */
    private static TestMopubAdsActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_mopub_ads);
        if (instance==null){
            instance = this;
        }
        findViewById(R.id.ad_in_load_btn).setOnClickListener(this);
        findViewById(R.id.ad_in_show_btn).setOnClickListener(this);
        findViewById(R.id.ad_re_load_btn).setOnClickListener(this);
        findViewById(R.id.ad_re_show_btn).setOnClickListener(this);
        inLoadText= findViewById(R.id.ad_in_load_tv);
        reLoadText= findViewById(R.id.ad_re_load_tv);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.ad_in_load_btn:
                updateInterstitialStatus();
                break;
            case R.id.ad_in_show_btn:
                showInterstitial();
                break;
            case R.id.ad_re_load_btn:
                updateRewardedStatus();
                break;
            case R.id.ad_re_show_btn:
                break;
        }
    }

    private void updateInterstitialStatus(){
        inLoadText.setText(interstitialLoadText);
    }
    private void showInterstitial(){
        // Skips the call when the activity is finishing or destroyed, so no ad request is made for
        // a screen that is going away.
        if (!isDestroyed()&&!isFinishing()){
            AdManager.getInstance().showSplashAd(null);
        }
    }
    private void updateRewardedStatus(){
        reLoadText.setText(rewardedLoadText);
    }
}
