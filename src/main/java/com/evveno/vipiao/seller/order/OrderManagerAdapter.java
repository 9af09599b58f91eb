/*
 * Feeds a ListView with orders. setData swaps in the list, getCount and getItem read it by
 * position, and getView inflates or reuses an order_list_item row and fills its four text views
 * from the order at that position. Rows are recycled, so every text is written again on each call.
 */
package com.evveno.vipiao.seller.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.model.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows: code, program, customer and amount.
 */
public class OrderManagerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts as an empty list; setData may replace it with null, which getCount reads as zero
     * rows, so getItem is not reached then.
     */
    private List<OrderInfoModel.DataBean.OrdersBean> data = new ArrayList<>();

    public OrderManagerAdapter(Context context) {
        this.context = context;
    }

    public List<OrderInfoModel.DataBean.OrdersBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself, without copying; the ListView shows a change only after
     * notifyDataSetChanged.
     */
    public void setData(List<OrderInfoModel.DataBean.OrdersBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OrderInfoModel.DataBean.OrdersBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
        }
        OrderInfoModel.DataBean.OrdersBean order = getItem(position);
        ((TextView) convertView.findViewById(R.id.order_code)).setText("订单号：" + order.getOrder_code());
        ((TextView) convertView.findViewById(R.id.order_program)).setText(order.getDetail() == null ? "" : order.getDetail().getProgram_title());
        ((TextView) convertView.findViewById(R.id.order_customer)).setText(order.getExpress() == null ? "" : order.getExpress().getCustomer_name());
        ((TextView) convertView.findViewById(R.id.order_amount)).setText("金额：" + order.getAmount());
        return convertView;
    }
}
