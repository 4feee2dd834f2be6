/*
 * Pages a list of TabInfo entries, each supplying a ready fragment and its title.
 */
package clover.golden.redeem.rewards.match.tb.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

	private List<TabInfo> mPageTabs;

	public PageAdapter(FragmentManager fm, List<TabInfo> tabs) {
		super(fm);
		mPageTabs = tabs;
	}

	@Override
	public Fragment getItem(int position) {
		// The list must be non-null here; FragmentPagerAdapter asks only for positions it has not
		// already created.
		return mPageTabs.get(position).fragment;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so getItem and getPageTitle are never asked.
		return mPageTabs == null ? 0 : mPageTabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mPageTabs.get(position).title;
	}
}
