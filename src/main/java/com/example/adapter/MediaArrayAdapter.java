/*
 * Shows Video items in an ArrayAdapter list, one row per video with a thumbnail, title, duration
 * and category, and filters them by title. The constructor copies the given list into allItems,
 * and filter rebuilds the shared items list from that copy. Because the same list goes to the
 * superclass, the rows shown follow each rebuild. getView reuses row views through a tagged holder
 * and picks the thumbnail source from the video's type.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenvador.learnjapaneselanguage.R;
import com.example.model.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaArrayAdapter extends ArrayAdapter<Video> {
    private Activity activity;
    private List<Video> items;
    private int layoutResId;
    private Video current;
    /**
     * This copy is taken once in the constructor, so a video added to items later is dropped by
     * the next filter call.
     */
    private ArrayList<Video> allItems;

    public MediaArrayAdapter(Activity activity, int resource, List<Video> items,
                             int selection) {
        super(activity, resource, items);
        this.activity = activity;
        this.layoutResId = resource;
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(this.items);
    }

    /**
     * Both sides are lowercased in the default locale, so "dog" matches "Hot Dog". Empty text
     * restores every video, and a null argument throws a NullPointerException on the first line.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // items is cleared in place, so the caller's list and the superclass's list change with
        // it.
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Video video : allItems) {
                if (video.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(video);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ArrayRowHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;
        public TextView category;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ArrayRowHolder holder = null;

        // A new row is inflated only when the list offers no recycled view; the holder rides along
        // as the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout_* attributes on the layout's root element are not
            // applied.
            convertView = inflater.inflate(layoutResId, null);
            holder = new ArrayRowHolder();
            convertView.setTag(holder);
        } else {
            holder = (ArrayRowHolder) convertView.getTag();
        }

        // position + 1 <= size is the same as position < size; a position outside the list gets
        // the row back unbound.
        if (items != null && position + 1 <= items.size()) {

            current = items.get(position);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.subtitle = (TextView) convertView.findViewById(R.id.textView2);
            holder.category = (TextView) convertView.findViewById(R.id.textcatname);
                if (current.getType().equals("local")) {
                    Picasso.with(activity).load(current.getImageUrl()).placeholder(R.drawable.placeholder).into(holder.thumbnail);
                } else if (current.getType().equals("server_url")) {
                    Picasso.with(activity).load(current.getImageUrl()).placeholder(R.drawable.placeholder).into(holder.thumbnail);

                } else if (current.getType().equals("youtube")) {
                    Picasso.with(activity).load("http://img.youtube.com/vi/" + current.getVideoId() + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(holder.thumbnail);

                } else if (current.getType().equals("dailymotion")) {
                    Picasso.with(activity).load("http://www.dailymotion.com/thumbnail/video/" + current.getVideoId()).placeholder(R.drawable.placeholder).into(holder.thumbnail);

                } else if (current.getType().equals("vimeo")) {
                    Picasso.with(activity).load("" + current.getImageUrl().toString()).placeholder(R.drawable.placeholder).into(holder.thumbnail);
                }
            holder.title.setText(current.getTitle().toString());
            // The duration is wrapped in parentheses, so "3:20" shows as "(3:20)". Title, duration
            // and category must be non-null, since toString is called on each.
            holder.subtitle.setText("(" + current.getDuration().toString() + ")");
            holder.category.setText(current.getCategoryName().toString());
        }
        return convertView;
    }
}
