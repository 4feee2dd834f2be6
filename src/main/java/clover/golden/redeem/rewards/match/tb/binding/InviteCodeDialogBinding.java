/*
 * Binds the invite-code dialog layout, crazy_invite_dialog_send_code, to typed fields: a close
 * button, a coin row, a content area with title, code input, submit text and error text, and a
 * loading indicator. Callers either construct it on an already inflated root or use the inflate
 * helpers, which go through DataBindingUtil. With no variables declared, invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty flag.
 */
package clover.golden.redeem.rewards.match.tb.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;

import com.wang.avi.AVLoadingIndicatorView;

public class InviteCodeDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsById = new SparseIntArray();
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText codeInput;
    public final ImageView closeButton;
    public final LinearLayout coinLayout;
    private final ConstraintLayout rootLayout;
    public final TextView errorText;
    public final TextView submitText;
    public final TextView titleText;
    private long dirtyFlags = -1;

    public InviteCodeDialogBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Nine slots: index 0 is the root ConstraintLayout and indices 1 to 8 follow the static id
        // table, so et_enter_code, entered as 6, becomes codeInput.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsById);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[8];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.codeInput = (AppCompatEditText) bindings[6];
        this.closeButton = (ImageView) bindings[1];
        this.coinLayout = (LinearLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText = (TextView) bindings[7];
        this.submitText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewsById.put(R.id.img_close, 1);
        viewsById.put(R.id.ll_coin, 2);
        viewsById.put(R.id.content, 3);
        viewsById.put(R.id.tv_title, 4);
        viewsById.put(R.id.tv_submit, 5);
        viewsById.put(R.id.et_enter_code, 6);
        viewsById.put(R.id.tv_enter_error_tips, 7);
        viewsById.put(R.id.avi, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for later instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from construction or any invalidateAll until the next executeBindings
                // clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing under the same lock as invalidateAll means a request arriving
            // during a pass is either cleared by this pass or left pending for the next.
            this.dirtyFlags = 0;
        }
    }
    public static InviteCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default DataBindingComponent held by
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static InviteCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast expects that
        // binding to be this class.
        return (InviteCodeDialogBinding)DataBindingUtil.inflate(inflater, R.layout.crazy_invite_dialog_send_code, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id is reported as not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
