/*
 * Draws a lucky-game board in fake perspective: a shaded board with a belt band, the items from a
 * LuckyRoller state, and a two-handed grabbing arm. setBannerHeight must run once the view has a
 * non-zero size; it builds the projector, two cached layer bitmaps, the arm and the size-dependent
 * shaders, and onDraw draws nothing until then. Each frame blits the cached layers, projects and
 * draws every visible item, places the arm from the animator's phases, and draws the item being
 * caught last so it sits over the arm. The projector and the scene share the scratch arrays
 * srcPoint, dstPoint and dstRect, so every projection overwrites the previous result.
 */
package clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.Item;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.Layout;
import clover.golden.redeem.rewards.match.tb.ui.luckygame.lucky.LuckyRoller;

public class GameScene extends View {

	private static final String TAG = "GameScene";

	/**
	 * Offscreen cache for one board column of content; column 0 holds the board and column 1 the
	 * highlight overlay. If the bitmap cannot be allocated, alive turns false, bitmap stays null
	 * and the layer is never cached, so drawLayers draws its content straight onto the view canvas
	 * every frame.
	 */
	private static class Layer {
		boolean alive = true;
		boolean drawn = false;
		Bitmap bitmap;
		int column;

		Layer(int w, int h, int column) {
			try {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				alive = false;
			}
			this.column = column;
		}
	}

	/**
	 * Maps flat board coordinates onto a trapezoid that narrows toward the top; top is the banner
	 * height, and height is the board area below it.
	 */
	private class ShapeRenderer {

		private int top, width, height;
		private Path path = new Path();
		private Matrix matrix = new Matrix();

		ShapeRenderer(int top, int width, int height) {
			super();
			this.top = top;
			this.width = width;
			this.height = height;
		}

		void drawRect(Canvas canvas, RectF rect, Paint paint) {
			drawTexturedRect(canvas, rect, paint, null);
		}

		/**
		 * Projects the corners in the order top-left, bottom-left, bottom-right, top-right and
		 * closes the path, so a rectangle becomes a trapezoid. A BitmapShader texture is placed at
		 * the projected top-left and scaled to the projected bottom width and full height, so it
		 * is not skewed with the trapezoid.
		 */
		void drawTexturedRect(Canvas canvas, RectF rect, Paint paint, Bitmap texture) {
			path.reset();
			srcPoint[0] = rect.left;
			srcPoint[1] = rect.top;
			projectPoint(srcPoint, dstPoint);
			path.moveTo(dstPoint[0], dstPoint[1]);
			final float topY = dstPoint[1];
			srcPoint[0] = rect.left;
			srcPoint[1] = rect.bottom;
			projectPoint(srcPoint, dstPoint);
			path.lineTo(dstPoint[0], dstPoint[1]);
			final float leftX = dstPoint[0], bottomY = dstPoint[1];
			srcPoint[0] = rect.right;
			srcPoint[1] = rect.bottom;
			projectPoint(srcPoint, dstPoint);
			path.lineTo(dstPoint[0], dstPoint[1]);
			final float rightX = dstPoint[0];
			srcPoint[0] = rect.right;
			srcPoint[1] = rect.top;
			projectPoint(srcPoint, dstPoint);
			path.lineTo(dstPoint[0], dstPoint[1]);
			path.close();
			if (texture != null && paint.getShader() instanceof BitmapShader) {
				final BitmapShader shader = (BitmapShader) paint.getShader();
				matrix.setTranslate(leftX, topY);
				final float scaleX = (rightX - leftX) / (float) texture.getWidth();
				final float scaleY = (bottomY - topY) / (float) texture.getHeight();
				matrix.preScale(scaleX, scaleY);
				shader.setLocalMatrix(matrix);
			}
			canvas.drawPath(path, paint);
		}

		/**
		 * Only the two end points are projected; the stroke width is not scaled with depth.
		 */
		void drawLine(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
			srcPoint[0] = x0;
			srcPoint[1] = y0;
			projectPoint(srcPoint, dstPoint);
			x0 = dstPoint[0];
			y0 = dstPoint[1];
			srcPoint[0] = x1;
			srcPoint[1] = y1;
			projectPoint(srcPoint, dstPoint);
			canvas.drawLine(x0, y0, dstPoint[0], dstPoint[1], paint);
		}

		void drawSprite(Canvas canvas, Bitmap bitmap, RectF rect, Paint paint) {
			drawSpriteOffset(canvas, bitmap, rect, 0, paint);
		}

