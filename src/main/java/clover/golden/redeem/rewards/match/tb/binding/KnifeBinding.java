/*
 * Binds a layout whose root holds two included layouts, knife_game and knife_prepare, plus one
 * plain view. mapBindings builds the child bindings for the includes in slots 1 and 2, and the
 * constructor registers both as contained bindings. Each parent step then cascades into the
 * children: invalidateAll marks both, hasPendingBindings checks both, and executeBindings runs
 * both.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class KnifeBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes;
	private static final SparseIntArray viewIdMap;

	static {
		// The two included layouts sit under the root at binding slots 1 and 2
		bindingIncludes = new ViewDataBinding.IncludedLayouts(4);
		// The array size 4 covers the root, both includes and view_title_place at slot 3; the
		// first argument 0 names the root slot as the parent that holds the includes.
		bindingIncludes.setIncludes(0, new String[]{"knife_game", "knife_prepare"}, new int[]{1, 2}, new int[]{clover.golden.redeem.rewards.match.tb.R.layout.knife_game, clover.golden.redeem.rewards.match.tb.R.layout.knife_prepare});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.view_title_place, 3);
	}

	public final KnifeGameBinding knifeGame;
	/**
	 * The knife_prepare include is typed as RewardFreeBinding, and the cast in the constructor
	 * relies on that layout producing this binding class.
	 */
	public final RewardFreeBinding knifePrepare;
	public final View viewTitlePlace;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	public KnifeBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 2);
		// Size 4 matches the IncludedLayouts size set in the static block.
		final Object[] bindings = mapBindings(bindingComponent, view, 4, bindingIncludes, viewIdMap);
		this.knifeGame = (KnifeGameBinding) bindings[1];
		// Registering the child as contained makes the child's own rebind requests go through this
		// parent instead of being scheduled separately.
		setContainedBinding(this.knifeGame);
		this.knifePrepare = (RewardFreeBinding) bindings[2];
		setContainedBinding(this.knifePrepare);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.viewTitlePlace = (View) bindings[3];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// hasPendingBindings() only tests for nonzero, so any set bit marks this binding as pending. The
			// children are invalidated too, so their pending state also shows through hasPendingBindings().
			dirtyFlags = 4L;
		}
		// Both children are marked before requestRebind, so the one scheduled pass finds them
		// pending and runs them.
		knifeGame.invalidateAll();
		knifePrepare.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Reports pending when either child has work, even if this binding's own flags are zero.
		if (knifeGame.hasPendingBindings()) {
			return true;
		}
		if (knifePrepare.hasPendingBindings()) {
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
		// Runs each child's pending bindings inside this pass, knifeGame before knifePrepare.
		executeBindingsOn(knifeGame);
		executeBindingsOn(knifePrepare);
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
