/*
 * Feeds a ViewPager an endlessly repeating run of banner pages built from ButtonStyle entries.
 * instantiateItem folds any pager position onto the list with a modulo. It takes a queued
 * BannerViewHolder or inflates a new one, tags the page view with that holder and returns the view
 * as the page key. destroyItem reads the tag back to release the holder and queue it for reuse. A
 * zero-width entry gets a MainPresenter holder instead, which is kept for getmBannerItemHolder and
 * never queued. Touches on any page post timer stop and start strings on the default EventBus and
 * toggle the flag that isScrollEnable returns.
 */
package clover.golden.redeem.rewards.match.tb.ui.main;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.redeem.rewards.match.tb.binding.HolderMainBannerItemBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class BannerPageAdapter extends PagerAdapter implements View.OnTouchListener {

    private List<ButtonStyle> mBannerTypes;
    /**
     * Released holders waiting to be rebound; MainPresenter holders never enter it.
     */
    private Queue<BannerViewHolder> mReusableViews;
    /**
     * The last MainPresenter created, replaced each time a zero-width entry is instantiated.
     */
    private BannerViewHolder mBannerItemHolder;
    private boolean mScrollEnable = true;

    public BannerPageAdapter(List<ButtonStyle> bannerList) {
        this.mBannerTypes = bannerList;
        mReusableViews = new ArrayDeque<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerViewHolder bannerViewHolder = null;
        bannerViewHolder = mReusableViews.poll();
        int size = mBannerTypes.size();
        // The list must not be empty, because a zero size makes the modulo throw. Example: with 3
        // entries, position 7 gives index 1.
        int index = position % size;
        ButtonStyle bannerType = mBannerTypes.get(index);
        // A zero-width entry always gets a freshly inflated MainPresenter, whatever the queue
        // held.
        if (bannerType.getWidth() == 0) {
            bannerViewHolder = new MainPresenter(HolderMainBannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
            mBannerItemHolder = bannerViewHolder;
        }
        if (bannerViewHolder == null)
            bannerViewHolder = new BannerViewHolder(HolderMainBannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        // The tag is how destroyItem finds the holder again from the page view.
        bannerViewHolder.itemView.setTag(bannerViewHolder);
        bannerViewHolder.itemView.setOnTouchListener(this);
        bannerViewHolder.setItem(bannerType);
        container.addView(bannerViewHolder.itemView);
        return bannerViewHolder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View courseItemView = (View) object;
            container.removeView(courseItemView);
            BannerViewHolder viewHolder = (BannerViewHolder) courseItemView.getTag();
            viewHolder.release();
            if (viewHolder instanceof MainPresenter)
                return;
            mReusableViews.add(viewHolder);
        }
    }

    @Override
    public int getCount() {
        // Effectively unbounded; instantiateItem folds every position back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
        }
        // Returns false so the touch is not consumed and the page and pager still receive it.
        return false;
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public BannerViewHolder getmBannerItemHolder() {
        return mBannerItemHolder;
    }
}
