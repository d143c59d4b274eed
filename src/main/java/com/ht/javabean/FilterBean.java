/*
 * Describes one filter: key, name, code, an item list held as a single string, and an integer sort
 * position, plus four public string fields read and written directly. Sorting is by filterorder
 * ascending, through either compareTo or the static orderComparator, which compute the same
 * difference.
 */
package com.ht.javabean;

import java.util.Comparator;

public class FilterBean implements Comparable<FilterBean> {

	private String filterKey;
	private String filterName;
	private String FilterCode;
	private String filterItemList;
	public  String department;
	public  String jobCategory;
	public  String jobTitle;
	public  String office;
	
	private int filterorder;
	
	public static Comparator<FilterBean> orderComparator = new Comparator<FilterBean>() {

		@Override
		public int compare(FilterBean item1, FilterBean item2) {
			
			// Negative when item1 comes first: orders 2 and 5 give -3, so item1 sorts before
			// item2.
			return item1.getFilterorder() - item2.getFilterorder();
		}
		
	};
	
	public String getFilterName() {
		return filterName;
	}
	public String getFilterKey() {
		return filterKey;
	}
	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}
	public String getFilterCode() {
		return FilterCode;
	}
	public void setFilterCode(String filterCode) {
		// Writes the capitalised field FilterCode, which getFilterCode reads back.
		FilterCode = filterCode;
	}
	public String getFilterItemList() {
		return filterItemList;
	}
	public void setFilterItemList(String filterItemList) {
		this.filterItemList = filterItemList;
	}
	
	public int getFilterorder() {
		return filterorder;
	}
	public void setFilterorder(int filterorder) {
		this.filterorder = filterorder;
	}

	@Override
	public int compareTo(FilterBean another) {

		return this.getFilterorder() - another.getFilterorder();
	}
	
	
}
