/*
 * Shows dictionary entries as RecyclerView rows. Each row is drawn from three parallel lists at
 * the same position, and an integer mode picks which of them appear. createHolder inflates a row
 * whose click icon reports its adapter position to the DictionaryListener. bindHolder joins each
 * entry's words into HTML text and, in every mode but 2, passes the text to WordLinker with this
 * adapter as the WordLookup. A lookup opens a TranslateDialog, and its dismissal comes back
 * through onDialogDismissed as onDataChanged. setMode and highlightPosition change shared state
 * and then rebind every row.
 */
package com.example.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.model.DictionaryEntry;
import com.zenvador.learnjapaneselanguage.R;
import com.zenvador.learnjapaneselanguage.dict.DismissListener;
import com.zenvador.learnjapaneselanguage.dict.TranslateDialog;
import com.zenvador.learnjapaneselanguage.dict.WordLinker;
import com.zenvador.learnjapaneselanguage.dict.WordLookup;

import java.util.List;

public class DictionaryAdapter extends RecyclerView.Adapter implements DismissListener, WordLookup {
    private DictionaryListener listener;
    /**
     * lastSelected and selectedPosition both start at -1, which matches no row, so nothing is
     * highlighted until highlightPosition is called.
     */
    int lastSelected = -1;
    /**
     * bindHolder reads all three lists at the same index, so they must line up item for item, yet
     * only primaryItems sets the row count.
     */
    List<DictionaryEntry> primaryItems;
    List<DictionaryEntry> secondaryItems;
    List<DictionaryEntry> tertiaryItems;
    /**
     * Mode 1 shows primary text linked with "en"; 2 shows secondary text only; 4 shows tertiary
     * text linked with "ja"; any other value shows tertiary text above secondary text.
     */
    int mode;
    Activity activity;
    private int selectedPosition = -1;
    /**
     * onItemClick comes from a row's click icon, onSearchStarted fires before a lookup dialog
     * opens, and onDataChanged fires after that dialog is dismissed.
     */
    public interface DictionaryListener{
        void onItemClick(View view, int position);
        void onDataChanged();
        void onSearchStarted();
    }

    public class DictionaryViewHolder extends RecyclerView.ViewHolder implements
    View.OnClickListener{
        public TextView primaryText;
        public TextView secondaryText;
        LinearLayout rowLayout;
        ImageView clickIcon;
        public DictionaryViewHolder(View itemView) {
            super(itemView);
            primaryText = (TextView) itemView.findViewById(R.id.tvItem);
            secondaryText = (TextView) itemView.findViewById(R.id.tvItem2);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.llItemSub);
            clickIcon = (ImageView) itemView.findViewById(R.id.im_click);
            // Only the icon receives clicks; tapping elsewhere in the row reports nothing.
            clickIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // getAdapterPosition gives the row's current adapter position, which can differ
                // from the position it was last bound at, or be RecyclerView.NO_POSITION while the
                // data is changing.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public DictionaryAdapter(Activity activity,List<DictionaryEntry> primary, List<DictionaryEntry> secondary, List<DictionaryEntry> tertiary, int type){
        primaryItems = primary;
        secondaryItems = secondary;
        tertiaryItems = tertiary;
        mode = type;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        // A null primary list yields no rows even when the other two lists are set.
        return (primaryItems != null)? primaryItems.size() : 0;
    }

