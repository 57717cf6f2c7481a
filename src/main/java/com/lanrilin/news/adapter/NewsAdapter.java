/*
 * List adapter for the news feed that mixes NewsBean articles and AppLovin native ads in one list.
 * getView reads the title, description and image from whichever kind a row holds, binds them to
 * the same layout, and tags the row root with the item. onClick reads that tag back and either
 * opens NewsDetailActivity or follows the ad's click URL through LinkOpener.
 */
package com.lanrilin.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.lanrilin.news.activity.NewsDetailActivity;
import com.lanrilin.news.bean.NewsBean;
import com.lanrilin.news.util.LinkOpener;
import com.redeemunion.earnmoney.R;

import java.util.ArrayList;
import java.util.List;

/**
 * News feed rows: NewsBean articles and AppLovin native ads, both drawn with list_news_item.
 */
public class NewsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Own copy filled by setItems. The list passed in must not be null.
     */
    protected List<Object> items = new ArrayList<>();
    /**
     * Used for inflation, Glide requests, and the activity or link started on click.
     */
    protected Activity activity;

    public NewsAdapter(List<Object> list, Activity activity) {
        this.activity = activity;
        setItems(list);
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged after replacing the items.
     */
    public void setItems(List<Object> list) {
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
        // Ids are positions, not article or ad identities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        NewsViewHolder holder;
        // New rows cache their views in a holder on the row's tag; recycled rows take that holder
        // back.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_news_item, parent, false);
            holder = new NewsViewHolder();
            holder.root = (LinearLayout)view.findViewById(R.id.app_root);
            holder.image = (ImageView)view.findViewById(R.id.news_iv);
            holder.title = (TextView)view.findViewById(R.id.news_title_tv);
            holder.description = (TextView)view.findViewById(R.id.news_desc_tv);
            view.setTag(holder);
        } else {
            holder = (NewsViewHolder)convertView.getTag();
            view = convertView;
        }

        Object item = items.get(position);
        // Stays null when the item is neither a NewsBean nor an AppLovinNativeAd.
        String imageUrl = null;
        if (item instanceof NewsBean) {
            NewsBean bean = (NewsBean) item;
            holder.title.setText(bean.title);
            holder.description.setText(bean.description);
            imageUrl = bean.imageUrl;
        } else if (item instanceof AppLovinNativeAd) {
            AppLovinNativeAd ad = (AppLovinNativeAd) item;
            holder.title.setText(ad.getTitle());
            holder.description.setText(ad.getDescriptionText());
            imageUrl = ad.getImageUrl();
        }
        // The row's item travels on its root view, and onClick reads it back with the same tag key.
        holder.root.setTag(R.id.tag_data, item);
        holder.root.setOnClickListener(this);

        // Cleared first so a recycled row does not show the previous item's picture while this
        // one loads.
        holder.image.setImageBitmap(null);
        // Glide.with(activity) ties the request to the activity's lifecycle. centerCrop fills the
        // image view, and ALL keeps both the download and the resized result on disk.
        DrawableTypeRequest<String> request = Glide.with(activity).load(imageUrl);
        request.centerCrop();
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Calling into on a view Glide already used cancels that view's earlier request, so a
        // fast-scrolled row ends up with its own picture.
        request.into(holder.image);

        return view;
    }

    /**
     * An article opens NewsDetailActivity with the bean as "intent_newsbean"; an ad opens its
     * click URL.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.app_root) {
            Object tag = view.getTag(R.id.tag_data);
            if (tag instanceof NewsBean) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // NewsBean is Parcelable, so the whole bean travels in the intent;
                // NewsDetailActivity must read it with the same key.
                intent.putExtra("intent_newsbean", (NewsBean) tag);
                activity.startActivity(intent);
            } else if (tag instanceof AppLovinNativeAd) {
                // An ad's click goes through LinkOpener, like the ad wall's offers, rather than to
                // the detail screen.
                LinkOpener.open(activity, ((AppLovinNativeAd) tag).getClickUrl());
            }
        }
    }

    public class NewsViewHolder {
        LinearLayout root;
        ImageView image;
        TextView title;
        TextView description;
    }
}
