// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): SVGA is a renderer and is
// not rebuilt here. A play lasts one second a loop and draws nothing; when a finite number of loops
// is over it reports onFinished on the main looper (and clears the image if asked); 0 or fewer
// loops play until paused, as in the library.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private static final long LOOP_MILLIS = 1000L;

    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private boolean animating;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (clearsAfterStop) {
                setImageDrawable(null);
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        mainHandler.removeCallbacks(finishTask);
        animating = true;
        if (loops > 0) {
            mainHandler.postDelayed(finishTask, loops * LOOP_MILLIS);
        }
    }

    public void pauseAnimation() {
        mainHandler.removeCallbacks(finishTask);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }
}
