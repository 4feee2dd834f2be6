/*
 * Gives typed access to a layout with a custom ScratchCardPageView, an SVGAImageView, several
 * image and text views, and two LinearLayout rows. IDs map to slots 1 to 13 of a 14-slot array
 * filled by mapBindings, and each field is cast from its slot. No data is bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchCardPageView;

import com.opensource.svgaplayer.SVGAImageView;

public class ScratchCardBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final ImageView imgOther;
	public final LinearLayout itemWall;
	/**
	 * An SVGAImageView from the SVGA player library, read from slot 6.
	 */
	public final SVGAImageView ivTask;
	/**
	 * Typed as ImageView, so the cast from slot 4 holds only if the layout declares knife_parent
	 * as an ImageView or a subclass; the same holds for luckyParent and luckyEggsParent.
	 */
	public final ImageView knifeParent;
	public final ImageView luckyEggsParent;
	public final ImageView luckyParent;
	public final LinearLayout otherContainer;
	public final ScratchCardPageView scratchPageView;
	public final TextView tvGift;
	public final TextView tvOther;
	public final TextView tvQuiz;
	public final TextView tvTask;
	public final View viewTitlePlace;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	static {
		// Each slot here must match the index the constructor casts from, for example
		// scratch_page_view at 5 for scratchPageView.
		viewIdMap.put(R.id.view_title_place, 1);
		viewIdMap.put(R.id.lucky_parent, 2);
		viewIdMap.put(R.id.lucky_eggs_parent, 3);
		viewIdMap.put(R.id.knife_parent, 4);
		viewIdMap.put(R.id.scratch_page_view, 5);
		viewIdMap.put(R.id.iv_task, 6);
		viewIdMap.put(R.id.item_wall, 7);
		viewIdMap.put(R.id.tv_task, 8);
		viewIdMap.put(R.id.tv_quiz, 9);
		viewIdMap.put(R.id.tv_gift, 10);
		viewIdMap.put(R.id.other_container, 11);
		viewIdMap.put(R.id.img_other, 12);
		viewIdMap.put(R.id.tv_other, 13);
	}

	public ScratchCardBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// Size 14 is the root slot 0 plus the 13 mapped IDs.
		final Object[] bindings = mapBindings(bindingComponent, view, 14, bindingIncludes, viewIdMap);
		this.imgOther = (ImageView) bindings[12];
		this.itemWall = (LinearLayout) bindings[7];
		this.ivTask = (SVGAImageView) bindings[6];
		this.knifeParent = (ImageView) bindings[4];
		this.luckyEggsParent = (ImageView) bindings[3];
		this.luckyParent = (ImageView) bindings[2];
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.otherContainer = (LinearLayout) bindings[11];
		this.scratchPageView = (ScratchCardPageView) bindings[5];
		this.tvGift = (TextView) bindings[10];
		this.tvOther = (TextView) bindings[13];
		this.tvQuiz = (TextView) bindings[9];
		this.tvTask = (TextView) bindings[8];
		this.viewTitlePlace = (View) bindings[1];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding pending; requestRebind schedules the pass that
			// clears it.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// True only while invalidateAll has run and executeBindings has not yet cleared the flags.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; false for every id tells the caller nothing was applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
