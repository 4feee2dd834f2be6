/*
 * Lists the remaining knives as plain image rows and fades each thrown one.
 */
package clover.golden.redeem.rewards.match.tb.ui.dialog;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import clover.golden.redeem.rewards.match.tb.R;

import java.util.List;

/**
 * The column of knives left to throw; a thrown knife is drawn faded.
 */
public class KnifeAdapter extends BaseQuickAdapter<KnifeItem, BaseViewHolder> {

    public KnifeAdapter(List<KnifeItem> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code from one image, so no item layout is inflated.
        ImageView knife = new ImageView(parent.getContext());
        knife.setImageResource(R.mipmap.img_knife_knife);
        return new BaseViewHolder(knife);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnifeItem item) {
        // Both alphas are set because a recycled holder keeps its last value.
        helper.itemView.setAlpha(item.selected ? 0.3f : 1f);
    }
}
