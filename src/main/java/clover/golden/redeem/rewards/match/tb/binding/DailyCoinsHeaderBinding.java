/*
 * Holds typed references to the views of the header_daily_coins layout so callers can reach them
 * without looking up IDs. The static viewIdMap gives each layout ID a slot number. The constructor
 * passes that map to mapBindings, which walks the inflated views and fills a 37-slot array, and
 * each public field is cast from its slot. No variables or observed fields are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags. The
 * two static inflate methods create an instance by inflating the layout through DataBindingUtil.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class DailyCoinsHeaderBinding extends ViewDataBinding {
	/**
	 * Null means the layout has no included layouts, so mapBindings collects only plain views.
	 */
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	/**
	 * Maps each layout view ID to a slot index from 1 to 36 in the array that mapBindings fills;
	 * slot 0 is kept for the root. For example R.id.avi_watch maps to 7, so aviWatch is read from
	 * bindings[7].
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final AVLoadingIndicatorView aviWatch;
	public final ConstraintLayout clDaily;
	public final ConstraintLayout clNews;
	public final ConstraintLayout clPollfish;
	public final ConstraintLayout clWatch;
	public final ConstraintLayout contentShareCode;
	public final TextView dailyTask;
	public final ImageView imgBg;
	public final ImageView imgCodeDaily;
	public final ImageView imgDaily;
	public final ImageView imgNews;
	public final ImageView imgPollfish;
	public final ImageView imgWatch;
	public final ImageView ivInviteCoin;
	public final ImageView ivPollfishCoin;
	public final View line;
	public final View line2;
	public final TextView tvCoinTasks;
	public final AppCompatTextView tvDaily;
	public final TextView tvDailyBottom;
	public final TextView tvDailyContent;
	public final AppCompatTextView tvDailyShareCode;
	public final TextView tvDailyTasks;
	public final TextView tvDailyTitle;
	public final TextView tvDailyTop;
	public final TextView tvInviteCoin;
	public final AppCompatTextView tvNews;
	public final TextView tvNewsBottom;
	public final TextView tvNewsTop;
	public final AppCompatTextView tvPollfish;
	public final TextView tvPollfishBottom;
	public final TextView tvPollfishCoin;
	public final TextView tvPollfishTop;
	public final AppCompatTextView tvWatch;
	public final TextView tvWatchBottom;
	public final TextView tvWatchTop;
	private final ConstraintLayout rootLayout;
	/**
	 * Starts with all 64 bits set; any nonzero value means a binding pass is pending.
	 */
	private long dirtyFlags = -1L;

	static {
		// Each slot number here must match the index the constructor casts from; if a slot and its
		// cast disagree on the view type, construction throws a ClassCastException.
		viewIdMap.put(R.id.tv_coin_tasks, 1);
		viewIdMap.put(R.id.cl_watch, 2);
		viewIdMap.put(R.id.img_watch, 3);
		viewIdMap.put(R.id.tv_watch_top, 4);
		viewIdMap.put(R.id.tv_watch_bottom, 5);
		viewIdMap.put(R.id.tv_watch, 6);
		viewIdMap.put(R.id.avi_watch, 7);
		viewIdMap.put(R.id.cl_daily, 8);
		viewIdMap.put(R.id.img_daily, 9);
		viewIdMap.put(R.id.tv_daily_top, 10);
		viewIdMap.put(R.id.tv_daily_bottom, 11);
		viewIdMap.put(R.id.tv_daily, 12);
		viewIdMap.put(R.id.cl_pollfish, 13);
		viewIdMap.put(R.id.img_pollfish, 14);
		viewIdMap.put(R.id.tv_pollfish_top, 15);
		viewIdMap.put(R.id.tv_pollfish_bottom, 16);
		viewIdMap.put(R.id.iv_pollfish_coin, 17);
		viewIdMap.put(R.id.tv_pollfish_coin, 18);
		viewIdMap.put(R.id.tv_pollfish, 19);
		viewIdMap.put(R.id.cl_news, 20);
		viewIdMap.put(R.id.img_news, 21);
		viewIdMap.put(R.id.tv_news_top, 22);
		viewIdMap.put(R.id.tv_news_bottom, 23);
		viewIdMap.put(R.id.tv_news, 24);
		viewIdMap.put(R.id.line, 25);
		viewIdMap.put(R.id.tv_daily_tasks, 26);
		viewIdMap.put(R.id.content_share_code, 27);
		viewIdMap.put(R.id.img_bg, 28);
		viewIdMap.put(R.id.img_code_daily, 29);
		viewIdMap.put(R.id.tv_daily_title, 30);
		viewIdMap.put(R.id.tv_daily_content, 31);
		viewIdMap.put(R.id.iv_invite_coin, 32);
		viewIdMap.put(R.id.tv_invite_coin, 33);
		viewIdMap.put(R.id.tv_daily_share_code, 34);
		viewIdMap.put(R.id.line2, 35);
		viewIdMap.put(R.id.daily_task, 36);
	}

	public DailyCoinsHeaderBinding(DataBindingComponent bindingComponent, View view) {
		// Zero is the local field count, since this binding observes no fields.
		super(bindingComponent, view, 0);
		// The size 37 is the root slot 0 plus the 36 mapped IDs; an ID that mapBindings does not
		// find leaves its slot, and so its field, null.
		final Object[] bindings = mapBindings(bindingComponent, view, 37, bindingIncludes, viewIdMap);
		this.aviWatch = (AVLoadingIndicatorView) bindings[7];
		this.clDaily = (ConstraintLayout) bindings[8];
		this.clNews = (ConstraintLayout) bindings[20];
		this.clPollfish = (ConstraintLayout) bindings[13];
		this.clWatch = (ConstraintLayout) bindings[2];
		this.contentShareCode = (ConstraintLayout) bindings[27];
		this.dailyTask = (TextView) bindings[36];
		this.imgBg = (ImageView) bindings[28];
		this.imgCodeDaily = (ImageView) bindings[29];
		this.imgDaily = (ImageView) bindings[9];
		this.imgNews = (ImageView) bindings[21];
		this.imgPollfish = (ImageView) bindings[14];
		this.imgWatch = (ImageView) bindings[3];
		this.ivInviteCoin = (ImageView) bindings[32];
		this.ivPollfishCoin = (ImageView) bindings[17];
		this.line = (View) bindings[25];
		this.line2 = (View) bindings[35];
		// The root comes from slot 0 and its tag is cleared before setRootTag attaches this
		// binding to the view, where DataBindingUtil.getBinding can find it.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvCoinTasks = (TextView) bindings[1];
		this.tvDaily = (AppCompatTextView) bindings[12];
		this.tvDailyBottom = (TextView) bindings[11];
		this.tvDailyContent = (TextView) bindings[31];
		this.tvDailyShareCode = (AppCompatTextView) bindings[34];
		this.tvDailyTasks = (TextView) bindings[26];
		this.tvDailyTitle = (TextView) bindings[30];
		this.tvDailyTop = (TextView) bindings[10];
		this.tvInviteCoin = (TextView) bindings[33];
		this.tvNews = (AppCompatTextView) bindings[24];
		this.tvNewsBottom = (TextView) bindings[23];
		this.tvNewsTop = (TextView) bindings[22];
		this.tvPollfish = (AppCompatTextView) bindings[19];
		this.tvPollfishBottom = (TextView) bindings[16];
		this.tvPollfishCoin = (TextView) bindings[18];
		this.tvPollfishTop = (TextView) bindings[15];
		this.tvWatch = (AppCompatTextView) bindings[6];
		this.tvWatchBottom = (TextView) bindings[5];
		this.tvWatchTop = (TextView) bindings[4];
		setRootTag(view);
		// Runs last so every field is assigned before a binding pass can be scheduled.
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value is enough for hasPendingBindings() to report pending. The constructor relies on
			// this call to move the flags from all bits set to 1.
			dirtyFlags = 1L;
		}
		// Asks the base class to schedule executeBindings for a later pass instead of running it
		// here.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
	}

	/**
	 * This overload only forwards to the four-argument version, passing DataBindingUtil.getDefaultComponent() as the
	 * binding component.
	 */
	public static DailyCoinsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * DataBindingUtil inflates R.layout.header_daily_coins and builds its binding; the cast
	 * succeeds only if that layout's binding class is this one. root and attachToRoot behave as
	 * they do for LayoutInflater.inflate.
	 */
	public static DailyCoinsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (DailyCoinsHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.header_daily_coins, root, attachToRoot, bindingComponent);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; returning false for every id tells the caller the variable was not
        // applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
