/*
 * Exposes typed views of a layout holding a LeaderboardBanner, a LeaderboardUserView, a
 * RecyclerView and two included layouts, leader_board_loading and leader_board_no_net. mapBindings
 * fills a 16-slot array: slot 0 is the root, slots 1 and 2 hold the include bindings, and slots 3
 * to 15 hold plain views. Both include bindings are registered as contained, and this parent
 * forwards invalidateAll, hasPendingBindings and executeBindings to each of them.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.widget.LeaderboardBanner;
import clover.golden.redeem.rewards.match.tb.ui.leaderboard.widget.LeaderboardUserView;

public class LeaderboardBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes;
	private static final SparseIntArray viewIdMap;

	static {
		// The loading and no-network layouts sit under the root at binding slots 1 and 2
		bindingIncludes = new ViewDataBinding.IncludedLayouts(16);
		// IncludedLayouts(16) matches the array size the constructor passes to mapBindings; parent
		// index 0 means both includes sit directly under the root.
		bindingIncludes.setIncludes(0, new String[]{"leader_board_loading", "leader_board_no_net"}, new int[]{1, 2}, new int[]{R.layout.leader_board_loading, R.layout.leader_board_no_net});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.cl_top, 3);
		viewIdMap.put(R.id.container, 4);
		viewIdMap.put(R.id.banner, 5);
		viewIdMap.put(R.id.win_container, 6);
		viewIdMap.put(R.id.win_date, 7);
		viewIdMap.put(R.id.win_title, 8);
		viewIdMap.put(R.id.win_coin, 9);
		viewIdMap.put(R.id.coin_value, 10);
		viewIdMap.put(R.id.win_desc, 11);
		viewIdMap.put(R.id.leaderboard_end_times, 12);
		viewIdMap.put(R.id.place_holder_view, 13);
		// The layout ID is spelled recyler; the field named recycler is read from its slot 14, so
		// a rename on either side must keep the two in step.
		viewIdMap.put(R.id.recyler, 14);
		viewIdMap.put(R.id.user_view, 15);
	}

	public final LeaderboardBanner banner;
	/**
	 * Typed as a plain View, so callers get no ConstraintLayout methods from it.
	 */
	public final View clTop;
	public final TextView coinValue;
	public final ConstraintLayout container;
	public final TextView leaderboardEndTimes;
	/**
	 * Binding of the leader_board_loading include, taken from slot 1; leaderBoardNoNet below comes
	 * from slot 2.
	 */
	public final LoadingSvgBinding leaderBoardLoading;
	public final NoNetBinding leaderBoardNoNet;
	public final View placeHolderView;
	public final RecyclerView recycler;
	public final LeaderboardUserView userView;
	public final ImageView winCoin;
	public final ConstraintLayout winContainer;
	public final TextView winDate;
	public final AppCompatTextView winDesc;
	public final TextView winTitle;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	public LeaderboardBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 2);
		// Size 16 is the root slot, the two include slots and the 13 mapped IDs.
		final Object[] bindings = mapBindings(bindingComponent, view, 16, bindingIncludes, viewIdMap);
		this.banner = (LeaderboardBanner) bindings[5];
		this.clTop = (View) bindings[3];
		this.coinValue = (TextView) bindings[10];
		this.container = (ConstraintLayout) bindings[4];
		this.leaderboardEndTimes = (TextView) bindings[12];
		this.leaderBoardLoading = (LoadingSvgBinding) bindings[1];
		// Registered as contained so its rebind requests go through this parent.
		setContainedBinding(this.leaderBoardLoading);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.leaderBoardNoNet = (NoNetBinding) bindings[2];
		setContainedBinding(this.leaderBoardNoNet);
		this.placeHolderView = (View) bindings[13];
		this.recycler = (RecyclerView) bindings[14];
		this.userView = (LeaderboardUserView) bindings[15];
		this.winCoin = (ImageView) bindings[9];
		this.winContainer = (ConstraintLayout) bindings[6];
		this.winDate = (TextView) bindings[7];
		this.winDesc = (AppCompatTextView) bindings[11];
		this.winTitle = (TextView) bindings[8];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks this binding pending.
			dirtyFlags = 4L;
		}
		// Both includes are marked before requestRebind, so the single scheduled pass finds them
		// pending.
		leaderBoardLoading.invalidateAll();
		leaderBoardNoNet.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// True if either include still has pending work, even when this binding's own flags are
		// zero.
		if (leaderBoardLoading.hasPendingBindings()) {
			return true;
		}
		if (leaderBoardNoNet.hasPendingBindings()) {
			return true;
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
		// Runs both include bindings in this pass, loading first and then no-net.
		executeBindingsOn(leaderBoardLoading);
		executeBindingsOn(leaderBoardNoNet);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
