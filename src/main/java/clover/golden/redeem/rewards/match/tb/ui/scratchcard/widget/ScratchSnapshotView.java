/*
 * Renders a static card face from CardData: a background image, a target image, the award icon and
 * value, and the remaining-card count. bind resets two load flags and starts both Glide loads.
 * Each successful load sets its flag and calls checkReady, which posts ReadyListener.onReady only
 * when both images are loaded and the view is attached. getCacheView returns the view's
 * drawing-cache bitmap.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.ScratchCardManager;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.AwardItem;
import clover.golden.redeem.rewards.match.tb.ui.scratchcard.model.CardData;
import clover.golden.redeem.rewards.match.tb.utils.MoneyFormatter;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ScratchSnapshotView extends FrameLayout {
    private ImageView bgView;
    private ImageView imgView;
    private TextView leftCountView;
    private ImageView awardIconView;
    private TextView awardValueView;
    private CardData cardInfo;
    private ReadyListener readyListener;
    /**
     * Readiness needs both load flags and attached to be true together.
     */
    private boolean bgLoaded;
    private boolean imgLoaded;
    private boolean attached;

    public ScratchSnapshotView(Context context) {
        this(context, null);
    }

    public ScratchSnapshotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchSnapshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.scratch_snapshot_view, this);
        bgView = findViewById(R.id.snapshot_bg);
        imgView = findViewById(R.id.snapshot_img);
        awardIconView = findViewById(R.id.snapshot_award_img);
        awardValueView = findViewById(R.id.snapshot_award_value);
        leftCountView = findViewById(R.id.scratch_left_count);
    }

    /**
     * A null card is ignored and the previous card and listener stay in place. Clearing the flags
     * makes readiness wait for this card's own images.
     */
    public void bind(CardData card, ReadyListener listener) {
        if (card != null) {
            cardInfo = card;
            readyListener = listener;
            bgLoaded = false;
            imgLoaded = false;
            render();
        }
    }

    public Bitmap getCacheView() {
        setDrawingCacheEnabled(true);
        return getDrawingCache();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void render() {
        boolean useExtra = ScratchCardManager.getInstance().isUseExtra();
        // Remaining count is 3 minus the card index in extra mode, otherwise 50 minus it; for
        // example, index 10 in normal mode shows 40.
        leftCountView.setText((useExtra ? (3 - cardInfo.getIndex()) : (50 - cardInfo.getIndex())) + "");
        AwardItem award = cardInfo.getAward();
        Glide.with(this)
                .load(ResourceUtils.getStringResId(getContext(), cardInfo.getLargeImg()))
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the error itself; the flag stays
                        // false, so onReady never fires for this bind.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bgLoaded = true;
                        checkReady();
                        return false;
                    }
                })
                .into(bgView);
        Glide.with(this)
                .load(ResourceUtils.getStringResId(getContext(), cardInfo.getTargetImg()))
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imgLoaded = true;
                        checkReady();
                        return false;
                    }
                })
                .into(imgView);
        // Type 0 is shown as a coin amount, truncated to an int before formatting; any other type
        // is shown as a cash price.
        if (award.getType() == 0) {
            awardValueView.setText(MoneyFormatter.formatThousands((int) award.getValue()));
        } else {
            awardValueView.setText(MoneyFormatter.formatPrice(award.getValue()));
        }
        awardIconView.setImageResource(award.getType() == 0 ? R.mipmap.img_personal_reward_coin : R.mipmap.img_personal_reward_cash);
    }

    private void checkReady() {
        if (bgLoaded && imgLoaded && readyListener != null && attached) {
            // Posting defers onReady to the view's message queue, so it runs after the Glide
            // callback returns.
            post(() -> readyListener.onReady());
        }
    }

    public interface ReadyListener {
        void onReady();
    }
}
