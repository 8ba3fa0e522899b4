/*
 * Shows Lesson items in an ArrayAdapter list with a thumbnail, title, duration and category per
 * row, and narrows them by title. The constructor copies the given list into allItems, and filter
 * refills the shared items list from that copy before notifying the list. Because the superclass
 * holds the same list, the rows shown follow each refill. getView reuses row views through a
 * SearchRowHolder stored as the view's tag and picks the thumbnail URL from the lesson's type.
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
import com.example.media.Lesson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableMediaAdapter extends ArrayAdapter<Lesson> {
    private Activity activity;
    private List<Lesson> items;
    private int layoutResId;
    private Lesson current;
    /**
     * Taken once at construction, so a lesson added to the caller's list later is lost at the next
     * filter call.
     */
    private ArrayList<Lesson> allItems;

    public SearchableMediaAdapter(Activity activity, int resource, List<Lesson> items,
                                  int selection) {
        // The superclass gets the same list object that filter clears and refills.
        super(activity, resource, items);
        this.activity = activity;
        this.layoutResId = resource;
        this.items = items;
        allItems = new ArrayList<>();
        // items must not be null here, since addAll of a null collection throws a
        // NullPointerException.
        allItems.addAll(items);
    }

    /**
     * Matches a lesson when its title contains the text, in the default locale's lower case;
     * empty text restores every item. A null argument throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing in place changes the caller's list as well as the rows shown.
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Lesson lesson : allItems) {
                if (lesson.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(lesson);
                }
            }
        }
        // Without this call the list would keep drawing rows from the old contents.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchRowHolder holder = null;

        // A view is inflated only when there is none to reuse, and its holder is kept as the tag
        // so a reused row brings it back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout_* attributes on the layout's root element are not
            // applied.
            convertView = inflater.inflate(layoutResId, null);
            holder = new SearchRowHolder();
            convertView.setTag(holder);
        } else {
            holder = (SearchRowHolder) convertView.getTag();
        }

        // position + 1 <= size equals position < size; outside it the row returns unbound.
        if (items != null && position + 1 <= items.size()) {

            current = items.get(position);

            // The views are looked up again on each bind and stored in the holder.
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.subtitle = (TextView) convertView.findViewById(R.id.textView2);
            holder.category = (TextView) convertView.findViewById(R.id.textcatname);
            // Only the five listed types set an image; any other value leaves whatever
            // the recycled row showed before.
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
            // "3:20" shows as "(3:20)". Title, duration and category must be non-null, since
            // toString is called on each.
            holder.subtitle.setText("(" + current.getDuration().toString() + ")");
            holder.category.setText(current.getCategoryName().toString());
        }

        return convertView;
    }

    /**
     * Holds only view references, filled in by getView each time a row is bound.
     */
    public class SearchRowHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;
        public TextView category;
    }
}
