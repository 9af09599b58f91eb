/*
 * Feeds a ListView with the tickets of a scene. setList hands over the list, and getView inflates
 * or reuses a ticket_list_item row and writes the area, the ticket and selling prices, and the
 * inventory into it.
 */
package com.evveno.vipiao.seller.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.model.Ticket;

import java.util.List;

/**
 * Ticket rows of a scene: area, ticket and selling price, inventory.
 */
public class TicketDetailAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Null until setList is called; getCount then reports no rows, so getItem is never reached.
     */
    private List<Ticket> list;

    public TicketDetailAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Ticket> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Ticket getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row reused from the list is filled again below, so each of its three text views is
            // rewritten on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_list_item, parent, false);
        }
        Ticket ticket = getItem(position);
        ((TextView) convertView.findViewById(R.id.ticket_area)).setText(ticket.getScene_area_name());
        ((TextView) convertView.findViewById(R.id.ticket_price)).setText("票价 " + ticket.getTicket_price() + " / 售价 " + ticket.getSelling_price());
        ((TextView) convertView.findViewById(R.id.ticket_inventory)).setText("库存 " + ticket.getInventory());
        return convertView;
    }
}
