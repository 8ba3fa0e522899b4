/*
 * Shows videos in a RecyclerView with a thumbnail, title, duration and category name. Creation and
 * binding forward to buildViewHolder and bindViewHolder. Row taps go to an OnItemClickListener,
 * set through setListener, as onItemClick2 with the adapter position. The constructor keeps the
 * given list as the displayed one and also copies it into a second list.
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

public class VideoListAdapter extends RecyclerView.Adapter{

    private Context context;
    private int layoutId;
    private List<Video> videos;
    private Video currentVideo;
    private ArrayList<Video> allVideos;
    
    
    /**
     * Null until setListener; taps are ignored while it is unset.
     */
    private OnItemClickListener listener;
	
	public VideoListAdapter(Context context, int layoutId,
			List<Video> videos) {		
		this.context = context;
		this.layoutId = layoutId;
		this.videos = videos;
		allVideos = new ArrayList<Video>();
		allVideos.addAll(videos);
		
	}

	@Override
    public int getItemCount() {
        return (videos != null) ? videos.size() : 0;
    }
	
	public VideoViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 
        VideoViewHolder holder = null;
 
        if (inflater != null)
        {
            View view = inflater.inflate(layoutId, parent, false);
            holder = new VideoViewHolder(view);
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
        bindViewHolder((VideoViewHolder)holder, position);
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
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
 
        public ImageView thumbnail;
        public TextView title;
        public TextView author;
        public TextView detail;
        
        public VideoViewHolder(View view)
        {
            super(view);
 
            thumbnail = (ImageView)view.findViewById(R.id.image);      
            title = (TextView)view.findViewById(R.id.text);
            author = (TextView)view.findViewById(R.id.textView2);
            detail = (TextView)view.findViewById(R.id.textcatname);
            
            view.setOnClickListener(this);
        }
 
        @Override
        public void onClick(View view)
        {
            // Passes the current adapter position, which can be NO_POSITION (-1) while the row is
            // changing.
            if (listener != null)
                listener.onItemClick2(view, getAdapterPosition());
        }
    }
    
    public interface OnItemClickListener {
        public void onItemClick2(View view, int position);
    }
    
    public void bindViewHolder(VideoViewHolder holder, int position) {
        // Positions at or past the end of the list leave the row as it was.
        if (videos != null && position + 1 <= videos.size())
        {
            currentVideo = videos.get(position);
            
            // Only YouTube entries get a thumbnail loaded; others show the placeholder.
            if(currentVideo.getType().equals("youtube")){
   				String url = "http://img.youtube.com/vi/"+currentVideo.getVideoId()+"/hqdefault.jpg";
				Picasso.with(context).load(url).placeholder(R.drawable.placeholder).into(holder.thumbnail);	
            } else {
				// Cancelling first stops a pending load from the row's previous YouTube video from
				// later replacing the placeholder on this recycled row.
				Picasso.with(context).cancelRequest(holder.thumbnail);
				holder.thumbnail.setImageResource(R.drawable.placeholder);
            }
            
            holder.title.setText(currentVideo.getTitle().toString());
            // Duration is shown in parentheses, so "05:12" displays as "(05:12)".
            holder.author.setText("("+currentVideo.getDuration().toString()+")");
            holder.detail.setText(currentVideo.getCategoryName().toString());
          

        }
    }
}
