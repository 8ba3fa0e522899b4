/*
 * Binds RelatedVideoItem entries to RecyclerView rows of a caller-chosen layout and reports row
 * clicks through MediaRecyclerAdapter's OnItemClickListener. Every click is reported with a fixed
 * index of 0. createHolder inflates each row and wires its click handler, and bindHolder fills the
 * thumbnail and texts for the item at that position. current holds whichever item was bound last.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.model.RelatedVideoItem;
import com.zenvador.learnjapaneselanguage.R;

import java.util.ArrayList;
import java.util.List;

public class  VideoRecyclerAdapter extends
        RecyclerView.Adapter {

    private Context context;
    private int layoutResId;
    private List<RelatedVideoItem> items;
    private RelatedVideoItem current;
    private ArrayList<RelatedVideoItem> allItems;
    /**
     * Shares MediaRecyclerAdapter's listener type, so one listener can handle both adapters; here
     * the third argument is always 0.
     */
    private MediaRecyclerAdapter.OnItemClickListener listener;

    public VideoRecyclerAdapter(Context context, int resource, List<RelatedVideoItem> items) {
        this.context = context;
        this.items = items;
        this.layoutResId = resource;
        allItems = new ArrayList<>();
        // A null list throws here, so getItemCount's null check cannot be reached through this
        // constructor.
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return (items != null)? items.size() : 0;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;
        public TextView category;


        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.text);
            subtitle = (TextView) itemView.findViewById(R.id.textView2);
            category = (TextView) itemView.findViewById(R.id.textcatname);

            // The whole row is clickable.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the data is changing.
                listener.onItemClick(v, getAdapterPosition(), 0);
            }
        }
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = null;
        // If the system returns no inflater, createHolder returns null.
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            View view = inflater.inflate(layoutResId, parent, false);

            holder = new VideoViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        return createHolder(parent, viewType);

    }

    public void setListener(MediaRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only YouTube items load a thumbnail; other types show the placeholder.
     */
    public void bindHolder(VideoViewHolder vHolder,
                           int position) {
        // position + 1 <= size is the same as position < size.
        if (items != null && position + 1 <= items.size()) {
            current = items.get(position);
            if (current.getType().equals("youtube")) {
                Picasso.with(context).load("http://img.youtube.com/vi/" + current.getVideoId() + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(vHolder.thumbnail);
            } else {
                // Cancelling first stops a YouTube load started for an item earlier bound to this
                // recycled view from replacing the placeholder.
                Picasso.with(context).cancelRequest(vHolder.thumbnail);
                vHolder.thumbnail.setImageResource(R.drawable.placeholder);
            }
            vHolder.title.setText(current.getTitle().toString());
            // A duration of "3:20" shows as "(3:20)". Title, duration and category must be
            // non-null, since toString is called on each.
            vHolder.subtitle.setText("(" + current.getDuration().toString() + ")");
            vHolder.category.setText(current.getCategoryName().toString());
        }
    }
}
