package clover.golden.redeem.rewards.match.tb.base;

import android.support.v4.app.Fragment;

/**
 * Holds the title and fragment for one PageAdapter page; both fields are public and mutable.
 */
public class TabInfo {
	public String title;
	public Fragment fragment;
}
