/*
 * Gives typed access to a layout made of a root ConstraintLayout and one RecyclerView. mapBindings
 * fills a two-slot array with the root in slot 0 and the list in slot 1, and the constructor then
 * calls invalidateAll. The dirty flag is the only state and only tracks whether a pass is pending.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class RecyclerBinding2 extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final RecyclerView recycler;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	static {
		// The single mapped ID takes slot 1, right after the root's slot 0.
		viewIdMap.put(R.id.recycler, 1);
	}

	public RecyclerBinding2(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// Size 2 is the root plus the one mapped ID.
		final Object[] bindings = mapBindings(bindingComponent, view, 2, bindingIncludes, viewIdMap);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recycler = (RecyclerView) bindings[1];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding pending until executeBindings zeroes it.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads the flags under the lock shared with invalidateAll and executeBindings.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
