/*
 * Gives typed access to a layout with three button containers, two image views and a progress
 * frame. IDs map to slots 1 to 6 of a seven-slot array built by mapBindings, and each field is
 * cast from its slot. Nothing is bound to data, so the dirty flag only shows whether invalidateAll
 * has scheduled a pass that executeBindings then clears.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;

public class LoginBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	public final ConstraintLayout btnFacebook;
	public final ConstraintLayout btnGoogle;
	public final ConstraintLayout btnGuest;
	public final ImageView imgFacebook;
	public final ImageView imgGoogle;
	public final FrameLayout progress;
	private final ConstraintLayout rootLayout;
	/**
	 * All bits start set. The constructor's invalidateAll narrows this to 1, which still counts as
	 * pending for hasPendingBindings().
	 */
	private long dirtyFlags = -1L;

	static {
		// The first two button IDs are each followed by their image ID, so btnGuest lands on slot
		// 5 and progress on slot 6.
		viewIdMap.put(R.id.btn_facebook, 1);
		viewIdMap.put(R.id.img_facebook, 2);
		viewIdMap.put(R.id.btn_google, 3);
		viewIdMap.put(R.id.img_google, 4);
		viewIdMap.put(R.id.btn_guest, 5);
		viewIdMap.put(R.id.progress, 6);
	}

	public LoginBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// Size 7 is the root slot 0 plus the six mapped IDs.
		final Object[] bindings = mapBindings(bindingComponent, view, 7, bindingIncludes, viewIdMap);
		this.btnFacebook = (ConstraintLayout) bindings[1];
		this.btnGoogle = (ConstraintLayout) bindings[3];
		this.btnGuest = (ConstraintLayout) bindings[5];
		this.imgFacebook = (ImageView) bindings[2];
		this.imgGoogle = (ImageView) bindings[4];
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progress = (FrameLayout) bindings[6];
		setRootTag(view);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Repeated calls before the pass runs just set 1 again, so one pending pass covers
			// them all.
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
			// Clearing under the lock means a later invalidateAll makes hasPendingBindings() report pending again.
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
