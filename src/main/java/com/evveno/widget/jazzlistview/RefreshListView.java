/*
 * A plain list that adds a footer view and asks a registered callback for more rows when scrolling
 * comes to rest with the last row shown. The canLoad flag makes this one request per stop at the
 * bottom. The flag is cleared before the callback and restored by completeRefresh or canMore.
 * nothingMore and canMore inflate fresh footers from the stored context to show whether more data
 * exists.
 */
package com.evveno.widget.jazzlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evveno.widget.R;

public class RefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	private View footView;
	private OnScrollBottomCallBack mOnScrollBottomCallBack;
	private boolean canLoad = true;
	/**
	 * Kept so that nothingMore and canMore can inflate replacement footers after construction.
	 */
	private Context context;

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);

	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public RefreshListView(Context context) {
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
	 * Removes the old footer first, so switching between more and nothing footers never leaves two
	 * attached.
	 */
	public void setFootView(View footView) {
		if (getFootView() != null) {
			removeFooterView(getFootView());
		}
		this.footView = footView;
		addFooterView(this.footView);
	}

	public void nothingMore() {

		View footView = LayoutInflater.from(context).inflate(
				R.layout.nothing_foot_view, null);
		setFootView(footView);
		setCanLoad(false);
	}

	/**
	 * Restores the load-more footer and re-enables loading after nothingMore has blocked it.
	 */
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
		// Both conditions must hold: the list is idle, and its last visible position equals the
		// count minus one. With 30 rows, position 29 must be on screen.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			if (isCanLoad()) {
				// Set false before calling out, so further idle events at the bottom do nothing
				// until completeRefresh or canMore runs.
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
