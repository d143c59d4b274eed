/*
 * Wraps a list of FilterItems for ksoap2 SOAP arrays: the SoapObject constructor turns each nested
 * SoapObject child into a FilterItems, and the KvmSerializable methods expose the elements by
 * index, each typed as FilterItems.
 */
package com.ht.authorizedsyncclient;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/// A vector of Filter Items
public class VectorFilterItems extends Vector<FilterItems> implements KvmSerializable{
	/// A constructor
	public VectorFilterItems()
	{
		
	}
	/// A constructor by SoapObject
	public VectorFilterItems(SoapObject values)
	{
		if(values == null)
			return;
		if(values != null)
			for(int i=0;i<values.getPropertyCount();i++)
				if(values.getProperty(i) != null)
					if(values.getProperty(i).getClass().equals(SoapObject.class))
						this.add(new FilterItems((SoapObject)values.getProperty(i)));
	}
	 
	@Override 
	public Object getProperty(int index) 
	{
		return(this.get(index));
	}
	 
	@Override 
	public int getPropertyCount() 
	{
		return(this.size());
	} 
	 
	@Override 
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
	{
		info.name = "FilterItems";
		info.type = FilterItems.class;
	} 
	 
	@Override 
	public void setProperty(int index, Object value) 
	{
	}
}
