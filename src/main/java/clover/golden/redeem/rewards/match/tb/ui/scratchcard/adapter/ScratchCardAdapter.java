/*
 * Binds ScratchItem data to fixed-size cards in a grid that shows three per row.
 * onCreateViewHolder sizes each new card once, and convert hands every bind to bindScratchItem.
 * bindScratchItem picks image and text by the item's type code and may start the heart animation
 * on the HeartAnimImageView. The animEnabled flag, set from outside through setAnimEnabled,
 * decides whether target items animate.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.MoneyApplication;
import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.ScratchItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.HeartAnimImageView;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget.ScratchCardPageView;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScratchCardAdapter extends BaseQuickAdapter<ScratchItem, BaseViewHolder> {

    /**
     * Read on every bind, so changing it affects only rows bound afterwards; nothing here rebinds
     * rows already on screen.
     */
    private boolean animEnabled;

    public ScratchCardAdapter(int layoutResId, List<ScratchItem> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View root = viewHolder.getView(R.id.item_root);

        // Three cards share the row; the height follows the card aspect ratio
        int cardWidth = (int) (DimenUtils.getScreenWidth(root.getContext()) * 0.916 / 3);
        int cardHeight = (int) (cardWidth * ScratchCardPageView.cardScale);

        // Sizing happens only when a holder is created, so recycled holders keep this size without
        // recomputing it on each bind.
        root.getLayoutParams().width = cardWidth;
        root.getLayoutParams().height = cardHeight;

        return viewHolder;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScratchItem item) {
        bindScratchItem(helper, item);
    }

    protected void bindScratchItem(BaseViewHolder helper, ScratchItem item) {
        TextView textView = helper.getView(R.id.item_txt);
        HeartAnimImageView imageView = helper.getView(R.id.item_img);

        // Type 1000 resolves the image from the item's string name through ResourceUtils and hides
        // the text, so imgRes and value are ignored for it.
        if (item.getType() == 1000) {
            Glide.with(imageView)
                    .load(ResourceUtils.getStringResId(MoneyApplication.getAppContext(), item.getImg()))
                    .into(imageView);

            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);

            // Type 0 shows the value cut to an int with thousands formatting, type 1 keeps the
            // float for price formatting, and type 3 reads its count from getRaffle(), which must
            // not be null. Any other type shows the truncated value, so 2.7 becomes "2".
            if (item.getType() == 0) {
                textView.setText(MoneyFormatter.formatThousands((int) item.getValue()) + "");
            } else if (item.getType() == 1) {
                textView.setText(MoneyFormatter.formatPrice(item.getValue()) + "");
            } else if (item.getType() == 3) {
                textView.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, item.getRaffle().getCount() + ""));
            } else {
                textView.setText((int) item.getValue() + "");
            }

            // When imgRes is 0, nothing is loaded and any image the view already holds is cleared.
            if (item.getImgRes() > 0) {
                Glide.with(imageView)
                        .load(item.getImgRes())
                        .into(imageView);
            } else {
                Glide.with(imageView).clear(imageView);
            }

        }

        // Runs for every type, including 1000, but only when both the item and the adapter allow
        // it.
        if (item.isTarget() && animEnabled) {
            imageView.playHeartAnim();
        }
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }
}