		/**
		 * Projects only the centre and scales both half-extents by the scale at that depth, so the
		 * sprite shrinks but keeps its aspect. The offset is added to y after projection, in
		 * screen pixels.
		 */
		void drawSpriteOffset(Canvas canvas, Bitmap bitmap, RectF rect, float offset, Paint paint) {
			srcPoint[0] = (rect.left + rect.right) / 2f;
			srcPoint[1] = (rect.top + rect.bottom) / 2f;
			final float offsetX = srcPoint[0] - rect.left;
			final float offsetY = srcPoint[1] - rect.top;
			float scale = projectPoint(srcPoint, dstPoint);
			float centerX = dstPoint[0];
			float centerY = dstPoint[1] + offset;
			dstRect.set(centerX - offsetX * scale, centerY - offsetY * scale, centerX + offsetX * scale,
					centerY + offsetY * scale);
			canvas.drawBitmap(bitmap, null, dstRect, paint);
		}

		/**
		 * y is first normalised by top + height, and the quadratic maps 0 to 0 and 1 to about 1,
		 * so x scales from 0.426 at the top to 1.095 at the bottom around the horizontal centre.
		 * Example: width 1000, top 200, height 800, y 500 gives t 0.5, py 0.390, scale 0.687, so x
		 * 0 maps to 156.5 and y to 512.
		 */
		float projectPoint(float[] srcPoint, float[] dstPoint) {
			final float x = srcPoint[0], y = srcPoint[1];
			final float py = perspectiveScale(y / (float) (top + height));
			final float scale = 0.426f + 0.669f * py;
			final float centerX = (float) width / 2f;
			dstPoint[0] = centerX + (x - centerX) * scale;
			dstPoint[1] = (float) top + py * (float) height;
			return scale;
		}

		private float perspectiveScale(float x) {
			return 0.43984222f * x * x + x * 0.5601578f;
		}
	}

	/**
	 * Draws the arm's body stretched from a fixed top down to a given y, with two hands hinged at
	 * its lower end.
	 */
	private static class Arm {

		private final float handPivotY, leftHandX, rightHandX, handsY;
		private Drawable bodyDrawable;
		private Drawable rightHandDrawable, leftHandDrawable;
		private final float boundsTop;

		Arm(Context context, float top) {
			final Resources res = context.getResources();
			handPivotY = res.getDimension(R.dimen.lucky_game_arm_hand_pivot_y);
			leftHandX = res.getDimension(R.dimen.lucky_game_arm_left_hand_install_x);
			rightHandX = res.getDimension(R.dimen.lucky_game_arm_right_hand_install_x);
			handsY = res.getDimension(R.dimen.lucky_game_arm_hands_install_y);
			bodyDrawable = ContextCompat.getDrawable(context, R.mipmap.lucky_arm_body);
			Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.lucky_arm_hand_right);
			rightHandDrawable = new BitmapDrawable(res, bitmap);
			Matrix mirror = new Matrix();
			mirror.setScale(-1f, 1f);
			Bitmap flipped = BitmapFactory.decodeResource(res, R.mipmap.lucky_arm_hand);
			leftHandDrawable = new BitmapDrawable(res, flipped);
			boundsTop = top;
		}

		/**
		 * Body bounds must be set before drawHand runs, because each hand is placed relative to
		 * those bounds. The hands are drawn first so the body covers their hinge.
		 */
		void drawArm(Canvas canvas, float x, float y, float handAngle) {
			final int bodyWidth = bodyDrawable.getIntrinsicWidth();
			bodyDrawable.setBounds((int) x - bodyWidth / 2, (int) boundsTop, (int) x + bodyWidth / 2,
					(int) y);
			drawHand(canvas, 0, handAngle);
			drawHand(canvas, 1, handAngle);
			bodyDrawable.draw(canvas);
		}

