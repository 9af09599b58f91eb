/*
 * A list with Jazzy animation that adds a footer view and calls the registered callback to load
 * more when a scroll ends with the last row visible. The canLoad flag is cleared before each
 * callback, so one stop at the bottom gives one request. completeRefresh sets the flag back. There
 * is no end-of-data footer switch here; setFootView can replace the footer directly.
 */
package com.evveno.widget.jazzlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.twotoasters.jazzylistview.JazzyListView;
import com.evveno.widget.R;

public class JazzListRefreshView extends JazzyListView implements
		AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	private View footView;
	private OnScrollBottomCallBack mOnScrollBottomCallBack;
	private boolean canLoad = true;

	public JazzListRefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	public JazzListRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public JazzListRefreshView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		setOnScrollListener(this);
		if (context != null) {
			inflater = LayoutInflater.from(context);
			footView = inflater.inflate(R.layout.more_foot_view, null);
			setFootView(footView);
		}
	}

	public View getFootView() {
		return footView;
	}

	/**
	 * Removes the current footer before adding the given one, so only one footer stays attached.
	 */
	public void setFootView(View footView) {
		if (getFootView() != null) {
			removeFooterView(getFootView());
		}
		this.footView = footView;
		addFooterView(this.footView);
	}

	public boolean isCanLoad() {
		return canLoad;
	}

	public void setCanLoad(boolean canLoad) {
		this.canLoad = canLoad;
	}

	public OnScrollBottomCallBack getmOnScrollBottomCallBack() {
		return mOnScrollBottomCallBack;
	}

	public void setOnScrollBottomCallBack(
			OnScrollBottomCallBack mOnScrollBottomCallBack) {
		this.mOnScrollBottomCallBack = mOnScrollBottomCallBack;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling that stops at the bottom fires once on reaching IDLE; scrolling alone never
		// triggers a load, because onScroll is empty.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			if (isCanLoad()) {
				// Cleared before the callback, so repeated idle events at the bottom are ignored
				// until completeRefresh runs, even if no callback was registered.
				setCanLoad(false);
				if (mOnScrollBottomCallBack != null) {
					mOnScrollBottomCallBack.upDragLoadMore();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public interface OnScrollBottomCallBack {
		/**
		 * ListView上拉拖动的回调
		 */
		void upDragLoadMore();
	}

	/**
	 * Call this once a load finishes. Without it, no later bottom scroll can request more.
	 */
	public void completeRefresh() {
		setCanLoad(true);
	}
}
