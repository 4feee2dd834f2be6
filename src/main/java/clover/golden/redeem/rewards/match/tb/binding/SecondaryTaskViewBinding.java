/*
 * Binds a layout with two nested containers, each holding an included layout: a coin title inside
 * contentLayout and a secondary title inside sheetLayout. It also exposes a LuckyMonkeyPanelView,
 * a RecyclerView and seven task labels. Static inflate helpers create the binding through
 * DataBindingUtil from this layout's resource. invalidateAll, hasPendingBindings and
 * executeBindings always work through this object's marks, then moneyTitle, then secondaryTitle,
 * in that order. No variables or observable fields are accepted.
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
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.secondarytask.luckypanel.LuckyMonkeyPanelView;

public class SecondaryTaskViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final View btnBg;
    public final TextView btnTxt;
    public final TextView chanceCount;
    public final TextView chanceTxt;
    public final View drawDownView;
    public final View headBg;
    public final ConstraintLayout contentLayout;
    /**
     * Pending-rebind marks, guarded by synchronized(this). Any nonzero value means a pass is due.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Private, so outside code cannot reach the coin title directly. Only secondaryTitle is
     * public.
     */
    private final ProfileRewardsBinding moneyTitle;
    public final LuckyMonkeyPanelView panelView;
    public final View placeHolderView;
    public final TextView rereadTask1;
    public final TextView rereadTask2;
    public final TextView rereadTask3;
    public final TextView rereadTask4;
    public final TextView rereadTask5;
    public final TextView rereadTask6;
    public final TextView rereadTask7;
    public final TextView rereadTaskTxt;
    public final RecyclerView secondaryRecycler;
    public final SecondaryCoinBinding secondaryTitle;
    public final ConstraintLayout sheetLayout;

    public SecondaryTaskViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 22 slots: the root at 0, the two containers at 1 and 2, the included bindings at 3 and
        // 4, and the id-mapped views at 5 to 21.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnBg = (View) bindings[12];
        this.btnTxt = (TextView) bindings[13];
        this.chanceCount = (TextView) bindings[7];
        this.chanceTxt = (TextView) bindings[6];
        this.drawDownView = (View) bindings[9];
        this.headBg = (View) bindings[5];
        this.contentLayout = (ConstraintLayout) bindings[1];
        // Slot 1 is not in sViewsWithIds, so mapping finds this container by its tag. The tag is
        // cleared afterwards, as it is for the root and sheetLayout.
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyTitle = (ProfileRewardsBinding) bindings[3];
        setContainedBinding(this.moneyTitle);
        this.panelView = (LuckyMonkeyPanelView) bindings[10];
        this.placeHolderView = (View) bindings[8];
        this.rereadTask1 = (TextView) bindings[15];
        this.rereadTask2 = (TextView) bindings[16];
        this.rereadTask3 = (TextView) bindings[17];
        this.rereadTask4 = (TextView) bindings[18];
        this.rereadTask5 = (TextView) bindings[19];
        this.rereadTask6 = (TextView) bindings[20];
        this.rereadTask7 = (TextView) bindings[21];
        this.rereadTaskTxt = (TextView) bindings[14];
        this.secondaryRecycler = (RecyclerView) bindings[11];
        this.secondaryTitle = (SecondaryCoinBinding) bindings[4];
        // Registers the second child so rebind calls reach it alongside moneyTitle.
        setContainedBinding(this.secondaryTitle);
        this.sheetLayout = (ConstraintLayout) bindings[2];
        this.sheetLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.moneyTitle.invalidateAll();
        // Both children are invalidated before the single requestRebind, so one pass refreshes all
        // three bindings.
        this.secondaryTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks own marks, then moneyTitle, then secondaryTitle, and returns true at the first
        // source with pending work.
        if (this.moneyTitle.hasPendingBindings()) {
            return true;
        }
        if (!this.secondaryTitle.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset inside the lock so later invalidations schedule a new pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.moneyTitle);
        // The children run in a fixed order: the coin title first, then the secondary title.
        executeBindingsOn(this.secondaryTitle);
    }

    /**
     * Uses the default binding component that DataBindingUtil holds.
     */
    public static SecondaryTaskViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SecondaryTaskViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.secondary_task_view through DataBindingUtil and casts the binding it
        // returns. The cast holds only if that layout's binding class is this one. When
        // attachToRoot is true, the new view is added to root.
        return (SecondaryTaskViewBinding) DataBindingUtil.inflate(inflater, R.layout.secondary_task_view, root, attachToRoot, bindingComponent);
    }

    // Included layouts and view ids, mapped to their binding indexes
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // setIncludes(1, ...) places the coin title include inside slot 1 (contentLayout) and
        // stores its binding in slot 3. The next line does the same for slot 2, storing the
        // secondary title in slot 4.
        sIncludes.setIncludes(1, new String[]{"layout_money_coin_title"}, new int[]{3}, new int[]{R.layout.layout_money_coin_title});
        sIncludes.setIncludes(2, new String[]{"secodary_title"}, new int[]{4}, new int[]{R.layout.secodary_title});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views start at slot 5, right after the two included bindings.
        sViewsWithIds.put(R.id.head_bg, 5);
        sViewsWithIds.put(R.id.chance_txt, 6);
        sViewsWithIds.put(R.id.chance_count, 7);
        sViewsWithIds.put(R.id.place_holder_view, 8);
        sViewsWithIds.put(R.id.draw_down_view, 9);
        sViewsWithIds.put(R.id.panel_view, 10);
        sViewsWithIds.put(R.id.secondary_recycler, 11);
        sViewsWithIds.put(R.id.btn_bg, 12);
        sViewsWithIds.put(R.id.btn_txt, 13);
        sViewsWithIds.put(R.id.reread_task_txt, 14);
        sViewsWithIds.put(R.id.reread_task_1, 15);
        sViewsWithIds.put(R.id.reread_task_2, 16);
        sViewsWithIds.put(R.id.reread_task_3, 17);
        sViewsWithIds.put(R.id.reread_task_4, 18);
        sViewsWithIds.put(R.id.reread_task_5, 19);
        sViewsWithIds.put(R.id.reread_task_6, 20);
        sViewsWithIds.put(R.id.reread_task_7, 21);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
