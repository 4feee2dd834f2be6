/*
 * Implements a scratch-off cover for a card image. It paints a cover bitmap the size of the view,
 * erases it along strokes with a CLEAR-mode paint, and reports how much of the cover has been
 * cleared. Touch input and playRevealAnimation both feed startStroke and continueStroke. Each
 * accepted segment reaches finishStroke, which burns the segment into scratchBitmap and calls
 * checkReveal; checkReveal measures transparent pixels and hands the result back to the
 * RevealListener. buildCover creates scratchBitmap only once the view has a nonzero size, and
 * onDraw draws it.
 */
package clover.golden.redeem.rewards.match.tb.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.NoOpConsumer;
import clover.golden.redeem.rewards.match.tb.utils.DelayUtils;
import clover.golden.redeem.rewards.match.tb.utils.DimenUtils;

public class ScratchImageView extends AppCompatImageView {
    /**
     * 9dp in pixels; setStrokeWidth multiplies it, so the default width of 6 gives a 54dp erase
     * stroke.
     */
    public static final float strokeUnit = DimenUtils.dpToPx(9);
    private Bitmap scratchBitmap;
    private Canvas scratchCanvas;
    private Paint erasePaint;
    private Paint gradientPaint;
    private Paint bitmapPaint;
    private Bitmap cardImage;
    private Path circlePath;
    private Path strokePath;
    private BitmapDrawable coverDrawable;
    /**
     * Last accepted point of the current stroke; continueStroke moves it only after at least 4px
     * of travel on one axis.
     */
    private float lastX;
    private float lastY;
    private int viewWidth;
    private int viewHeight;
    private RevealListener revealListener;
    /**
     * Last measured cleared share; the card counts as revealed only when this equals 1.0F exactly.
     */
    private float revealProgress;
    /**
     * Cleared by playRevealAnimation so user touches are consumed but ignored during the automatic
     * reveal.
     */
    private boolean touchEnabled = true;

    public ScratchImageView(Context context) {
        super(context);
        // Stays hidden until setImage runs on a view that already has a size.
        setVisibility(INVISIBLE);
        init();
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        init();
    }

