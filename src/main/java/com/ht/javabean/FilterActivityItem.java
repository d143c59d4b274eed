/*
 * Mutable holder for one filter entry with four string properties: key, display name, value and
 * icon. Each is read and written through a plain getter and setter with no checks, so any may stay
 * null.
 */
package com.ht.javabean;

public class FilterActivityItem {

	private String filterItemKey;
	private String filterItemName ;
	private String filterItemValue;
	private String filterItemIcon;
	
	
	public String getFilterItemKey() {
		return filterItemKey;
	}
	/**
	 * Stores the argument as given; passing null leaves the key null.
	 */
	public void setFilterItemKey(String key) {
		this.filterItemKey = key;
	}
	
	public String getFilterItemName() {
		return filterItemName;
	}
	public void setFilterItemName(String filterItemName) {
		this.filterItemName = filterItemName;
	}
	public String getFilterItemValue() {
		return filterItemValue;
	}
	public void setFilterItemValue(String filterItemValue) {
		this.filterItemValue = filterItemValue;
	}
	public String getFilterItemIcon() {
		return filterItemIcon;
	}
	public void setFilterItemIcon(String filterItemIcon) {
		this.filterItemIcon = filterItemIcon;
	}
	
	
}
