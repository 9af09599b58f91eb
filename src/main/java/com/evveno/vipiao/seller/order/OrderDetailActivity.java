/*
 * Shows one order passed in from the order list: onCreate reads the serialized order from the
 * intent, binds the views with xUtils, prepares the shipping popup and its courier spinner, then
 * fills each text field from the order. Missing detail or express objects, and unknown delivery or
 * status codes, become empty text rather than errors. The popup code shares the pop and
 * logistics_spinner fields, and every click inside the popup goes through onClick.
 */
package com.evveno.vipiao.seller.order;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.SwipeBaseFragmentActivity;
import com.evveno.vipiao.seller.model.OrderInfoModel;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 订单详情
 ****/
@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends SwipeBaseFragmentActivity implements View.OnClickListener {

    @ViewInject(R.id.common_title_right_tv)
    public TextView common_title_right_tv;// 发货

    @ViewInject(R.id.common_title_center_tv)
    public TextView common_title_center_tv;// title

    @ViewInject(R.id.order_state_content_tv)
    public TextView order_state_content_tv;// 订单状态

    @ViewInject(R.id.send_ticket_style_content_tv)
    public TextView send_ticket_style_content_tv;// 发票方式

    @ViewInject(R.id.pre_card_content_tv)
    public TextView pre_card_content_tv;// 预售卷

    @ViewInject(R.id.coupon_card_content_tv)
    public TextView coupon_card_content_tv;// 优惠卷

    @ViewInject(R.id.order_total_price_content_tv)
    public TextView order_total_price_content_tv;// 总金额

    @ViewInject(R.id.reality_price_content_tv)
    public TextView reality_price_content_tv;// 实际价格

    @ViewInject(R.id.program_content_tv)
    public TextView program_content_tv;// 节目

    @ViewInject(R.id.scene_content_tv)
    public TextView scene_content_tv;// 场次

    @ViewInject(R.id.seat_content_tv)
    public TextView seat_content_tv;// 座位

    @ViewInject(R.id.price_content_tv)
    public TextView price_content_tv;// 票价

    @ViewInject(R.id.program_count_content_tv)
    public TextView program_count_content_tv;// 数量

    @ViewInject(R.id.user_name)
    public TextView user_name;

    @ViewInject(R.id.user_remark_content_tv)
    public TextView user_remark_content_tv;// 用户备注

    @ViewInject(R.id.tv_order_code_content)
    public TextView tv_order_code_content;// 订单号

    @ViewInject(R.id.tv_order_create_time)
    public TextView tv_order_create_time;// 下单时间

    private View activityView;
    private PopupWindow pop;
    private Spinner logistics_spinner; // 物流

    private OrderInfoModel.DataBean.OrdersBean mOrdersBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the order that OrderFragment.onItemClick puts under this key; started without
        // it, mOrdersBean is null and initData fails on its first read.
        mOrdersBean = (OrderInfoModel.DataBean.OrdersBean) getIntent().getSerializableExtra("single_order_detail");
        // Binds the @ViewInject fields and @Event handlers; the view fields stay null until this
        // runs, so it must come before the setText calls below.
        x.view().inject(this);
        common_title_right_tv.setText("发货");
        // The ship label is set but hidden, and a GONE view takes no taps, so send_goods cannot
        // fire from this screen.
        common_title_right_tv.setVisibility(View.GONE);
        common_title_center_tv.setText("订单详情");
        activityView = getLayoutInflater().inflate(R.layout.activity_order_detail, null);
        // initPopupWindow also finds logistics_spinner before calling initSpinner, which needs it
        // non-null.
        initPopupWindow();
        initData();
    }

    public void initData() {
        tv_order_code_content.setText(mOrdersBean.getOrder_code());
        tv_order_create_time.setText(mOrdersBean.getCreated_at());
        // Each detail-based field falls back to an empty string when the order has no detail
        // object.
        program_content_tv.setText(mOrdersBean.getDetail() == null ? "" : mOrdersBean.getDetail().getProgram_title());
        scene_content_tv.setText((mOrdersBean.getDetail() == null ? "" : mOrdersBean.getDetail().getScene_city() + " " + mOrdersBean.getDetail().getStart_time()));
        seat_content_tv.setText((mOrdersBean.getDetail() == null ? "" : mOrdersBean.getDetail().getArea_name() + "-" + mOrdersBean.getDetail().getTicket_description()));
        price_content_tv.setText((mOrdersBean.getDetail() == null ? "" : mOrdersBean.getDetail().getTicket_price() + "/" + mOrdersBean.getDetail().getSelling_price()));
        // Without express data the line is blank; otherwise the first line has name and mobile,
        // and the second has province, city, area and address joined with no separator.
        user_name.setText((mOrdersBean.getExpress() == null ? "" : mOrdersBean.getExpress().getCustomer_name() + " " + mOrdersBean.getExpress().getCustomer_mobile() + "\n" + mOrdersBean.getExpress().getCustomer_province() + mOrdersBean.getExpress().getCustomer_city() + mOrdersBean.getExpress().getCustomer_area() + mOrdersBean.getExpress().getCustomer_address()));
        program_count_content_tv.setText((mOrdersBean.getDetail() == null ? "" : "" + mOrdersBean.getDetail().getNumber()));
        // Delivery mode 0, 1 and 2 map to express, on-site pickup and virtual goods labels; any
        // other value leaves the field empty.
        send_ticket_style_content_tv.setText((mOrdersBean.getDelivery_mode() == 0 ? "快递" : mOrdersBean.getDelivery_mode() == 1 ? "现场取票" : mOrdersBean.getDelivery_mode() == 2 ? "虚拟商品" : ""));
        order_total_price_content_tv.setText(("" + mOrdersBean.getAmount()));
        coupon_card_content_tv.setText("" + mOrdersBean.getCoupon_amount());
        reality_price_content_tv.setText((mOrdersBean.getDetail() == null ? "" : "" + mOrdersBean.getDetail().getCost_price()));
        // Status 0, 1 and 2 map to awaiting payment, paid and closed; other codes show nothing.
        order_state_content_tv.setText((mOrdersBean.getStatus() == 0 ? "等待付款" : mOrdersBean.getStatus() == 1 ? "已付款" : mOrdersBean.getStatus() == 2 ? "交易关闭" : ""));
        user_remark_content_tv.setText(mOrdersBean.getRemarks());
        pre_card_content_tv.setText("");
    }

    @Event(R.id.back_img)
    private void back(View v) {
        // Skips finish when the activity is already finishing, so a repeated tap does nothing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Event(R.id.common_title_right_tv)
    private void send_goods(View v) {
    }

    public void initPopupWindow() {
        // Builds the window once; the dismiss listener resets pop to null, so the next call builds
        // a fresh one.
        if (pop == null) {
            pop = new PopupWindow(this);
            View pop_layout = getLayoutInflater().inflate(R.layout.view_popupwindow_send_goods, null);
            pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the window dismiss it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setContentView(pop_layout);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    pop = null;
                    common_title_right_tv.setTextColor(getResources().getColor(R.color.title_text));
                }
            });
            LinearLayout dis_layout = pop_layout.findViewById(R.id.dis_layout);
            logistics_spinner = pop_layout.findViewById(R.id.logistics_spinner);
            TextView tv_cancel = pop_layout.findViewById(R.id.tv_cancel);
            TextView tv_sure = pop_layout.findViewById(R.id.tv_sure);
            tv_cancel.setOnClickListener(this);
            tv_sure.setOnClickListener(this);
            dis_layout.setOnClickListener(this);
            initSpinner();
        }
    }

    public void popDismiss() {
        // The null check covers the state after a dismiss, when the listener has already cleared
        // pop.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    public void initSpinner() {
        // Filled with four fixed courier names in display order, so position 0 is the first.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
        String[] level = new String[]{"顺丰快递", "圆通快递", "韵达快递", "中通快递"};
        for (int i = 0; i < level.length; i++) {
            adapter.add(level[i]);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        logistics_spinner.setAdapter(adapter);
        logistics_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(OrderDetailActivity.this, logistics_spinner.getSelectedItem().toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on dis_layout closes the window; confirm and cancel only show a toast and leave it
        // open.
        switch (v.getId()) {
            case R.id.dis_layout:
                popDismiss();
                break;
            case R.id.tv_sure:
                Toast.makeText(this, "确定", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_cancel:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
