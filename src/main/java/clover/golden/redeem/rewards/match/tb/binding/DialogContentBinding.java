/*
 * Gives typed access to the root and two text views of a small layout. The constructor fills a
 * three-slot array through mapBindings and casts each field from its slot, then calls
 * invalidateAll. With no variables, the dirty flag is only set by invalidateAll and cleared by
 * executeBindings.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class DialogContentBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final TextView tvContent;
	public final TextView tvContent1;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	static {
		// Slots follow the map, not the field order: tvContent1 is slot 1 and tvContent is slot 2,
		// and the constructor reads them that way.
		viewIdMap.put(R.id.tv_content_1, 1);
		viewIdMap.put(R.id.tv_content, 2);
	}

	public DialogContentBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// Size 3 is the root slot 0 plus the two mapped IDs.
		final Object[] bindings = mapBindings(bindingComponent, view, 3, bindingIncludes, viewIdMap);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvContent = (TextView) bindings[2];
		this.tvContent1 = (TextView) bindings[1];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding pending; requestRebind below then schedules the
			// pass that clears it.
			dirtyFlags = 1L;
		}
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
			// After this, hasPendingBindings() stays false until invalidateAll sets the flags again.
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
