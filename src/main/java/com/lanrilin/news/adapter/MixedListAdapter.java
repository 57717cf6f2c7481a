/*
 * Shows a mixed list of video entries and plain string rows, choosing one of three row layouts for
 * each item. getItemViewType sorts each item: a VideoBean is type 0, the exact string "VUNGLE" is
 * type 2, and any other String is type 1. getView sends each position to the matching bind method.
 * That method inflates the layout the first time and otherwise reuses the holder stored in the
 * recycled view's tag. Tapping a video row reads its bean back from the row's tag and starts the
 * detail activity for a result.
 */
package com.lanrilin.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.lanrilin.news.activity.VideoDetailActivity;
import com.lanrilin.news.bean.VideoBean;
import com.redeemunion.earnmoney.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合了视频和其他功能的Adapter
 */
public class MixedListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The adapter's own list, emptied and refilled by setItems. Entries are expected to be
     * VideoBean or String.
     */
    protected List<Object> items = new ArrayList<>();
    protected Activity activity;
    /**
     * Root of the most recently inflated type 2 row. It stays null until one is inflated and is
     * not updated when a recycled row is reused.
     */
    public RelativeLayout vungleRoot = null;

    public MixedListAdapter(List<Object> list, Activity activity) {
        this.activity = activity;
        setItems(list);
    }

    /**
     * Replaces the contents but does not call notifyDataSetChanged itself. A null list makes
     * addAll throw NullPointerException.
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
        // A position past the end gives null instead of throwing. Negative positions are not
        // checked.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values 0 to 2 returned by getItemViewType, because ListView keeps a
        // separate recycle pool for each type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object o = getItem(position);
        if (o instanceof VideoBean) {
            return 0;
        } else if (o instanceof String) {
            String str = (String)o;
            if (TextUtils.equals(str, "VUNGLE")) {
                return 2;
            }
            return 1;
        }
        // BaseAdapter returns 0 here, so a null item or any other type is drawn as a video row
        // whose fields are left unfilled.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        switch (type) {
            case 0:
                view = bindVideoView(position, convertView, parent);
                break;
            case 1:
                view = bindTitleView(position, convertView, parent);
                break;
            case 2:
                view = bindVungleView(position, convertView, parent);
                break;
            default:
                view = convertView;
                break;
        }
        return view;
    }

    private View bindVideoView(int position, View convertView, ViewGroup parent) {
        View view;
        VideoViewHolder holder;
        // ListView only hands back a view from the same type pool, so the tag here is a
        // VideoViewHolder.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_video_item, parent, false);
            holder = new VideoViewHolder();
            holder.root = (LinearLayout)view.findViewById(R.id.app_root);
            holder.image = (ImageView)view.findViewById(R.id.video_iv);
            holder.title = (TextView)view.findViewById(R.id.video_tv);
            holder.watchCount = (TextView)view.findViewById(R.id.video_watch_tv);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder)convertView.getTag();
            view = convertView;
        }

        Object o = items.get(position);
        if (o != null && o instanceof VideoBean) {
            VideoBean bean = (VideoBean) o;

            // The bean stored under tag_data is what onClick reads back. The adapter itself is the
            // click listener.
            holder.root.setTag(R.id.tag_data, bean);
            holder.root.setOnClickListener(this);

            //load image
            holder.image.setImageBitmap(null);
            // The bitmap is cleared just before this, so a recycled row does not keep showing the
            // previous row's picture while Glide loads the new one.
            DrawableTypeRequest<String> request = Glide.with(activity).load(bean.imageUrl);
            request.centerCrop();
            // ALL caches both the original download and the center-cropped result on disk.
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(holder.image);

            //video title
            holder.title.setText(bean.title);

            //watch count
            holder.watchCount.setText(bean.watchInfo + "    " + bean.watchCount);
        }
        return view;
    }

    private View bindTitleView(int position, View convertView, ViewGroup parent) {
        View view;
        TitleViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_title_item, parent, false);
            holder = new TitleViewHolder();
            holder.title = (TextView)view.findViewById(R.id.title_tv);
            view.setTag(holder);
        }  else {
            holder = (TitleViewHolder)convertView.getTag();
            view = convertView;
        }

        Object o = items.get(position);
        if (o != null && o instanceof String) {
            // A title row shows the string itself as its text.
            holder.title.setText((String)o);
        }

        return view;
    }

    //vungle视频
    private View bindVungleView(int position, View convertView, ViewGroup parent) {
        View view;
        VungleViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_vungle_item, parent, false);
            holder = new VungleViewHolder();
            holder.root = (RelativeLayout)view.findViewById(R.id.app_root);
            // Only set at inflation, so with several type 2 rows this points at whichever was
            // inflated last.
            vungleRoot = holder.root;
            view.setTag(holder);
        } else {
            holder = (VungleViewHolder)convertView.getTag();
            view = convertView;
        }

        Object o = items.get(position);
        if (o != null && o instanceof String) {
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only video rows get this listener, so in practice only their app_root views reach this
        // branch.
        if (id == R.id.app_root) {
            Object tag = view.getTag(R.id.tag_data);
            if (tag != null && tag instanceof VideoBean) {
                VideoBean bean = (VideoBean)tag;
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("intent_videobean", bean);
                // Request code 9. The result comes back to the hosting activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 9);
            }
        }
    }

    public class VideoViewHolder {
        LinearLayout root;
        ImageView image;
        TextView title;
        TextView watchCount;
    }

    public class TitleViewHolder {
        TextView title;
    }

    public class VungleViewHolder {
        RelativeLayout root;
    }
}
