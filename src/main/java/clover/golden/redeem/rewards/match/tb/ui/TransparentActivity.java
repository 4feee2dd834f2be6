package clover.golden.redeem.rewards.match.tb.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import clover.golden.redeem.rewards.match.tb.ui.cashcrazy.helper.CashCrazyHelper;

/**
 * Invisible step between the current screen and a money page. Type 0 opens the cash-crazy page
 * that fits the stored campaign status.
 */
public class TransparentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("EXTRA_TRANSPARENT_TYPE", -1) == 0) {
            CashCrazyHelper.openCrazyPage(this);
        }
        finish();
    }
}
