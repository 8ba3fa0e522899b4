/*
 * Binds Video items to RecyclerView rows of a caller-chosen layout and reports row clicks to an
 * OnItemClickListener. Each click carries the row's position and a separately stored selected
 * index. items is used as given and read on every bind, while current holds whichever video was
 * bound last. Thumbnails are loaded through Picasso.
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
import com.example.model.Video;
import com.zenvador.learnjapaneselanguage.R;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerAdapter extends
        RecyclerView.Adapter {

    private Context context;
    private int layoutResId;
    private List<Video> items;
    private Video current;
    private ArrayList<Video> allItems;
    private OnItemClickListener listener;
    /**
     * Stays -1 until setSelectedIndex is called. It is passed only to the click listener and never
     * affects drawing.
     */
    private int selectedIndex = -1;


    public MediaRecyclerAdapter(Context context, int resource, List<Video> items) {
        this.context = context;
        this.layoutResId = resource;
        this.items = items;
        allItems = new ArrayList<>();
        // A null list is accepted: getItemCount then reports zero and bindHolder skips every row.
        if(items != null) {
            allItems.addAll(items);
        }
    }


    @Override
    public int getItemCount() {
        return (items != null)? items.size() : 0;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;
        public TextView category;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.text);
            subtitle = (TextView) itemView.findViewById(R.id.textView2);
            category = (TextView) itemView.findViewById(R.id.textcatname);
            // The whole row is clickable, not one icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The third argument is whatever setSelectedIndex last stored, not the clicked
                // position.
                listener.onItemClick(v, getAdapterPosition(), selectedIndex);
            }
        }
    }

    public MediaViewHolder createHolder(ViewGroup parent, int viewType) {
        MediaViewHolder holder = null;
        // If the system returns no inflater, createHolder returns null instead of a holder.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = inflater.inflate(layoutResId, parent, false);
            holder = new MediaViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindHolder((MediaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        return createHolder(parent, viewType);

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int index);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only YouTube items load a thumbnail; other types show the placeholder.
     */
    public void bindHolder(MediaViewHolder vHolder,
                           int position) {
        // position + 1 <= size is the same as position < size; positions outside the list leave
        // the row as it was.
        if (items != null && position + 1 <= items.size()) {


            current = items.get(position);
            if (current.getType().equals("youtube")) {
                Picasso.with(context).load("http://img.youtube.com/vi/" + current.getVideoId() + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(vHolder.thumbnail);

            } else {
                // Cancelling first stops a load started for a YouTube item earlier bound to this
                // recycled view from landing over the placeholder.
                Picasso.with(context).cancelRequest(vHolder.thumbnail);
                vHolder.thumbnail.setImageResource(R.drawable.placeholder);
            }
            vHolder.title.setText(current.getTitle().toString());
            // "3:20" shows as "(3:20)". Title, duration and category must be non-null, since
            // toString is called on each.
            vHolder.subtitle.setText("(" + current.getDuration().toString() + ")");
            vHolder.category.setText(current.getCategoryName().toString());
        }
    }
    /**
     * Takes effect on the next click only; no row is rebound.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
    }

}