		/**
		 * Hand 0 rotates by +(0.281 - handAngle) radians and hand 1 by the negative of that, so at
		 * handAngle 0 the hands spread about 16 degrees each way and larger values close them.
		 * Both hands are sized from the right hand's intrinsic size, and the rotation pivot sits
		 * handPivotY below the top of the hand.
		 */
		private void drawHand(Canvas canvas, int id, float handAngle) {
			final float angle = ((id == 0) ? 1f : -1f) * (0.281f - handAngle);
			Rect handsBounds = bodyDrawable.getBounds();
			float x = (float) handsBounds.left + (id == 0 ? leftHandX : rightHandX);
			float y = (float) handsBounds.bottom - handsY;
			canvas.save();
			canvas.rotate((float) Math.toDegrees(angle), x, y);
			Drawable hand = (id == 0) ? leftHandDrawable : rightHandDrawable;
			hand.setBounds((int) (x - rightHandDrawable.getIntrinsicWidth() / 2f),
					(int) (y - handPivotY),
					(int) (x + rightHandDrawable.getIntrinsicWidth() / 2f),
					(int) (y + (rightHandDrawable.getIntrinsicHeight() - handPivotY)));
			hand.draw(canvas);
			canvas.restore();
		}

	}

	/**
	 * Item being caught this frame; rect is the unprojected board rectangle, copied because
	 * dstRect is reused for every item.
	 */
	private static class CatchTarget {
		Item target;
		Bitmap bitmap;
		RectF rect;

		CatchTarget(Item item, Bitmap bitmap, RectF displayingLocation) {
			target = item;
			this.bitmap = bitmap;
			rect = displayingLocation;
		}
	}

	private static class MultipleTargetsException extends RuntimeException {

		MultipleTargetsException(String s) {
			super(s);
		}

	}

	/**
	 * Two layers, one per column value 0 and 1; created in setBannerHeight.
	 */
	private Layer[] layers;
	/**
	 * One-element out parameter filled by computeArmPosition and returned by drawArm.
	 */
	private float[] armAngle = new float[1];

	private LuckyRoller state;
	private Arm arm;
	private ShapeRenderer renderer;

	private float bannerHeight;

	private Paint fillPaint, dimPaint, bitmapPaint, borderPaint, innerBorderPaint, outerBorderPaint,
			spritePaint;

	private final float gridLineWidth, largeBoxWidth, smallBoxWidth, bombWidth, armBottomOffset,
			borderInnerOffset, borderOuterOffset, catchArmTranslateY;

	private Bitmap beltActiveZoneBitmap, lightLeftBitmap, lightRightBitmap;

	/**
	 * Scratch buffers shared with ShapeRenderer; each projection overwrites them.
	 */
	float[] srcPoint = new float[2];
	float[] dstPoint = new float[2];
	private int[] catchPosition = new int[2];
	private Rect srcRect = new Rect();
	RectF dstRect = new RectF();

	/**
	 * Creates the paints and reads the sizes from resources; shaders that depend on the view size
	 * are attached later in setBannerHeight.
	 */
	public GameScene(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Resources res = context.getResources();
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setDither(true);
		dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dimPaint.setStyle(Paint.Style.FILL);
		dimPaint.setDither(true);
		dimPaint.setAlpha(127);
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(res.getDimension(R.dimen.lucky_game_border_line_width));
		borderPaint.setColor(0xFFE25DFF);
		innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		innerBorderPaint.setStyle(Paint.Style.STROKE);
		innerBorderPaint.setStrokeWidth(res.getDimension(R.dimen.lucky_game_border_line_width));
		innerBorderPaint.setColor(0xFF04F5FF);
		outerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outerBorderPaint.setStyle(Paint.Style.STROKE);
		outerBorderPaint.setStrokeWidth(res.getDimension(R.dimen.lucky_game_border_outer_line_width));
		outerBorderPaint.setColor(0xAA184BCD);
		spritePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		spritePaint.setStyle(Paint.Style.FILL);
		gridLineWidth = 1f;
		largeBoxWidth = res.getDimension(R.dimen.lucky_game_large_box_width);
		smallBoxWidth = res.getDimension(R.dimen.lucky_game_small_box_width);
		bombWidth = res.getDimension(R.dimen.lucky_game_bomb_width);
		armBottomOffset = res.getDimension(R.dimen.lucky_game_arm_bottom_offset_up);
		borderInnerOffset = res.getDimension(R.dimen.lucky_game_border_line_offset_inner);
		borderOuterOffset = res.getDimension(R.dimen.lucky_game_border_line_offset_outer);
		catchArmTranslateY = res.getDimension(R.dimen.lucky_game_empty_catch_arm_anim_translation_y);
		beltActiveZoneBitmap = BitmapFactory.decodeResource(res, R.mipmap.lucky_belt_active_zone);
		lightLeftBitmap = BitmapFactory.decodeResource(res, R.mipmap.lucky_light_left);
		lightRightBitmap = BitmapFactory.decodeResource(res, R.mipmap.lucky_light_right);
	}

	public void setState(LuckyRoller state) {
		this.state = state;
	}

	/**
	 * Requires a laid-out view: Bitmap.createBitmap throws IllegalArgumentException for a zero
	 * width or height, and that is not caught by Layer. The board area is the view height minus
	 * the banner, and the arm's body starts at 73% of the banner height. Both layers are rendered
	 * into their caches at once, so this needs setState to have been called first.
	 */
	public void setBannerHeight(int bannerHeight) {
		this.bannerHeight = (float) bannerHeight;
		final int w = getWidth();
		final int h = getHeight();
		this.renderer = new ShapeRenderer(bannerHeight, w, h - bannerHeight);
		this.layers = new Layer[] { new Layer(w, h - bannerHeight, 0),
				new Layer(w, h - bannerHeight, 1), };
		arm = new Arm(getContext(), (float) bannerHeight * 0.73f);
		LinearGradient gradient = new LinearGradient(0, (float) bannerHeight, w / 2, h,
				0xFF7F5B53, 0xFF60433F, Shader.TileMode.CLAMP);
		fillPaint.setShader(gradient);
		gradient = new LinearGradient(0, (float) bannerHeight, 0, h, 0xFFFFAEA5, 0xFFFFAEA5,
				Shader.TileMode.CLAMP);
		dimPaint.setShader(gradient);
		BitmapShader shader = new BitmapShader(beltActiveZoneBitmap, Shader.TileMode.MIRROR,
				Shader.TileMode.CLAMP);
		bitmapPaint.setShader(shader);
		gradient = new LinearGradient(0, (float) bannerHeight, w / 2, h, 0xFFFFDE7C, 0xFFFFBA35,
				Shader.TileMode.CLAMP);
		innerBorderPaint.setShader(gradient);
		drawLayer(layers[0]);
		drawLayer(layers[1]);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing exists to draw with until setBannerHeight has run.
		if (this.renderer == null) {
			return;
		}
		super.onDraw(canvas);
		drawLayers(canvas);
		CatchTarget catchTarget = drawCatchTargets(canvas);
		float handsAngle = drawArm(canvas, catchTarget);
		//draw catchTarget at last - it's on the arm
		if (null != catchTarget) {
			drawCatchTarget(canvas, catchTarget, -handsAngle);
		}
	}

	/**
	 * Cached layers are blitted; column 1 fades with the animator's blink and shows only the top
	 * highlight fraction of its bitmap at unchanged scale, so a highlight of 0.5 reveals the upper
	 * half. A layer not cached is retried and then drawn live; its coordinates already include the
	 * banner offset from the projector, so no translation is needed.
	 */
	private void drawLayers(Canvas canvas) {
		for (Layer layer : layers) {
			if (layer.drawn) {
				final LuckyRoller.PhaseAnimator animator = state.getAnimator();
				if (layer.column == 1 && animator != null) {
					final float blink = animator.getBlink();
					spritePaint.setAlpha((int) (blink * 255f));
				} else {
					spritePaint.setAlpha(255);
				}
				float scale = 1f;
				if (layer.column == 1) {
					scale = state.getHighlight();
				}
				srcRect.set(0, 0, layer.bitmap.getWidth(), (int) (layer.bitmap.getHeight() * scale));
				dstRect.set(0, bannerHeight, layer.bitmap.getWidth(),
						bannerHeight + scale * layer.bitmap.getHeight());
				canvas.drawBitmap(layer.bitmap, srcRect, dstRect, spritePaint);
			} else {
				drawLayer(layer);
				drawLayerContent(canvas, layer.column, false);
			}
		}
	}

	/**
	 * The projector adds the banner height to every y, so the cache canvas is shifted up by the
	 * same amount to land the board at the bitmap's origin.
	 */
	private void drawLayer(Layer layer) {
		if (layer.alive) {
			final Canvas cacheCanvas = new Canvas(layer.bitmap);
			cacheCanvas.translate(0, -bannerHeight);
			drawLayerContent(cacheCanvas, layer.column, true);
			layer.drawn = true;
		}
	}

	private void drawLayerContent(Canvas canvas, int column, boolean isBoardLayer) {
		switch (column) {
		case 0:
			drawBoard(canvas);
			break;
		case 1:
			drawPlaceholder(canvas, isBoardLayer);
			break;
		}
	}

	/**
	 * The grid lines split the width into colCount equal parts and are drawn as thin projected
	 * rectangles. The belt band spans the centre line's row. Example: centre 3, line height 1, 5
	 * lines, height 1000 gives 400 to 600, inset by 20 to 420 to 580. The two border lines sit
	 * just outside the left and right edges.
	 */
	private void drawBoard(Canvas canvas) {
		final Layout layout = state.getLayout();
		final float center = layout.getCenterLine();
		final int colCount = layout.getColumnCount();
		final int lineCount = layout.getLineCount();
		final float height = layout.getLineHeight();
		final int w = getWidth();
		final int h = getHeight();
		dstRect.set(0, 0, w, h);
		renderer.drawRect(canvas, dstRect, fillPaint);
		final float gridWidth = (float) getWidth() / (float) colCount;
		float x;
		for (int i = 1; i < colCount; i++) {
			x = (float) i * gridWidth;
			dstRect.set(x - gridLineWidth / 2f, 0, x + gridLineWidth / 2f, h);
			renderer.drawRect(canvas, dstRect, dimPaint);
		}
		float top = (center - 0.5f - height * 0.5f) / (float) lineCount * h;
		float bottom = (center - 0.5f + height * 0.5f) / (float) lineCount * h;
		dstRect.set(0, top + 20, w, bottom - 20);
		renderer.drawTexturedRect(canvas, dstRect, bitmapPaint, beltActiveZoneBitmap);
		renderer.drawLine(canvas, -borderInnerOffset, 0, -borderInnerOffset, h,
				innerBorderPaint);
		renderer.drawLine(canvas, w + borderInnerOffset, 0, w + borderInnerOffset, h,
				innerBorderPaint);
	}

	private void drawPlaceholder(Canvas canvas, boolean isBoardLayer) {
		state.getLayout().getActiveColumn();
		getWidth();
		getHeight();
	}

	/**
	 * Each item gets a half-width from its type (0 for other types, giving an empty rectangle) and
	 * a height from its bitmap's aspect. The rectangle runs 1.3 heights above the anchor and 0.7
	 * below it. Example: a 100x80 bitmap at half-width 50 gives height 40, so y spans anchor-52 to
	 * anchor+28.
	 */
	private CatchTarget drawCatchTargets(Canvas canvas) {
		CatchTarget catchTarget = null;
		float width;
		float height;
		for (Item item : state.getItems()) {
			// items in state 2 are not drawn
			if (item.isInState(2)) {
				continue;
			}
			// Also sets spritePaint's alpha for this item, which the drawSprite call below relies
			// on.
			computeCatchPosition(item, catchPosition, spritePaint);
			Bitmap bitmap = item.getBitmap();
			width = 0;
			switch (item.type) {
			case LARGE_BOX:
				width = largeBoxWidth / 2f;
				break;
			case SMALL_BOX:
				width = smallBoxWidth / 2f;
				break;
			case BOMB:
				width = bombWidth / 2f;
				break;
			default:
				break;
			}
			height = (float) bitmap.getHeight() / bitmap.getWidth() * width;
			dstRect.set(catchPosition[0] - width, catchPosition[1] - height * 1.3f,
					catchPosition[0] + width, catchPosition[1] + height * 0.70000005f);

			// the item in state 1 is being caught and is drawn after the arm
			if (item.isInState(1)) {
				// Only one item may be in the catching state at a time; a second one aborts the
				// frame with an exception.
				if (catchTarget != null) {
					throw new MultipleTargetsException(
							"Multiple targets in catching animation: " + item.column + ", " + item.line);
				}
				catchTarget = new CatchTarget(item, bitmap, new RectF(dstRect));
			} else {
				renderer.drawSprite(canvas, bitmap, dstRect, spritePaint);
			}
		}
		return catchTarget;
	}

	/**
	 * The caught item keeps full opacity whatever alpha its row gave it while it was drawn among
	 * the others.
	 */
	private void drawCatchTarget(Canvas canvas, CatchTarget target, float angle) {
		spritePaint.setAlpha(255);
		renderer.drawSpriteOffset(canvas, target.bitmap, target.rect, angle, spritePaint);
	}

	/**
	 * The arm's x comes from the roller offset at the projected depth of the centre row, and its
	 * resting y is the projected top of the belt row plus armBottomOffset. The returned value is
	 * the offset onDraw applies to the caught sprite.
	 */
	private float drawArm(Canvas canvas, CatchTarget target) {
		final Layout layout = state.getLayout();
		final float lineCenter = layout.getCenterLine();
		final int colCount = layout.getColumnCount();
		final int lineCount = layout.getLineCount();
		final float lineHeight = layout.getLineHeight();
		int armTop = Math.round(
				((lineCenter - 0.5f - lineHeight * 0.5f) / (float) lineCount) * getHeight());
		int armCenter = Math.round(((lineCenter - 0.5f) / (float) lineCount) * getHeight());
		float x = (columnToX(state.getOffset()) + 0.5f) / (float) colCount * (float) getWidth();
		srcPoint[0] = x;
		srcPoint[1] = armCenter;
		renderer.projectPoint(srcPoint, dstPoint);
		x = dstPoint[0];
		// Projected y depends only on srcPoint[1], so the unprojected x still left in srcPoint[0]
		// does not matter.
		srcPoint[1] = armTop;
		renderer.projectPoint(srcPoint, dstPoint);
		float y0 = dstPoint[1];
		float y = computeArmPosition(x, y0 + armBottomOffset, target, state.getAnimator(), dstPoint,
				armAngle);
		arm.drawArm(canvas, dstPoint[0], dstPoint[1], y);
		return armAngle[0];
	}

	/**
	 * Without an animator the arm rests at the default point and the hands angle is 0. Otherwise
	 * the goal is the projected centre x and top of the target, or the default point lowered by
	 * catchArmTranslateY for an empty grab. The return value is phase2 times the item's hand
	 * angle, or 0.36 when nothing is caught.
	 */
	private float computeArmPosition(float defaultX, float defaultY, CatchTarget target,
			LuckyRoller.PhaseAnimator animator, float[] out, float[] handsAngle) {
		handsAngle[0] = 0f;
		if (animator == null) {
			out[0] = defaultX;
			out[1] = defaultY;
		} else {
			float x, y;
			if (target != null) {
				srcPoint[0] = target.rect.centerX();
				srcPoint[1] = target.rect.centerY();
				renderer.projectPoint(srcPoint, dstPoint);
				x = dstPoint[0];
				srcPoint[1] = target.rect.top;
				renderer.projectPoint(srcPoint, dstPoint);
				y = dstPoint[1];
			} else {
				x = defaultX;
				y = defaultY + catchArmTranslateY;
			}
			final float speed;
			// While flag bit 4 is clear the arm moves from rest toward the goal by phase1 (phase1
			// 0.25, rest y 300, goal 500 gives 350). Once it is set, x stays at the goal and y
			// returns to rest by phase3.
			if ((animator.getPhaseFlags() & 4) == 0) {
				speed = animator.getPhase1();
				out[0] = x * speed + defaultX * (1f - speed);
				out[1] = y * speed + defaultY * (1f - speed);
			} else {
				speed = animator.getPhase3();
				out[0] = x;
				out[1] = defaultY * speed + (1f - speed) * y;
				// Stores the gap between y and the last projected point still in dstPoint; onDraw
				// negates it as the caught sprite's vertical offset.
				handsAngle[0] = y - dstPoint[1];
			}
			final float handleAngle = (target == null) ? 0.36f : target.target.getHandAngle();
			return animator.getPhase2() * handleAngle;
		}
		return 0f;
	}

	private void computeCatchPosition(Item item, int[] outCatchPosition, Paint itemPaint) {
		final Layout layout = state.getLayout();
		final int colCount = layout.getColumnCount();
		final int lineCount = layout.getLineCount();
		float x = columnToX(item.column);
		float y = item.line;
		outCatchPosition[0] = (int) ((x + 0.5f) / colCount * getWidth());
		outCatchPosition[1] = (int) ((y - 0.5f) / (float) lineCount * getHeight());
		float alpha = Math.max(0f, Math.min(y / (float) lineCount * 0.5f / 0.4f + 0.5f, 1f));
		itemPaint.setAlpha((int) (alpha * 255f));
	}

	/**
	 * Spreads the columns outward around the centre by 0.07 at each end. Example: 3 columns gives
	 * column 0 at -0.07, column 1 at 1.0 and column 2 at 2.07.
	 */
	private float columnToX(float column) {
		final float lastColumn = state.getLayout().getColumnCount() - 1;
		return column * (0.14f + lastColumn) / lastColumn - 0.07f;
	}

	/**
	 * Drops only the three decoded bitmap references held here; the layers, the arm and the
	 * shaders keep theirs.
	 */
	public void recycle() {
		if (beltActiveZoneBitmap != null) {
			beltActiveZoneBitmap = null;
		}
		if (lightLeftBitmap != null) {
			lightLeftBitmap = null;
		}
		if (lightRightBitmap != null) {
			lightRightBitmap = null;
		}
	}

}
