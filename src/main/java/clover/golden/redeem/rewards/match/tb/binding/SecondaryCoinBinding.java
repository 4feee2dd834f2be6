/*
 * Binds a small secondary coin layout: a logo, a name, a coin amount text, a coin container image
 * and a tips image inside a ConstraintLayout root. The constructor resolves the five views with
 * mapBindings and then marks the binding dirty; executeBindings only clears that flag, because
 * nothing is bound from variables.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

public class SecondaryCoinBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView coinContainer;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;
    public final TextView secondaryCoinTxt;
    public final ImageView secondaryLogo;
    public final TextView secondaryName;
    public final ImageView tipsImg;

    static {
        // Ids take slots 1 to 5, with secondary_logo first and tips_img last; slot 0 is the root,
        // so the array length passed below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondary_logo, 1);
        sViewsWithIds.put(R.id.secondary_name, 2);
        sViewsWithIds.put(R.id.secondary_coin_txt, 3);
        sViewsWithIds.put(R.id.coin_container, 4);
        sViewsWithIds.put(R.id.tips_img, 5);
    }

    public SecondaryCoinBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Views are assigned in field-name order, not slot order; coinContainer reads slot 4
        // before secondaryCoinTxt reads slot 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.coinContainer = (ImageView) bindings[4];
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the layout-name tag on the root before setRootTag stores this binding on it.
        this.mRootView.setTag(null);
        this.secondaryCoinTxt = (TextView) bindings[3];
        this.secondaryLogo = (ImageView) bindings[1];
        this.secondaryName = (TextView) bindings[2];
        this.tipsImg = (ImageView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because no variables are declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so field changes never trigger a rebind.
        return false;
    }
}
