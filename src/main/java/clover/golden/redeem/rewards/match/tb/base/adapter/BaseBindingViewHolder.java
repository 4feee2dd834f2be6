/*
 * Adapts a data-binding object to the adapter library's view holder: the binding's root becomes
 * the item view, its context is cached, and subclasses read the current model that setItem stores.
 */
package clover.golden.redeem.rewards.match.tb.base.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseBindingViewHolder<D, V extends ViewDataBinding> extends BaseViewHolder {
    protected V binding;

    protected Context context;

    public BaseBindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = itemView.getContext();
    }

    protected D item;

    public void setItem(D item) {
        this.item = item;
    }
}
