/*
 * Wraps a loading overlay whose root frame holds one SVGA animation view, mapped through a
 * two-slot pass. No data is bound. The dirty flag under the object's lock is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import clover.golden.redeem.rewards.match.tb.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the loading overlay (leader_board_loading) included by the exchange and leaderboard pages.
 */
public class LoadingSvgBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout loadingLayout;
    public final SVGAImageView loadingView;
    private long mDirtyFlags;

    public LoadingSvgBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields, so the invalidate flag is 1.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the root FrameLayout at 0 and loading_view at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast requires the view with id loading_view to be an SVGAImageView.
        this.loadingView = (SVGAImageView) bindings[1];
        // The root is kept as the public loadingLayout field, and its tag is cleared after
        // mapping.
        this.loadingLayout = (FrameLayout) bindings[0];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // No children, so only the own flag can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // All variable ids are refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static LoadingSvgBinding inflate(LayoutInflater inflater) {
        // No parent and no attach; uses the default binding component through the three-argument
        // form.
        return inflate(inflater, null, false);
    }

    public static LoadingSvgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.leader_board_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
    }
}
