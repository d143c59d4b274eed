/*
 * Pairs a filter type's label string with a flag for whether its icon is shown; the flag stays
 * false until set.
 */
package com.ht.javabean;

public class FilterTypeItem {

	private String filterTypeItem;
	private boolean filterTypeIconVisible;
	
	public String getFilterTypeItem() {
		return filterTypeItem;
	}
	public void setFilterTypeItem(String filterTypeItem) {
		this.filterTypeItem = filterTypeItem;
	}
	public boolean isFilterTypeIconVisible() {
		return filterTypeIconVisible;
	}
	public void setFilterTypeIconVisible(boolean filterTypeIconVisible) {
		this.filterTypeIconVisible = filterTypeIconVisible;
	}
	
}
