/*
 * Lists categories in an AdapterView with a title and a YouTube thumbnail per row, and filters
 * them by name. The constructor keeps the caller's list as the visible list and copies it into a
 * second, full list. Filtering empties the visible list, refills it from the full copy and then
 * notifies the view.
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
import com.example.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryArrayAdapter extends ArrayAdapter<Category>	
{
	/*
	 * Members
	 */
	
	private Activity activity;
	private int layoutId;
	private List<Category> items;
    private Category currentItem;
	/**
	 * Snapshot taken at construction; later filters always start from it, so changes made to the
	 * caller's list afterwards are not seen here.
	 */
	private ArrayList<Category> allItems;
	
	/*
	 * Constructors
	 */
	
	public CategoryArrayAdapter(Activity activity, int layoutId, List<Category> items)
	{
		super(activity, layoutId, items);
		
		// Cache input parameters
		this.activity = activity;
		this.layoutId = layoutId;
		// This is the same list handed to ArrayAdapter, so clearing and refilling it below changes
		// what the adapter shows.
		this.items = items;
		
		allItems = new ArrayList<Category>();
		allItems.addAll(items);		
	}
	
	public class ItemHolder
	{
		public TextView title;
		public ImageView thumbnail;
	}
	
	/*
	 * Filtering function
	 */
	public void filterByName(String filterText)
	{
		// Both sides are lowercased in the default locale, so matching ignores case; a null
		// filterText throws here.
		filterText = filterText.toLowerCase(Locale.getDefault());

		items.clear();
		
		// An empty filter restores every category from the snapshot.
		if (filterText.length() == 0)
			items.addAll(allItems);  
		else
		{  
			for (Category item: allItems)
			{  
				// Substring match anywhere in the name: "ani" keeps "Animals" and "Japanese".
				if (item.getName().toLowerCase(Locale.getDefault()).contains(filterText))
					items.add(item);  
			}  
		}
		
	    notifyDataSetChanged();
	}
	
	
	/*
	 * Adapter override functions
	 */
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ItemHolder holder = null;
		
		// Inflates a new row only when there is no view to reuse; reused rows carry their holder
		// in the tag.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			view = inflater.inflate(layoutId, null);
			
			holder = new ItemHolder();			
			view.setTag(holder);
		}
		else
		{
			holder = (ItemHolder)view.getTag();
		}		
	
		// Same as position < size; a position outside the list returns the row unbound.
		if (items != null && position + 1 <= items.size())
		{	
			currentItem = items.get(position);
			
			holder.title = (TextView)view.findViewById(R.id.text);
			holder.thumbnail = (ImageView)view.findViewById(R.id.image);
			
			holder.title.setText(currentItem.getName().toString());
			
			// The thumbnail URL is built from the category's image id; Picasso shows the
			// placeholder until it loads.
			String url = "http://img.youtube.com/vi/"+currentItem.getImageId()+"/hqdefault.jpg";
			
			Picasso.with(activity).load(url).placeholder(R.drawable.placeholder).into(holder.thumbnail);
		}
		
		return view;
	}
}
