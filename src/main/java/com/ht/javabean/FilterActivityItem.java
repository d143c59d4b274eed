package com.ht.javabean;

public class FilterActivityItem {

	private String filterItemkey;
	private String filterItemName ;
	private String filterItemValue;
	private String filterItemIcon;
	
	
	public String getFilterItemKey() {
		return filterItemkey;
	}
	/**
	 * The setter spells 'key' in lower case while the getter uses 'Key', so code that finds
	 * accessors by name must use each spelling as written.
	 */
	public void setFilterItemkey(String key) {
		this.filterItemkey = key;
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
