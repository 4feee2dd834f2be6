/*
 * Holds direct references to the eight id-tagged views of the knife_prepare layout. mapBindings
 * finds them once, when the layout is inflated through DataBindingUtil. The binding declares no
 * variables and no observed fields, so its dirty-flag cycle only schedules one pass of
 * executeBindings, which clears the flag without touching any view. Callers reach the buttons,
 * texts and loading bar through the public fields.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for the knife game start panel (knife_prepare), included by fragment_knife.
 */
public class RewardFreeBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, which
     * has no id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout countdownLayout;
    public final TextView countdownText;
    public final View helpButton;
    public final AVLoadingIndicatorView loadingBar;
    private long mDirtyFlags;
    public final FrameLayout playButton;
    public final TextView playCountText;
    public final TextView playText;
    private final ConstraintLayout rootLayout;
    public final ImageView videoTagView;

    public RewardFreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll runs, so the binding counts as pending from
        // construction on.
        this.mDirtyFlags = -1;
        // 9 is one slot for the root plus the eight ids in sViewsWithIds; adding an id there needs
        // this count raised too.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.helpButton = (View) bindings[1];
        this.playCountText = (TextView) bindings[2];
        this.countdownLayout = (LinearLayout) bindings[3];
        this.countdownText = (TextView) bindings[4];
        this.playButton = (FrameLayout) bindings[5];
        this.playText = (TextView) bindings[6];
        this.videoTagView = (ImageView) bindings[7];
        this.loadingBar = (AVLoadingIndicatorView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the data-binding tag the layout left on the root view; setRootTag then stores
        // this binding on root so DataBindingUtil.getBinding(root) can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit and asks for a rebind, which later runs executeBindings.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; nothing is bound to the views, so hasPendingBindings turns
            // false after one pass.
            this.mDirtyFlags = 0;
        }
    }

    public static RewardFreeBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static RewardFreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.knife_prepare, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_button, 1);
        sViewsWithIds.put(R.id.play_count_text, 2);
        sViewsWithIds.put(R.id.countdown_layout, 3);
        sViewsWithIds.put(R.id.countdown_text, 4);
        sViewsWithIds.put(R.id.play_button, 5);
        sViewsWithIds.put(R.id.play_text, 6);
        sViewsWithIds.put(R.id.video_tag_view, 7);
        sViewsWithIds.put(R.id.loading_bar, 8);
    }
}
