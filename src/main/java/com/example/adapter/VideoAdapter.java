/*
 * Shows category items as clickable rows with a title and a YouTube thumbnail in a RecyclerView.
 * The RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to buildViewHolder
 * and bindItem. Each holder listens for taps on its whole row and passes the adapter position to
 * the OnItemClickListener set through setListener.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.model.Category;
import com.zenvador.learnjapaneselanguage.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter
{	
	/*
	 * Members
	 */
	
	private Context context;
	private int layoutId;
	private List<Category> items;
    private Category currentItem;
    
    /**
     * Null until setListener is called; taps before then are ignored.
     */
    private OnItemClickListener listener;
	
    /*
     * Constructors
     */
	public VideoAdapter(Context context, int layoutId,
			List<Category> videos) {		
		this.context = context;
		this.layoutId = layoutId;
		this.items = videos;
	}

	@Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
	
	public ItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 
        ItemViewHolder holder = null;
 
        if (inflater != null)
        {
            // Passing the parent with attach false lets the row's layout params resolve against
            // the RecyclerView without adding it twice.
            View view = inflater.inflate(layoutId, parent, false);
            holder = new ItemViewHolder(view);
        }
 
        // Null when the inflater service is missing.
        return holder;
    }
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder)holder, position);
    }
    
    /*
     * Listener setter
     */

    public void setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
    
    /*
     * View Holder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
 
        public ImageView thumbnail;
        public TextView title;
       
        public ItemViewHolder(View view)
        {
            super(view);
 
            title = (TextView)view.findViewById(R.id.text);
            thumbnail = (ImageView)view.findViewById(R.id.image);
            
            view.setOnClickListener(this);
        }
 
        @Override
        public void onClick(View view)
        {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or re-laid out, and is passed on as is.
            if (listener != null)
                listener.onItemClick(view, getAdapterPosition());
        }
    }
    
    public interface OnItemClickListener {
        /**
         * position is the row's adapter index at tap time.
         */
        public void onItemClick(View view, int position);
    }
    
    public void bindItem(ItemViewHolder holder, int position) {
        // Guards against positions at or past the list end; such rows are left as they were.
        if (items != null && position + 1 <= items.size())
        {
            currentItem = items.get(position);
            holder.title.setText(currentItem.getName().toString());
            
            Log.d("dfasf", currentItem.getName().toString());
				
				// The thumbnail URL comes from the item's image id; the placeholder shows until
				// Picasso finishes.
				String url = "http://img.youtube.com/vi/"+currentItem.getImageId()+"/hqdefault.jpg";
				
				Log.d("url_image", url);
				Picasso.with(context).load(url).placeholder(R.drawable.placeholder).into(holder.thumbnail);
            
        }
    }
}
