/*
 * Shows a vertical list of category rows, each with a title, a horizontal strip of that category's
 * videos and a "more" button. Binding a row gives it a fresh MediaRecyclerAdapter and registers
 * this adapter as its click listener. A video tap writes the chosen video's id into the shared
 * AppState and opens the player screen. The button writes the category id and name into AppState
 * and opens the category list screen, so both screens depend on AppState being set before
 * startActivity.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.model.CategoryGroup;
import com.example.util.AppState;
import com.zenvador.learnjapaneselanguage.CategoryListVideoZenvaDorVideoActivity;
import com.zenvador.learnjapaneselanguage.R;
import com.zenvador.learnjapaneselanguage.VideoZenvaDorVideoPlay;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter implements MediaRecyclerAdapter.OnItemClickListener  {

	/**
	 * Replaced on every bind, so it only refers to the strip adapter of the most recently bound
	 * row.
	 */
	MediaRecyclerAdapter videoAdapter;
	List<CategoryGroup> categories;
	
	private Context context;
	
	@Override
	public void onItemClick(View view, int position, int groupPosition) {
		
		// groupPosition picks the category and position picks the video inside it; either index
		// out of range throws IndexOutOfBoundsException.
		AppState.videoId = categories.get(groupPosition).getVideos().get(position).getId();

		Intent intent =new Intent(context,VideoZenvaDorVideoPlay.class);		
		context.startActivity(intent);
	}
	
	public class CategoryViewHolder extends RecyclerView.ViewHolder {
		private TextView title;
		private RecyclerView videoList;
		private Button moreButton;
	
		public CategoryViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.txtTitleCate);
			videoList = (RecyclerView) view.findViewById(R.id.recycleitemCateall);
			moreButton = (Button) view.findViewById(R.id.btn_moreall);
		}
	}
	
	public CategoryAdapter(Context context, List<CategoryGroup> categories) {
		
		this.context = context;
		this.categories = categories;
		
	}
	
	@Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return (categories != null) ? categories.size() : 0;
    }
	
	public CategoryViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        
        // The holder stays null if the inflater service is unavailable; the caller gets null back
        // in that case.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CategoryViewHolder holder = null;

        if (inflater != null)
        {
            View view = inflater.inflate(R.layout.item_cate_all, parent, false);
            holder = new CategoryViewHolder(view);
        }
 
        return holder;
    }
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds CategoryViewHolder instances.
        bindCategory((CategoryViewHolder)holder, position);
    }
	
	public void bindCategory(CategoryViewHolder holder, int position) {
		// Declared final so the button's click handler below can capture this row's category.
		final CategoryGroup categoryGroup = categories.get(position);
        holder.title.setText(categoryGroup.getName());
        // A new strip adapter is built per bind, so a recycled row never keeps the previous
        // category's videos.
        videoAdapter = new MediaRecyclerAdapter(context,
				R.layout.latest_row_item_recycle, categoryGroup.getVideos());
		videoAdapter.setSelectedIndex(position);

		LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(
				context, LinearLayoutManager.HORIZONTAL, false);
		
		holder.videoList.setHasFixedSize(true);
		holder.videoList.setLayoutManager(horizontalLayoutManagaer);
		holder.videoList.setAdapter(videoAdapter);

		// Registers this adapter for clicks in the strip, which routes video taps to onItemClick
		// above.
		videoAdapter.setListener(this);
		
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The category id is held as a string and must be numeric; otherwise parseInt
				// throws NumberFormatException inside the click.
				AppState.categoryId = Integer.parseInt(categoryGroup.getCategoryId());
				AppState.categoryName = categoryGroup.getName();
				Intent intent= new Intent(context,CategoryListVideoZenvaDorVideoActivity.class);
				
				context.startActivity(intent);
			}
		});
    }
	
	
}
