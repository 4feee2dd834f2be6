/*
 * Binds a daily task card whose root is a ScaleContainer, to images for the background, the daily
 * badge and two icons, and to text for the title, content, count, coin and a daily label. Unlike
 * the other bindings, the root is exposed publicly as rootContainer. inflate goes through
 * DataBindingUtil with R.layout.item_daily_task. The constructor maps eleven slots and schedules a
 * pass that only clears dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.effect.ScaleContainer;

public class ItemDailyTaskBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgBg;
    public final ImageView imgDaily;
    public final ImageView imgIcon;
    public final ImageView imgIcon1;
    /**
     * The root view, taken from bindings[0]. It is public here, where the other bindings keep
     * their root private.
     */
    public final ScaleContainer rootContainer;
    public final TextView tvCoin;
    public final TextView tvCount;
    public final AppCompatTextView tvDaily;
    public final TextView tvDailyContent;
    public final TextView tvDailyContentLeft;
    public final TextView tvDailyTitle;
    /**
     * Starts at -1 (every bit set), so the card reports pending bindings before anything runs.
     */
    private long dirtyFlags = -1L;

    public ItemDailyTaskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 11 slots: root at 0 and ten mapped ids. For example, R.id.tv_daily maps to
        // 10, so bindings[10] is cast to AppCompatTextView for tvDaily. The cast throws if that
        // view in the layout is not an AppCompatTextView.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.imgBg = (ImageView) bindings[1];
        this.imgDaily = (ImageView) bindings[2];
        this.imgIcon = (ImageView) bindings[5];
        this.imgIcon1 = (ImageView) bindings[8];
        this.rootContainer = (ScaleContainer) bindings[0];
        // Clears the ScaleContainer's tag after mapping, so the tag reads null.
        this.rootContainer.setTag(null);
        this.tvCoin = (TextView) bindings[9];
        this.tvCount = (TextView) bindings[7];
        this.tvDaily = (AppCompatTextView) bindings[10];
        this.tvDailyContent = (TextView) bindings[6];
        this.tvDailyContentLeft = (TextView) bindings[4];
        this.tvDailyTitle = (TextView) bindings[3];
        // Stores this binding on root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Placed last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_bg, 1);
        viewIdMap.put(R.id.img_daily, 2);
        viewIdMap.put(R.id.tv_daily_title, 3);
        viewIdMap.put(R.id.tv_daily_content_left, 4);
        viewIdMap.put(R.id.img_icon, 5);
        viewIdMap.put(R.id.tv_daily_content, 6);
        viewIdMap.put(R.id.tv_count, 7);
        viewIdMap.put(R.id.img_icon_1, 8);
        viewIdMap.put(R.id.tv_coin, 9);
        viewIdMap.put(R.id.tv_daily, 10);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flag value with 1, the only pending bit this class uses.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The reset is the entire pass, because no expressions are bound.
            this.dirtyFlags = 0L;
        }
    }

    public static ItemDailyTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDailyTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires item_daily_task to resolve to this class. attachToRoot behaves as in
        // LayoutInflater.
        return (ItemDailyTaskBinding) DataBindingUtil.inflate(inflater, R.layout.item_daily_task, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, this always reports that nothing changed.
        return false;
    }
}
