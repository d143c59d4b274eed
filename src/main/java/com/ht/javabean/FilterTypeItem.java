package com.ht.javabean;

public class FilterTypeItem {

	private String FilteTypeItem;
	private boolean filtetTypeIconVisible;
	
	public String getFilteTypeItem() {
		return FilteTypeItem;
	}
	public void setFilteTypeItem(String filteTypeItem) {
		// The field name starts in upper case, so this parameter does not shadow it and no this.
		// is needed.
		FilteTypeItem = filteTypeItem;
	}
	public boolean isFiltetTypeIconVisible() {
		return filtetTypeIconVisible;
	}
	public void setFiltetTypeIconVisible(boolean filtetTypeIconVisible) {
		this.filtetTypeIconVisible = filtetTypeIconVisible;
	}
	
}
