package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.databinding.g;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

/**
 * Row binding with an icon plus name, content and money text.
 */
public class ItemCrazyBinding extends ViewDataBinding {

    private static final ViewDataBinding.b_2 includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final ImageView imgIcon;
    private final ConstraintLayout rootLayout;
    public final TextView tvContent;
    public final TextView tvMoney;
    public final TextView tvName;
    private long dirtyFlags = -1L;

    public ItemCrazyBinding(f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids mapped below.
        Object[] bindings = a(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.imgIcon = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvMoney = (TextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        a(root);
        markDirty();
    }

    static {
        includedLayouts = null;
        // View ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        // These indices belong to this layout only. tv_money is slot 4 here but slot 2 in
        // CashEditBinding.
        viewIdMap.put(R.id.img_icon, 1);
        viewIdMap.put(R.id.tv_name, 2);
        viewIdMap.put(R.id.tv_content, 3);
        viewIdMap.put(R.id.tv_money, 4);
    }

    /**
     * Sets the single pending bit, then calls e() once the lock is released.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public static ItemCrazyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g.a());
    }

    public static ItemCrazyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, f bindingComponent) {
        // The cast holds only while R.layout.item_crazy is the layout this binding belongs to.
        return (ItemCrazyBinding) g.a(inflater, R.layout.item_crazy, root, attachToRoot, bindingComponent);
    }
}
