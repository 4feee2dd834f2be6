/*
 * Gives typed access to the views of a layout holding a spin area, a timer row, free and play
 * buttons, a loading indicator and a waiting frame. IDs map to slots 1 to 18 of a 19-slot array
 * filled by mapBindings, and each field is cast from its slot. Here rootLayout is public, so
 * callers can reach the root ConstraintLayout directly. No data is bound, so the dirty flag only
 * records whether a pass is pending.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class LuckySpinBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	/**
	 * Slot order follows the layout IDs below, not the field order; for example tv_free_left is 11
	 * while tv_free is 12.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final FrameLayout animView;
	public final AVLoadingIndicatorView avi;
	public final ConstraintLayout btnFree;
	public final ConstraintLayout btnPlay;
	public final CardView card;
	public final ConstraintLayout clPlay;
	/**
	 * Typed as a plain View, so the cast from slot 8 succeeds whatever view class the layout uses
	 * for img_time; ivSpinOne below is typed the same way.
	 */
	public final View imgTime;
	public final ImageView ivLuckySpin;
	public final View ivSpinOne;
	public final ConstraintLayout timeParent;
	public final TextView tvFree;
	public final TextView tvFreeCount;
	public final TextView tvFreeLeft;
	public final TextView tvPlay;
	public final TextView tvTime;
	public final FrameLayout viewSpin;
	public final View viewTitlePlace;
	public final FrameLayout waitingParent;
	/**
	 * Public, unlike most fields of this kind, so callers can use the root ConstraintLayout
	 * without a cast.
	 */
	public final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	static {
		viewIdMap.put(R.id.view_title_place, 1);
		viewIdMap.put(R.id.iv_lucky_spin, 2);
		viewIdMap.put(R.id.anim_view, 3);
		viewIdMap.put(R.id.view_spin, 4);
		viewIdMap.put(R.id.iv_spin_one, 5);
		viewIdMap.put(R.id.time_parent, 6);
		viewIdMap.put(R.id.tv_time, 7);
		viewIdMap.put(R.id.img_time, 8);
		viewIdMap.put(R.id.btn_free, 9);
		viewIdMap.put(R.id.avi, 10);
		viewIdMap.put(R.id.tv_free_left, 11);
		viewIdMap.put(R.id.tv_free, 12);
		viewIdMap.put(R.id.cl_play, 13);
		viewIdMap.put(R.id.card, 14);
		viewIdMap.put(R.id.btn_play, 15);
		viewIdMap.put(R.id.tv_play, 16);
		viewIdMap.put(R.id.tv_free_count, 17);
		viewIdMap.put(R.id.waiting_parent, 18);
	}

	public LuckySpinBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// Size 19 is the root slot 0 plus the 18 mapped IDs.
		final Object[] bindings = mapBindings(bindingComponent, view, 19, bindingIncludes, viewIdMap);
		this.animView = (FrameLayout) bindings[3];
		this.avi = (AVLoadingIndicatorView) bindings[10];
		this.btnFree = (ConstraintLayout) bindings[9];
		this.btnPlay = (ConstraintLayout) bindings[15];
		this.card = (CardView) bindings[14];
		this.clPlay = (ConstraintLayout) bindings[13];
		this.imgTime = (View) bindings[8];
		this.ivLuckySpin = (ImageView) bindings[2];
		this.ivSpinOne = (View) bindings[5];
		this.timeParent = (ConstraintLayout) bindings[6];
		// The root's tag is cleared before setRootTag attaches this binding to the view.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvFree = (TextView) bindings[12];
		this.tvFreeCount = (TextView) bindings[17];
		this.tvFreeLeft = (TextView) bindings[11];
		this.tvPlay = (TextView) bindings[16];
		this.tvTime = (TextView) bindings[7];
		this.viewSpin = (FrameLayout) bindings[4];
		this.viewTitlePlace = (View) bindings[1];
		this.waitingParent = (FrameLayout) bindings[18];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding pending until executeBindings clears it.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads the flags under the same lock used by the writers.
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Takes and clears the flags in one locked step; no view is changed, since nothing is
		// bound.
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
