/*
 * Lists orders ten per page through OrderManagerVModel, in two modes: the full list, or orders
 * filtered by a phone number typed in the search box. Requests start from onViewCreated, swipe
 * refresh, the error view, the search button and scroll-to-bottom. Every result returns through
 * resolveListenerEvent, which replaces the list for page 1 and appends for later pages. The fields
 * page, isSearch and mobile carry mode and position between these calls, so they must describe the
 * request in flight when its result arrives. Tapping an order opens OrderDetailActivity with that
 * order serialized into the intent.
 */
package com.evveno.vipiao.seller.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.android.utils.StringUtils;
import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.BaseFragment;
import com.evveno.vipiao.seller.base.ViewBinderListener;
import com.evveno.vipiao.seller.model.OrderInfoModel;
import com.evveno.widget.emptyview.EmptyLayout;
import com.evveno.widget.jazzlistview.RefreshListView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: 订单管理
 ********************************************************************************/
@ContentView(R.layout.fragment_order)
public class OrderFragment extends BaseFragment implements ViewBinderListener, RefreshListView.OnScrollBottomCallBack, AdapterView.OnItemClickListener {

    @ViewInject(R.id.list_view)
    private RefreshListView mRefreshListView;

    @ViewInject(R.id.swp_refre_ly)
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewInject(R.id.empty_view)
    private EmptyLayout mEmptyLayout;

    @ViewInject(R.id.edit_search_mobile)
    private EditText edit_search_mobile;// 手机号搜索编辑框

    private OrderManagerAdapter mAdapter;

    /**
     * 1-based page of the request in flight; resolveListenerEvent and updateFootView read it to
     * choose between replacing and appending.
     */
    private int page = 1;
    private int page_size = 10;

    /**
     * isFlush is set by swipe refresh and makes a first-page result reuse the current adapter
     * instead of building a new one.
     */
    private boolean isFlush, isSearch;// isSearch 是否按手机号搜索
    private String mobile; // 手机号
    /**
     * Backs the adapter once data arrives; onItemClick indexes into it, so it must match what the
     * list view shows.
     */
    private List<OrderInfoModel.DataBean.OrdersBean> mOrdersBeanList;

    private OrderManagerVModel mOrderManagerVModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and its listener are set up here, before onViewCreated starts the first
        // request.
        mOrderManagerVModel = new OrderManagerVModel();
        mOrderManagerVModel.setListener(this);
        mAdapter = new OrderManagerAdapter(getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                isFlush = true;
                getOrderListData();
            }
        });
        mEmptyLayout.setErrorOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.showLoading();
                getOrderListData();
            }
        });
        mRefreshListView.setOnItemClickListener(this);
        mRefreshListView.setOnScrollBottomCallBack(this);
        mEmptyLayout.showLoading();
        getOrderListData();
        // mAdapter shows, empty, until the first result; a swipe refresh before then fills it.
        mRefreshListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the list size lies past the last order and opens nothing.
        if (position != mOrdersBeanList.size()) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("single_order_detail", mOrdersBeanList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void getOrderListData() {
        // Leaving search mode empties the phone box, and a list that came from a search is cleared
        // behind a loading view before page 1 of the unfiltered list is requested.
        edit_search_mobile.setText("");
        if (isSearch && mOrdersBeanList != null) {
            mEmptyLayout.showLoading();
            mOrdersBeanList.clear();
        }
        isSearch = false;
        page = 1;
        mOrderManagerVModel.getOrderList(page, page_size, null);
    }

    @Override
    public void upDragLoadMore() {
        // Advances the page before the request so its result is appended, keeping the filter of
        // the current mode.
        if (isSearch) {
            page++;
            mOrderManagerVModel.getOrderList(page, page_size, mobile);
        } else {
            page++;
            mOrderManagerVModel.getOrderList(page, page_size, null);
        }
    }

    @Event(R.id.btn_search_order)
    private void searchOrderByMobileClick(View v) {
        mobile = edit_search_mobile.getText().toString();
        // A blank or malformed number only shows a hint; nothing is requested and the current list
        // stays.
        if (StringUtils.isBlank(mobile) || !StringUtils.isMobileNumber(mobile)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            isSearch = true;
            if (mOrdersBeanList != null)
                mOrdersBeanList.clear();
            mEmptyLayout.showLoading();
            page = 1;
            mOrderManagerVModel.getOrderList(page, page_size, mobile);
        }
    }

    @Override
    public void resolveListenerEvent(int eventId, Object data) {
        switch (eventId) {
            // Either way the swipe spinner stops.
            case OrderManagerVModel.GET_ORDER_LIST_ERROR:
                mEmptyLayout.showError();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case OrderManagerVModel.GET_ORDER_LIST_SUCCESS:
                if (data != null && ((OrderInfoModel) data).getData() != null && ((OrderInfoModel) data).getData().getOrders() != null && ((OrderInfoModel) data).getData().getOrders().size() > 0) {
                    // Page 1 replaces the list; later pages append to the adapter's own list.
                    if (page == 1) {
                        mOrdersBeanList = ((OrderInfoModel) data).getData().getOrders();
                        if (isFlush && mAdapter != null) {
                            mAdapter.setData(mOrdersBeanList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Without a refresh, a new adapter is built and attached, replacing
                            // the one set in onViewCreated.
                            mAdapter = new OrderManagerAdapter(getActivity());
                            mAdapter.setData(mOrdersBeanList);
                            mRefreshListView.setAdapter(mAdapter);
                        }
                    } else {
                        List<OrderInfoModel.DataBean.OrdersBean> adapterList = mAdapter.getData();
                        List<OrderInfoModel.DataBean.OrdersBean> moreList = ((OrderInfoModel) data).getData().getOrders();
                        // Appends in place and points mOrdersBeanList at the adapter's list, so
                        // both refer to the same data.
                        adapterList.addAll(moreList);
                        mOrdersBeanList = adapterList;
                        mAdapter.setData(adapterList);
                        mAdapter.notifyDataSetChanged();
                    }
                    mEmptyLayout.hideAll();
                    updateFootView((OrderInfoModel) data);
                } else {
                    // An empty first page shows the empty view; an empty later page only switches
                    // the footer to its end state.
                    if (page == 1) {
                        mEmptyLayout.showEmpty();
                    } else {
                        updateFootView(null);
                    }
                }
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    public void updateFootView(OrderInfoModel data) {
        // Ceiling division of the total by page_size: a total of 25 gives 25/10 + 1 = 3 pages, a
        // total of 20 gives exactly 2.
        int page_count = 0;
        if (data != null) {
            // Assumes pagination is present whenever data is not null.
            if (data.getData().getPagination().getTotal() % page_size == 0) {
                page_count = data.getData().getPagination().getTotal() / page_size;
            } else {
                page_count = data.getData().getPagination().getTotal() / page_size + 1;
            }
        }
        // Once the current page reaches the last one, or data is null so page_count stays 0, the
        // end footer shows and loading stops; otherwise the more footer allows another load.
        if (page_count <= page) {
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.nothing_foot_view, null);
            mRefreshListView.setFootView(footView);
            mRefreshListView.setCanLoad(false);
        } else {
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.more_foot_view, null);
            mRefreshListView.setFootView(footView);
            mRefreshListView.setCanLoad(true);
        }
    }
}
