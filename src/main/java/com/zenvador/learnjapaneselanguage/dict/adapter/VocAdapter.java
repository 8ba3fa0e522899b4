/*
 * Feeds a list of Vocabulary entries to an Android list widget, with one VocItemView per row.
 * getCount takes the row count from the supplied list. getView either builds a new row or reuses a
 * recycled one, then hands it the entry at the given position.
 */
package com.zenvador.learnjapaneselanguage.dict.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvador.learnjapaneselanguage.dict.entities.Vocabulary;
import com.zenvador.learnjapaneselanguage.dict.view.VocItemView;

import java.util.List;

public class VocAdapter extends BaseAdapter
{
  private Context context;
  private List<Vocabulary> vocs;

  public VocAdapter(Context context, List<Vocabulary> vocs) {
    this.context = context;
    this.vocs = vocs;
  }
  /**
   * The list is held by reference, so the count follows any later changes made to it.
   */
  public int getCount() {
    return vocs.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  // create or reuse a VocItemView for each item referenced by the Adapter
  public View getView(int position, View convertView, ViewGroup parent) {
    VocItemView vocItemView;
    if (convertView == null) {  // if it's not recycled, create a new view
      vocItemView = new VocItemView(context,null);
    } else {
      // This cast holds because getView only ever returns VocItemView rows.
      vocItemView = (VocItemView) convertView;
    }

    try {
      // Binding sets the title, the favourite icon and the click handler each time, so nothing
      // from the row's previous entry stays visible.
      vocItemView.setVoc(vocs.get(position));
    }
    catch (Exception e){}

    return vocItemView;
  }

}
