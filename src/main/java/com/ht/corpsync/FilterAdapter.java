/*
 * Shows a list of FilterActivityItem entries as rows of name and value text: getCount and getItem
 * read straight from the caller's list, and getView inflates layout_filter_item once per recycled
 * row and caches its two TextViews in a ViewHolder tag.
 */
package com.ht.corpsync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ht.javabean.FilterActivityItem;

import java.util.ArrayList;

/**
 * The Adapter for filter views
 * */
public class FilterAdapter extends BaseAdapter {

	private Context mContext;
	private final LayoutInflater mInflater;
	private ArrayList<FilterActivityItem> arrListFilterItems;

	public FilterAdapter(Context context,ArrayList<FilterActivityItem> arrListFilterItems) {
		mContext = context;
		// The list is shared with the caller, not copied; changes to it show up after
		// notifyDataSetChanged.
		this.arrListFilterItems = arrListFilterItems;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return arrListFilterItems.size();
	}

	public Object getItem(int position) {
		return arrListFilterItems.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Builds or reuses a row showing the filter item's name and value.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_filter_item, parent, false);
			convertView.setMinimumHeight(70);	
			
			holder = new ViewHolder();
			holder.tvFilterItemName= (TextView) convertView.findViewById(R.id.tvFilterName);
			holder.tvFilterItemValue= (TextView) convertView.findViewById(R.id.tvFilterValue);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its ViewHolder, so the lookups by id are skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvFilterItemName.setText(arrListFilterItems.get(position).getFilterItemName());
		holder.tvFilterItemValue.setText(arrListFilterItems.get(position).getFilterItemValue());
		return convertView;
	}

	class ViewHolder {
		TextView tvFilterItemName, tvFilterItemValue , tvFilterItemIcon;
	}

}
