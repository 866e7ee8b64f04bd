package com.tellevia.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that calls its OnRefreshListener once when the list is pulled down at the top and
 * released. The refresh runs until completeRefreshing(); pulls in the meantime are ignored.
 */
public class RefreshableListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh(RefreshableListView listView);
	}

	private OnRefreshListener onRefreshListener;
	private boolean refreshing;
	private boolean pullFromTop;
	private float downY;
	private final float pullDistance;

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = 80 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	// Called after every load, also when no refresh is running.
	public void completeRefreshing() {
		if (!refreshing)
			return;
		refreshing = false;
	}

	// dispatchTouchEvent sees the whole gesture, also when a row took the touch down.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullFromTop = isAtTop();
			break;
		case MotionEvent.ACTION_UP:
			if (pullFromTop && isAtTop() && ev.getY() - downY > pullDistance
					&& !refreshing && onRefreshListener != null) {
				refreshing = true;
				onRefreshListener.onRefresh(this);
			}
			pullFromTop = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			pullFromTop = false;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}
}
