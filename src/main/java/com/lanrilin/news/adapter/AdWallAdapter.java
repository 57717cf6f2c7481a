/*
 * List adapter for the ad wall that mixes two row kinds in one list: String items become
 * reward-video rows and AppAdBean items become offer rows. getView tags each row root with either
 * its reward index or its bean, and onClick reads that tag back. The tag decides whether to ask
 * AdWallListActivity to play a reward or to open an offer link. setRewardReady and
 * onPackageChanged change the adapter's state, then call notifyDataSetChanged so visible rows
 * redraw. The list may hold at most three String items, since each one's count indexes the
 * three-slot rewardReady array.
 */
package com.lanrilin.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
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

import com.lanrilin.news.activity.AdWallListActivity;
import com.lanrilin.news.bean.AppAdBean;
import com.lanrilin.news.receiver.AppPackageChangedReceiver;
import com.lanrilin.news.util.LinkOpener;
import com.redeemunion.earnmoney.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ad wall rows: the reward-video entries (Strings, in the order Vungle, AdMob, AppLovin) and the
 * AppAdBean offers, both drawn with list_adwall_item.
 */
public class AdWallAdapter extends BaseAdapter implements View.OnClickListener, AppPackageChangedReceiver.Listener {
    /**
     * Own copy filled by setItems. The list passed in must not be null.
     */
    protected List<Object> items = new ArrayList<>();
    /**
     * Inflates rows, loads resources and icons, and launches links; its type also decides whether
     * a reward tap does anything.
     */
    protected Activity activity;
    /**
     * Per reward row (0 Vungle, 1 AdMob, 2 AppLovin): its ad has loaded and not been played since.
     */
    private final boolean[] rewardReady = new boolean[3];

    /**
     * The list is copied at once, so later changes to the caller's list do not reach the rows.
     */
    public AdWallAdapter(List<Object> list, Activity activity) {
        this.activity = activity;
        setItems(list);
    }

    /**
     * Replaces the content without calling notifyDataSetChanged; callers must notify for the list
     * to redraw.
     */
    public void setItems(List<Object> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * rewardIndex must be 0 to 2. The redraw switches that row between the blue selector and the
     * grey background.
     */
    public void setRewardReady(int rewardIndex, boolean ready) {
        rewardReady[rewardIndex] = ready;
        notifyDataSetChanged();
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
        // Ids are positions, so they shift after setItems or after offers are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AdViewHolder holder;
        // A new row inflates the layout and caches its child views in a holder on the row's tag. A
        // recycled row takes that holder back, which avoids findViewById on every bind.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_adwall_item, parent, false);
            holder = new AdViewHolder();
            holder.root = (LinearLayout)view.findViewById(R.id.app_root);
            holder.icon = (ImageView)view.findViewById(R.id.ad_icon_iv);
            holder.title = (TextView)view.findViewById(R.id.ad_title_tv);
            holder.description = (TextView)view.findViewById(R.id.ad_desc_tv);
            view.setTag(holder);
        } else {
            holder = (AdViewHolder)convertView.getTag();
            view = convertView;
        }

        Object item = items.get(position);
        // Reward rows load no image, so clearing here keeps them blank after recycling an offer
        // row.
        holder.icon.setImageBitmap(null);
        if (item instanceof String) {
            holder.title.setText((String) item);
            holder.description.setText(R.string.ad_reward);
            // The reward row carries its place among the reward rows: 0 Vungle, 1 AdMob, 2 AppLovin.
            int index = rewardIndex(position);
            // The index is stored as an Integer, and onClick recognises a reward row by that type.
            holder.root.setTag(R.id.tag_data, index);
            // Example: with items ["Vungle", bean, "AdMob"], the row at position 2 gets index 1
            // and turns blue only after setRewardReady(1, true).
            holder.root.setBackgroundResource(rewardReady[index] ? R.drawable.blue_selector : R.drawable.grey_bg);
            holder.title.setTextColor(activity.getResources().getColor(R.color.white));
            holder.description.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (item instanceof AppAdBean) {
            AppAdBean bean = (AppAdBean) item;
            holder.title.setText(bean.title);
            holder.description.setText(bean.description);
            // Icons are centre-cropped, and ALL keeps both the download and the resized result in
            // the disk cache, so scrolling back does not fetch them again.
            DrawableTypeRequest<String> request = Glide.with(activity).load(bean.iconUrl);
            request.centerCrop();
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(holder.icon);
            holder.root.setTag(R.id.tag_data, bean);
            // Resource 0 removes a background left over when this view was last a reward row.
            holder.root.setBackgroundResource(0);
            holder.title.setTextColor(activity.getResources().getColor(R.color.text_dark));
            holder.description.setTextColor(activity.getResources().getColor(R.color.text_grey));
        }
        // One adapter-wide listener serves every row; the keyed tag tells the rows apart.
        holder.root.setOnClickListener(this);

        return view;
    }

    /**
     * Counts the String items above position, which is this row's place among the reward rows. For
     * items ["a", bean, bean, "b"], position 3 gives 1. The cost grows with position and is paid
     * on every reward-row bind.
     */
    private int rewardIndex(int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (items.get(i) instanceof String) {
                index++;
            }
        }
        return index;
    }

    /**
     * A reward row asks the host to play that network's ad; a host that only preloads has no
     * playReward, so the tap does nothing there. An offer opens its link, or the store
     * page of its package when it has no link.
     */
    @Override
    public void onClick(View view) {
        // Only views with id app_root are handled; any other view that uses this listener is
        // ignored.
        if (view.getId() == R.id.app_root) {
            Object tag = view.getTag(R.id.tag_data);
            if (tag instanceof Integer && activity instanceof AdWallListActivity) {
                ((AdWallListActivity) activity).playReward((Integer) tag);
            } else if (tag instanceof AppAdBean) {
                AppAdBean bean = (AppAdBean) tag;
                // isEmpty covers both null and ""; the JSON constructor of AppAdBean gives "" for
                // a missing link.
                if (TextUtils.isEmpty(bean.link)) {
                    LinkOpener.open(activity, bean.packageName);
                } else {
                    LinkOpener.open(activity, bean.link);
                }
            }
        }
    }

    /**
     * An installed package drops its offers from the list; a removed one changes nothing.
     */
    @Override
    public void onPackageChanged(String packageName, boolean added) {
        if (!added) {
            return;
        }
        // The iterator's own remove lets entries be deleted mid-walk without a
        // ConcurrentModificationException. Every offer with that package is dropped, not just the
        // first.
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof AppAdBean && TextUtils.equals(((AppAdBean) item).packageName, packageName)) {
                it.remove();
            }
        }
        // Removing offers never shifts reward indexes, because rewardIndex counts only String
        // items.
        notifyDataSetChanged();
    }

    /**
     * The holder lives in the row view's plain tag, apart from the keyed R.id.tag_data slot, so
     * both can sit on the same view.
     */
    public class AdViewHolder {
        LinearLayout root;
        ImageView icon;
        TextView title;
        TextView description;
    }
}