    public DictionaryViewHolder createHolder(ViewGroup parent, int viewType) {
        DictionaryViewHolder holder;

        // With attachToRoot false the row takes the parent's layout params but is not added to it,
        // since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_item_view, parent, false);
        holder = new DictionaryViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder creates only DictionaryViewHolder instances.
        bindHolder((DictionaryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        return createHolder(parent, viewType);

    }

    public void setListener(DictionaryListener listener) {
        this.listener = listener;
    }


    public void bindHolder(DictionaryViewHolder holder, int position) {
        try {

            // All three lists are read before any view is touched. If any list has no item at this
            // position, the IndexOutOfBoundsException caught at the end leaves the row showing
            // whatever it last held. Each word gets a trailing space, so words a and b become "a b
            // ".
            DictionaryEntry entry = primaryItems.get(position);
            StringBuilder primaryText = new StringBuilder();
            for (String word: entry.getWords()) {
                primaryText.append(word + " ");
            }

            DictionaryEntry secondaryEntry = secondaryItems.get(position);
            StringBuilder secondaryText = new StringBuilder();
            for (String word: secondaryEntry.getWords()) {
                secondaryText.append(word + " ");
            }

            DictionaryEntry tertiaryEntry = tertiaryItems.get(position);
            StringBuilder tertiaryText = new StringBuilder();
            for (String word: tertiaryEntry.getWords()) {
                tertiaryText.append(word + " ");
            }

            if (mode == 1) {
                holder.primaryText.setVisibility(View.VISIBLE);
                holder.primaryText.setText(Html.fromHtml(primaryText.toString()));
                holder.secondaryText.setVisibility(View.GONE);
                WordLinker.linkWords(holder.primaryText, this, "en");

            } else if (mode == 2) {
                holder.secondaryText.setVisibility(View.VISIBLE);
                holder.secondaryText.setText(Html.fromHtml(secondaryText.toString()));
                // Every "CCCCCC" and "E5E5E5" in the markup becomes "22aaee", the same value
                // passed to setTextColor below.
                String newSecondaryText = secondaryText.toString().replace("CCCCCC", "22aaee");
                newSecondaryText = newSecondaryText.replace("E5E5E5", "22aaee");
                holder.secondaryText.setText(Html.fromHtml(newSecondaryText));
                holder.secondaryText.setTextColor(Color.parseColor("#22aaee"));
                holder.primaryText.setVisibility(View.GONE);

            } else if (mode == 4) {
                holder.primaryText.setVisibility(View.VISIBLE);
                holder.primaryText.setText(Html.fromHtml(tertiaryText.toString()));
                holder.secondaryText.setVisibility(View.GONE);
                WordLinker.linkWords(holder.primaryText, this, "ja");
            } else {
                holder.primaryText.setVisibility(View.VISIBLE);
                holder.primaryText.setText(Html.fromHtml(tertiaryText.toString()));
                holder.secondaryText.setVisibility(View.VISIBLE);
                String newSecondaryText = secondaryText.toString().replace("CCCCCC", "22aaee");
                newSecondaryText = newSecondaryText.replace("E5E5E5", "22aaee");
                holder.secondaryText.setText(Html.fromHtml(newSecondaryText));
                holder.secondaryText.setTextColor(Color.parseColor("#22aaee"));
                WordLinker.linkWords(holder.primaryText, this, "ja");
            }

            // This runs after the branch, so primaryText gets this colour in every mode, even mode
            // 2 where it is hidden.
            holder.primaryText.setTextColor(Color.parseColor("#E5E5E5"));

            // Only selectedPosition is compared; highlightPosition always sets it together with
            // lastSelected.
            if(selectedPosition == position){
                holder.rowLayout.setBackgroundColor(Color.parseColor("#6834BC"));
            } else {
                holder.rowLayout.setBackgroundColor(Color.parseColor("#323232"));
            }

        } catch (IndexOutOfBoundsException e){};

    }


    @Override
    public void lookUp(String word, String lang) {
        if (listener != null){
            listener.onSearchStarted();
        }
        TranslateDialog dialog = new TranslateDialog(activity, this);
        dialog.lookUp(word, lang);
    }

    public void setMode(int type){
        // mode is read only in bindHolder, so every row must be rebound for a new mode to show.
        mode = type;
        notifyDataSetChanged();

    }

    public void highlightPosition(int position){
        // Repeating the current position skips the rebind. Passing -1 after a selection clears the
        // highlight.
        if (lastSelected != position) {
            lastSelected = position;
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDialogDismissed() {
        if (listener != null){
            listener.onDataChanged();
        }
    }
}
