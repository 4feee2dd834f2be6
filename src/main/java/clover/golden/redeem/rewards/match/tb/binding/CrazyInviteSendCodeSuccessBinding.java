/*
 * Holds typed references to the views of a dialog layout with a close image, a content area, money
 * and title texts and a submit text, under a ConstraintLayout root. Besides the constructor, which
 * casts the slots of a 6-slot mapBindings array into fields, it offers inflate overloads that load
 * crazy_invite_dialog_send_code_success and return the binding. There are no data variables, so
 * rebinding only resets dirtyFlags.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

public class CrazyInviteSendCodeSuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its slot number; slot 0 is reserved for the root, so the ids start at 1.
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTitle;

    public CrazyInviteSendCodeSuccessBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus five ids at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[2];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        this.tvMoney = (android.widget.TextView) bindings[3];
        this.tvSubmit = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones initial value, and requestRebind schedules
                // executeBindings, which resets it to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses DataBindingUtil's default component; callers that need a custom one use the
     * four-argument overload.
     */
    @NonNull
    public static CrazyInviteSendCodeSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrazyInviteSendCodeSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot follows the usual inflater rule: when true the view is added to root,
        // otherwise root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<CrazyInviteSendCodeSuccessBinding>inflate(inflater, R.layout.crazy_invite_dialog_send_code_success, root, attachToRoot, bindingComponent);
    }
}
