/*
 * Lists withdrawal records, one row per WithdrawalBean, using a single layout whose holder is
 * cached in the view tag. Each row has three lines. The first shows the account, a localized
 * withdraw label and the cash with a dollar sign. The second shows the coins deducted and the
 * creation time. The third shows the status text.
 */
package com.lanrilin.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrilin.news.bean.WithdrawalBean;
import com.redeemunion.earnmoney.R;

import java.util.ArrayList;
import java.util.List;

//提现记录
public class WithdrawalAdapter extends BaseAdapter implements View.OnClickListener {
    protected List<WithdrawalBean> items = new ArrayList<>();
    protected Activity activity;

    public WithdrawalAdapter(List<WithdrawalBean> list, Activity activity) {
        this.activity = activity;
        setItems(list);
    }

    /**
     * Copies the given list into the adapter's own list. A null argument throws, and the adapter
     * is not notified.
     */
    public void setItems(List<WithdrawalBean> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }


    private View bindView(int position, View convertView, ViewGroup parent) {
        View view;
        WithdrawalViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_withdrawal_item, parent, false);
            holder = new WithdrawalViewHolder();
            holder.paypalView = (TextView)view.findViewById(R.id.paypal_tv);
            holder.coinView = (TextView)view.findViewById(R.id.coin_tv);
            holder.statusView = (TextView)view.findViewById(R.id.status_tv);
            view.setTag(holder);
        } else {
            holder = (WithdrawalViewHolder)convertView.getTag();
            view = convertView;
        }

        // Unlike getItem, this does not check the range, so the position must be valid.
        WithdrawalBean bean = items.get(position);
        // Label and amount are joined without a space. For example, cash 5 gives the label
        // immediately followed by "5$".
        holder.paypalView.setText(bean.paypal + " " + activity.getString(R.string.with_draw) + bean.cash + "$");
        // For example, coinNum 500 gives "-500 coins" followed by eight spaces and the createTime
        // string.
        holder.coinView.setText("-" + bean.coinNum + " coins        " + bean.createTime);
        // Status 0 shows the handling text, and any other value shows complete.
        holder.statusView.setText(bean.status==0?R.string.handling:R.string.complete);

        return view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public class WithdrawalViewHolder {
        TextView paypalView, coinView, statusView;
    }
}
