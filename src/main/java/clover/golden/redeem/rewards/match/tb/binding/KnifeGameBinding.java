/*
 * Holds the ten id-mapped views of a game board after one eleven-slot mapping pass. They are the
 * level text, the indicator row, the game and target frames, the target, fruit and knife images,
 * two reward views and a knife list. Nothing is bound to data, so the only state is a dirty flag
 * kept under the object's lock. invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

/**
 * Binding for the knife game board (knife_game), included by fragment_knife.
 */
public class KnifeGameBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView fruitImage;
    public final FrameLayout gameLayout;
    public final LinearLayout indicatorLayout;
    public final ImageView knifeImage;
    public final RecyclerView knifeList;
    public final TextView levelText;
    private long mDirtyFlags;
    public final View rewardGotView;
    public final View rewardIcon;
    private final ConstraintLayout rootLayout;
    public final ImageView targetImage;
    public final FrameLayout targetLayout;

    public KnifeGameBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, so bit 0 alone marks this binding invalid.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eleven slots, with the root at 0 and the ids at 1 to 10; the count must track the static
        // map.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // levelText comes from id tv_level, so the field and id names differ.
        this.levelText = (TextView) bindings[1];
        this.indicatorLayout = (LinearLayout) bindings[2];
        this.gameLayout = (FrameLayout) bindings[3];
        this.targetLayout = (FrameLayout) bindings[4];
        this.targetImage = (ImageView) bindings[5];
        this.fruitImage = (ImageView) bindings[6];
        this.knifeImage = (ImageView) bindings[7];
        // rewardIcon and rewardGotView are typed as plain View, so any view type in the layout
        // fits these casts.
        this.rewardIcon = (View) bindings[8];
        this.rewardGotView = (View) bindings[9];
        // This binding sets no adapter or layout manager on knifeList.
        this.knifeList = (RecyclerView) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // No nested bindings, so the own flag decides alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static KnifeGameBinding inflate(LayoutInflater inflater) {
        // Detached inflation with a null parent, via the three-argument form.
        return inflate(inflater, null, false);
    }

    public static KnifeGameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.knife_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here must match the casts in the constructor; for example, knife_list at 10
        // is read as a RecyclerView.
        sViewsWithIds.put(R.id.tv_level, 1);
        sViewsWithIds.put(R.id.indicator_layout, 2);
        sViewsWithIds.put(R.id.game_layout, 3);
        sViewsWithIds.put(R.id.target_layout, 4);
        sViewsWithIds.put(R.id.target_image, 5);
        sViewsWithIds.put(R.id.fruit_image, 6);
        sViewsWithIds.put(R.id.knife_image, 7);
        sViewsWithIds.put(R.id.reward_icon, 8);
        sViewsWithIds.put(R.id.reward_got_view, 9);
        sViewsWithIds.put(R.id.knife_list, 10);
    }
}
