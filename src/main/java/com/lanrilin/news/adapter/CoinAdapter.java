/*
 * List adapter that turns WithdrawalBean records into list_coin_item rows. Each row shows the coin
 * amount as a gain next to the record's creation time.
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

//金币记录
public class CoinAdapter extends BaseAdapter {
    /**
     * Own copy filled by setCoins. The list passed in must not be null.
     */
    protected List<WithdrawalBean> items = new ArrayList<>();
    protected Activity activity;

    public CoinAdapter(List<WithdrawalBean> list, Activity activity) {
        this.activity = activity;
        setCoins(list);
    }

    /**
     * Does not call notifyDataSetChanged; callers refresh the list after replacing the records.
     */
    public void setCoins(List<WithdrawalBean> list) {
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
        // Ids are positions, so they change whenever setCoins supplies a new order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CoinViewHolder holder;
        // New rows cache their two text views in a holder on the row's tag; recycled rows take
        // that holder back.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_coin_item, parent, false);
            holder = new CoinViewHolder();
            holder.coinView = (TextView)view.findViewById(R.id.coin_tv);
            holder.timeView = (TextView)view.findViewById(R.id.time_tv);
            view.setTag(holder);
        } else {
            holder = (CoinViewHolder)convertView.getTag();
            view = convertView;
        }

        WithdrawalBean bean = items.get(position);
        // For example, coinNum 30 renders "+30 coins".
        holder.coinView.setText("+" + bean.coinNum + " coins");
        // createTime is shown exactly as stored in the bean, with no date formatting.
        holder.timeView.setText(bean.createTime);

        return view;
    }

    public class CoinViewHolder {
        TextView coinView, timeView;
    }
}