    public ScratchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(INVISIBLE);
        init();
    }

    public void setStrokeWidth(int width) {
        float strokeWidth = strokeUnit * width;
        erasePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Rebuilds every paint and the cover drawable, so setImage calling it again also resets the
     * stroke width to 6 units.
     */
    private void init() {
        circlePath = new Path();
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setColor(Color.RED);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(6);

        gradientPaint = new Paint();
        strokePath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        // In the constructors cardImage is still null, so the default card resource is used; after
        // setImage the supplied bitmap is used.
        Bitmap mBitmap = cardImage != null ? cardImage : BitmapFactory.decodeResource(getResources(), R.mipmap.img_card_default);
        coverDrawable = new BitmapDrawable(getResources(), mBitmap);
        // CLEAR mode makes drawing with erasePaint punch transparent pixels, so its red color
        // never shows.
        resetEraseMode();
    }

    /**
     * Before layout only the bitmap is stored; onSizeChanged then builds the cover from the
     * drawable made at construction, and the view stays invisible.
     */
    public void setImage(Bitmap bitmap) {
        cardImage = bitmap;
        if (viewWidth != 0 && viewHeight != 0) {
            setVisibility(VISIBLE);
            init();
            buildCover(viewWidth, viewHeight);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (viewWidth != 0 && viewHeight != 0) {
            buildCover(viewWidth, viewHeight);
        }
    }

    /**
     * Allocates a new bitmap each time, so any earlier scratches are discarded. The vertical
     * gradient is filled first and the cover drawable is stretched over the full bounds on top.
     */
    private void buildCover(int width, int height) {
        scratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        Rect r = new Rect(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
        coverDrawable.setBounds(r);
        int startColor = ContextCompat.getColor(getContext(), R.color.scratch_start_gradient);
        int endColor = ContextCompat.getColor(getContext(), R.color.scratch_end_gradient);
        gradientPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.MIRROR));
        scratchCanvas.drawRect(r, gradientPaint);
        coverDrawable.draw(scratchCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path not yet committed by finishStroke is drawn over the bitmap with the erase
        // paint, so the live stroke shows at once.
        canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(strokePath, erasePaint);
    }

    private void startStroke(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Sweeps the eraser through four points in 2000 ms: for a 100x100 view, (20,30) to (80,30) to
     * (40,60) to (60,100). Only aX has an update listener, and it reads aY's current value; both
     * animators share the duration and start together, so the coordinates stay in step. When aX
     * ends, imgView and this view fade out, then both views and progressView are set to GONE.
     */
    public void playRevealAnimation(ImageView imgView, View progressView) {
        touchEnabled = false;
        int vw = getWidth();
        int vh = getHeight();

        int firstX = (int) (0.2F * vw);
        int secondX = (int) (0.8F * vw);
        int thirdX = (int) (0.4F * vw);
        int forthX = (int) (0.6F * vw);

        int firstY = (int) (0.3F * vh);
        int secondY = (int) (0.3F * vh);
        int thirdY = (int) (0.6F * vh);
        int forthY = (int) (1.0F * vh);

        ValueAnimator aX = ValueAnimator.ofFloat(firstX, secondX, thirdX, forthX);
        ValueAnimator aY = ValueAnimator.ofFloat(firstY, secondY, thirdY, forthY);
        aX.setDuration(2000);
        aY.setDuration(2000);
        final float sX = firstX;
        final float sY = firstY;
        startStroke(sX, sY);
        invalidate();
        aX.addUpdateListener(animation -> {
            continueStroke((Float) aX.getAnimatedValue(), (Float) aY.getAnimatedValue());
            invalidate();
        });
        aY.start();
        aX.start();
        aX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imgView.animate().alpha(0.0F).start();
                animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(GONE);
                        imgView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                }).start();
            }
        });
    }

    /**
     * Movement under 4px on both axes is ignored. Otherwise the path curves to the midpoint, with
     * the old point as control. Example: last point (10,10), new point (20,12): dx is 10, so the
     * curve ends at (15,11) and the last point becomes (20,12). Each accepted segment is committed
     * at once.
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 * 1.0F || dy >= 4 * 1.0F) {
            strokePath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
            finishStroke();
        }
        circlePath.reset();
        circlePath.addCircle(lastX, lastY, 30, Path.Direction.CW);
    }

    /**
     * Does nothing until buildCover has made the canvas. Drawing into scratchCanvas clears those
     * pixels for good. Restarting the path at the last point keeps the next segment joined to this
     * one.
     */
    private void finishStroke() {
        if (scratchCanvas == null) {
            return;
        }
        strokePath.lineTo(lastX, lastY);
        scratchCanvas.drawPath(strokePath, erasePaint);
        circlePath.reset();
        strokePath.reset();
        strokePath.moveTo(lastX, lastY);
        checkReveal();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        revealListener = null;
    }

    private void endStrokeEvent() {
        finishStroke();
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture. Actions other than
     * down, move and up, such as cancel, commit nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStrokeEvent();
                invalidate();
                break;
        }
        return true;
    }

    public int getColor() {
        return erasePaint.getColor();
    }

    public Paint getErasePaint() {
        return erasePaint;
    }

    public void resetEraseMode() {
        getErasePaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(RevealListener l) {
        revealListener = l;
    }

    public boolean isRevealed() {
        return revealProgress == 1.0F;
    }

    /**
     * Skipped once revealed or when no listener is set. The bounds are read before the measurement
     * starts. The second isRevealed check drops results that arrive after the reveal. onProgress
     * fires only when the value changes, and onRevealed fires when it reaches exactly 1.0F.
     */
    private void checkReveal() {
        if (!isRevealed() && revealListener != null) {
            int[] iB = getImageBounds();
            int left = iB[0];
            int top = iB[1];
            int w = iB[2] - left;
            int h = iB[3] - top;
            // Measures the cleared share of the cover in the background, then reports it back.
            DelayUtils.executeNow(new NoOpConsumer<String>() {
                @Override
                public void accept(String s) {
                    super.accept(s);
                    // Crops the cover to the image bounds, so padding and empty areas outside the
                    // image do not count toward progress.
                    float progress = com.cooltechworks.utils.BitmapUtils.getTransparentPixelPercent(Bitmap.createBitmap(scratchBitmap, left, top, w, h));
                    DelayUtils.scheduleNow(new NoOpConsumer<String>() {
                        @Override
                        public void accept(String s) {
                            super.accept(s);
                            if (!isRevealed()) {
                                float old = revealProgress;
                                revealProgress = progress;
                                if (old != progress && revealListener != null) {
                                    revealListener.onProgress(ScratchImageView.this, progress);
                                }
                                if (isRevealed() && revealListener != null) {
                                    revealListener.onRevealed(ScratchImageView.this);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns {left, top, right, bottom} of the image area. The intrinsic size falls back to the
     * drawable bounds when it is 0 or less, then is clamped to the content size. CENTER with a
     * 300x200 content area and a 100x50 drawable gives {100,75,200,125}; scale types not listed
     * return the whole padded content area.
     */
    public int[] getImageBounds() {
        int pleft = getPaddingLeft();
        int ptop = getPaddingTop();
        int pright = getPaddingRight();
        int pbottom = getPaddingBottom();
        int width = getWidth() - pleft - pright;
        int height = getHeight() - pbottom - ptop;
        int widthCenter = width / 2;
        int heightCenter = height / 2;
        Drawable drawable = getDrawable();
        Rect bounds = drawable != null ? drawable.getBounds() : new Rect(0, 0, width, height);
        int realW = drawable != null ? drawable.getIntrinsicWidth() : width;
        int realH = drawable != null ? drawable.getIntrinsicHeight() : height;
        realW = realW > 0 ? realW : bounds.right - bounds.left;
        realH = realH > 0 ? realH : bounds.bottom - bounds.top;
        realH = (realH > height) ? height : realH;
        realW = (realW > width) ? width : realW;
        ScaleType type = getScaleType();
        switch (type) {
            case CENTER: {
                int x = widthCenter - (realW / 2);
                int y = heightCenter - (realH / 2);
                pleft = x;
                ptop = y;
                break;
            }
            case FIT_START:
                ptop = heightCenter - (realH / 2);
                break;
            case FIT_END:
                pleft = width - pright - realW;
                ptop = heightCenter - (realH / 2);
                break;
            default:
                realW = width;
                realH = height;
                break;
        }
        return new int[]{
                pleft,
                ptop,
                pleft + realW,
                ptop + realH
        };
    }

    public interface RevealListener {
        void onRevealed(ScratchImageView view);

        void onProgress(ScratchImageView view, float progress);
    }
}
