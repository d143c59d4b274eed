/*
 * Wraps a list of AppContact items so ksoap2 can read and write it as a SOAP array: the SoapObject
 * constructor builds one AppContact per nested SoapObject child, and the KvmSerializable methods
 * expose elements by index, each typed as AppContact.
 */
package com.ht.authorizedsyncclient;

import android.content.Context;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/// A vector of App Contact
public class VectorAppContact extends Vector<AppContact> implements KvmSerializable{
	// The Context
	public Context context;
	
	/// A Constructor
	public VectorAppContact()
	{
		
	}
	
	/// A Constructor by params
	public VectorAppContact(SoapObject values, Context context)
	{
		// Stored before the null check, so the context is kept even when no values arrive.
		this.context = context;
		
		if(values == null)
			return;
		if(values != null)
			for(int i=0;i<values.getPropertyCount();i++)
				if(values.getProperty(i) != null)
					if(values.getProperty(i).getClass().equals(SoapObject.class))
						this.add(new AppContact((SoapObject)values.getProperty(i)));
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
		info.name = "AppContact";
		info.type = AppContact.class;
	} 
	 
	@Override 
	public void setProperty(int index, Object value) 
	{
	}
}
