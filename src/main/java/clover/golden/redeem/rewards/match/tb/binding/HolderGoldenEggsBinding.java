/*
 * Binds the holder_golden_eggs layout: an SVGAImageView, a value View and TextView, and two
 * Guidelines inside a ConstraintLayout root. The constructor fills a six-slot array through
 * mapBindings, with the root at slot 0 and the five ids at 1 to 5. It then assigns the typed
 * fields, attaches itself to the root and requests a first rebind. The static inflate overloads
 * create it from a LayoutInflater. Because nothing is bound, a rebind only reads and clears
 * dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.opensource.svgaplayer.SVGAImageView;

public class HolderGoldenEggsBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Registration order sets the slots: iv_eggs 1, iv_value 2, tv_value 3, top 4, bottom 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_eggs, 1);
        viewsWithIds.put(R.id.iv_value, 2);
        viewsWithIds.put(R.id.tv_value, 3);
        viewsWithIds.put(R.id.top, 4);
        viewsWithIds.put(R.id.bottom, 5);
    }

    /**
     * Slot 5, the view with id bottom, cast to a Guideline; a view of another type there fails the
     * cast in the constructor.
     */
    public final Guideline bottomGuideline;

    /**
     * Slot 1, cast to the SVGAImageView class from the svgaplayer library.
     */
    public final SVGAImageView eggsImage;

    /**
     * Slot 2, the view with id iv_value, typed only as View, so callers get just View methods
     * without a cast.
     */
    public final View valueImage;
    private final ConstraintLayout rootLayout;

    public final Guideline topGuideline;

    public final TextView valueText;

    /**
     * All bits set until invalidateAll in the constructor sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public HolderGoldenEggsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root plus the five registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        this.bottomGuideline = (Guideline) bindings[5];
        this.eggsImage = (SVGAImageView) bindings[1];
        this.valueImage = (View) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag after mapping; setRootTag attaches the binding itself.
        this.rootLayout.setTag(null);
        this.topGuideline = (Guideline) bindings[4];
        this.valueText = (TextView) bindings[3];
        // Makes the binding retrievable from its root view.
        setRootTag(view);
        // Comes last so no rebind is requested before the fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Issued after leaving the synchronized block.
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            return dirtyFlags != 0;
        }
    }

    // Nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen in one locked step, so an invalidation racing with this is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HolderGoldenEggsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HolderGoldenEggsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates holder_golden_eggs; the cast relies on that layout being bound to this class.
        return (HolderGoldenEggsBinding)DataBindingUtil.inflate(inflater, R.layout.holder_golden_eggs, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared, so there is nothing to react to.
        return false;
    }
}
