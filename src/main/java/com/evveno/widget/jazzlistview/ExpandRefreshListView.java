/*
 * An expandable list that adds a footer view and asks a registered callback for more data when
 * scrolling stops with the last row on screen. A canLoad flag guards each request. It is cleared
 * just before the callback runs, so later stops at the bottom do nothing until the caller calls
 * completeRefresh or canMore. nothingMore swaps in an end-of-data footer and keeps loading
 * blocked.
 */
package com.evveno.widget.jazzlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.evveno.widget.R;

public class ExpandRefreshListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	private View footView;
	private OnScrollBottomCallBack mOnScrollBottomCallBack;
	/**
	 * Starts true, so the first scroll to the bottom can trigger a load.
	 */
	private boolean canLoad = true;
	private Context context;

	public ExpandRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);

	}

	public ExpandRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public ExpandRefreshListView(Context context) {
		super(context);
		this.context = context;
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
	 * Keeps one footer at a time: the current footer is removed before the new one is stored and
	 * added, so repeated swaps never stack footers.
	 */
	public void setFootView(View footView) {
		if (getFootView() != null) {
			removeFooterView(getFootView());
		}
		this.footView = footView;
		addFooterView(this.footView);
	}

	/**
	 * Also clears canLoad, so scroll-to-bottom events stop reaching the callback until canMore is
	 * called.
	 */
	public void nothingMore() {

		View footView = LayoutInflater.from(context).inflate(
				R.layout.nothing_foot_view, null);
		setFootView(footView);
		setCanLoad(false);
	}

	public void canMore() {
		View footView = LayoutInflater.from(context).inflate(
				R.layout.more_foot_view, null);
		setFootView(footView);
		setCanLoad(true);
	}

	public boolean isCanLoad() {
		return canLoad;
	}

	public void setCanLoad(boolean canLoad) {
		this.canLoad = canLoad;
	}

	public OnScrollBottomCallBack getOnScrollBottomCallBack() {
		return mOnScrollBottomCallBack;
	}

	public void setOnScrollBottomCallBack(
			OnScrollBottomCallBack mOnScrollBottomCallBack) {
		this.mOnScrollBottomCallBack = mOnScrollBottomCallBack;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the end of a scroll counts. With 20 rows counted, the check passes when position 19
		// is the last one shown.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			if (isCanLoad()) {
				// Cleared even when no callback is set, so idle events at the bottom are ignored
				// until loading is re-enabled.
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

	public void completeRefresh() {
		setCanLoad(true);
	}
}
