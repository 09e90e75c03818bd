/*
 * A horizontal pager: children sit side by side, each measured with this view's width spec, and
 * the view scrolls so that one child fills the frame at a time. onInterceptTouchEvent records the
 * down point and claims the gesture once horizontal travel passes the touch slop and exceeds
 * vertical travel. onTouchEvent then drags with scrollBy, and on release picks a neighbour by
 * fling speed or the nearest screen by position. snapToScreen either animates through the
 * Scroller, which computeScroll advances frame by frame, or jumps once when the static isAnimation
 * is false. curScreen is kept in step with every snap, and onMeasure reads it to realign the
 * scroll offset.
 */
package com.common.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 提供滑动的一个自定义控件
 */
public class SlidMenu extends ViewGroup {

	/**
	 * 屏幕切换监听接口
	 */
	public interface OnViewChangeListener {
		void onViewChange(int currentView);
	}

	private Scroller scroller;

	/**
	 * velocityTracker,用于计算滑动速度
	 */
	private VelocityTracker velocityTracker;

	/**
	 * 当前屏幕
	 */
	private int curScreen;
	/**
	 * 首屏
	 */
	private int initialScreen = 0;

	/**
	 * lastX 和 lastY 用于记录屏幕触控时的 X 坐标和 Y 坐标
	 */
	private float lastX;
	private float lastY;

	private OnViewChangeListener listener;
	
	/**
	 * Static, so it is shared by every instance, and snapToScreen sets it back to true after a
	 * single jump.
	 */
	public static boolean isAnimation = true;

	/**
	 * 滚动时的状态标识
	 */
	private int isDragging = TOUCH_STATE_REST;
	/**
	 * 静止
	 */
	private static final int TOUCH_STATE_REST = 0;

	/**
	 * 滑动屏幕时切换界面的临界速度
	 */
	private static final int SNAP_VELOCITY = 200;

	/**
	 * touchSlop 用以判断屏幕滑动的最小距离
	 */
	private int touchSlop;

	/**
	 * 是否触发触摸事件
	 */
	public boolean canTouch = true;
	
	public SlidMenu(Context context , AttributeSet attr){
		this(context, attr, 0);
	}

	public SlidMenu(Context context, AttributeSet attr, int flags) {
		super(context , attr , flags);
		//初始化一个scroller对象
		scroller = new Scroller(context);

		// 前屏幕置位首屏
		curScreen = initialScreen;

		// 使用系统常量来设定touchSlop的值,这样保持与系统行为一致
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * 拦截横向滑动
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!canTouch)
			return super.onInterceptTouchEvent(ev);
		// if the event is moved enough, intercept
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int dX = (int) Math.abs(lastX - x);
			int dY = (int) Math.abs(lastY - y);
			// The division is integer division, so it is below 1 only when dY < dX, and the dX >
			// touchSlop test keeps the divisor nonzero. Example: dX 30 and dY 20 give 0 and the
			// gesture is intercepted, while dY 40 gives 1 and it is not.
			if (dX > touchSlop && (dY / dX) < 1) {
				// Nothing in this method clears the flag. Only UP or CANCEL in onTouchEvent resets
				// it.
				isDragging = 1;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		// Returning true takes the rest of the gesture away from the children and routes it to
		// onTouchEvent.
		return isDragging == TOUCH_STATE_REST ? false : true;
	}

	/**
	 * 滚动处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!canTouch)
			return super.onTouchEvent(event);
		// The tracker is obtained lazily here and recycled on UP or CANCEL.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;

			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastX - x);
			int deltaY = (int) (lastY - y);
			// 取消手指抖动引起的误操作
			if (Math.abs(deltaX) < 200 && Math.abs(deltaY) > 10) {
				// lastX and lastY are left unchanged, so the next move is measured from the last
				// accepted point. While vertical drift exceeds 10 px, no scrolling happens until
				// horizontal travel reaches 200 px. Example: 5 px right and 12 px down is
				// swallowed.
				return true;
			}
			lastX = x;
			lastY = y;
			// A finger moving left gives a positive delta, which scrolls toward the next child.
			// The drag is not bounded here; the snap on release clamps the target index.
			scrollBy(deltaX, 0);
			break;

		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityT = velocityTracker;
			// With 1000 as the unit, velocity is in pixels per second, which SNAP_VELOCITY (200)
			// is compared against.
			velocityT.computeCurrentVelocity(1000);

			// Determine the velocity of a touch
			int velocityX = (int) velocityT.getXVelocity();

			// A positive velocity means the finger moved right, which goes back one screen.
			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				// 向左滚动
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& curScreen < getChildCount() - 1) {
				// 向右滚动
				snapToScreen(curScreen + 1);
			} else {
				// 到达滚动的目标
				snapToDestination();
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			isDragging = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			isDragging = TOUCH_STATE_REST;
			break;
		}
		return true;
	}

	/**
	 * measure子view
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		Log.e("sl", "onMeasure chileCount is " + count);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current child in frame after a resize. For example, curScreen 2 at width 1080
		// gives scrollX 2160.
		scrollTo(curScreen * width, 0);
	}

	/**
	 * 对子view layout
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		int childCount = getChildCount();
		Log.e("sl", " chileCount is " + childCount);
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			// GONE children get no slot; each visible child starts where the previous one's
			// measured width ended.
			if (childView.getVisibility() != View.GONE) {
				int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Adding half a width before dividing rounds to the nearest screen. At width 1000, scrollX
		// 1600 gives 2 and 1400 gives 1.
		final int whichScreen = (getScrollX() + (screenWidth / 2))
				/ screenWidth;
		snapToScreen(whichScreen);
	}

	public void snapToScreen(int whichScreen) {
		// 不需要动画时直接跳转一次，之后恢复动画
		if(!isAnimation){
			setToScreen(whichScreen);
			isAnimation = true;
			return;
		}
		
		scrollToScreen(whichScreen);
	}

	/**
	 * 滚动到指定界面
	 */
	public void scrollToScreen(int whichScreen) {
		// 得到新的screen索引
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// When the view is already at the target, no animation starts and the listener is not
		// called.
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// 使用Scroller进行滑动，滚动到目标位置
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) / 2);

			// curScreen changes when the animation starts, not when it ends.
			curScreen = whichScreen;
			// 重绘界面
			invalidate();

			/* 屏幕变化 */
			if (listener != null) {
				listener.onViewChange(curScreen);
			}
		}
	}

	/**
	 * 直接跳转到指定界面
	 */
	public void setToScreen(int whichScreen) {
		/* 限定index范围 */
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		curScreen = whichScreen;
		scrollTo(curScreen * getWidth(), 0);

		/* 屏幕变化 */
		if (listener != null) {
			listener.onViewChange(curScreen);
		}
	}

	/**
	 * 得到当前屏幕
	 */
	public int getCurScreen() {
		return curScreen;
	}
	
	/**
	 * 得到Scroller，计算滑动量
	 */
	@Override
	public void computeScroll() {
		// Returns true while the Scroller is still running; each pass scrolls and requests another
		// frame until it finishes.
		if (scroller.computeScrollOffset()) {
			// 根据滑动量scroll
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * Holds a single listener, and each call replaces the previous one.
	 */
	public void setOnViewChangeListener(OnViewChangeListener listener) {
		this.listener = listener;

	}

	/**
	 * When false, both touch handlers fall back to ViewGroup defaults, so neither dragging nor
	 * snapping happens.
	 */
	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

}
