/*
 * Feeds a list view with one row per FilterTypeItem, showing the item's text and showing or hiding
 * a second TextView according to the item's icon-visible flag. getView inflates the row layout
 * only when no recycled view is passed in, and caches both TextViews in a ViewHolder stored as the
 * view's tag so later calls reuse them.
 */
package com.ht.corpsync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ht.javabean.FilterTypeItem;

import java.util.ArrayList;

public class FilterTypeAdapter extends BaseAdapter 
{

	private ArrayList<FilterTypeItem> arrListFilterTypeItems;
	private final LayoutInflater mInflater;
	private Context mContext;
	
	public FilterTypeAdapter(Context context,ArrayList<FilterTypeItem> arrListFilterTypeItems) 
	{
		mContext = context;
		// The list is stored by reference, so changes to it appear once the owner calls
		// notifyDataSetChanged.
		this.arrListFilterTypeItems = arrListFilterTypeItems;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return arrListFilterTypeItems.size();
	}

	@Override
	public Object getItem(int arg0) 
	{
		return arrListFilterTypeItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) 
	{
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder;
		// If a null View is passed to getView()
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.layout_filter_type_list_item, parent, false);
			// setMinimumHeight takes pixels, so the row's physical height varies with screen
			// density.
			convertView.setMinimumHeight(70);
			holder = new ViewHolder();
			holder.tvFilterTypeItemName = (TextView) convertView.findViewById(R.id.tvFilterTypeItemName);
			holder.tvFilterItemIconVisible = (TextView) convertView.findViewById(R.id.tvFilterTypeItemVisible);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvFilterTypeItemName.setText(arrListFilterTypeItems.get(position).getFilterTypeItem().toString());
		
		if(arrListFilterTypeItems.get(position).isFilterTypeIconVisible())
		{
			// A recycled row may still carry the previous item's visibility, so both branches must
			// set it.
			holder.tvFilterItemIconVisible.setVisibility(View.VISIBLE);
		}else
		{
			// GONE rather than INVISIBLE, so the hidden view takes no space in the row.
			holder.tvFilterItemIconVisible.setVisibility(View.GONE);
		}
		

		return convertView;
	}
	
	class ViewHolder {
		TextView tvFilterTypeItemName,tvFilterItemIconVisible;
	}

}
