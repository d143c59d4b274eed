/*
 * Holds bytes as a vector that ksoap2 can serialize, converting to and from base64 text: the
 * SoapPrimitive constructor decodes the primitive's string, toBytes copies the elements into a
 * plain array, and toString encodes that array back to base64.
 */
package com.ht.authorizedsyncclient;

import android.content.Context;
import android.util.Base64;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

/// A vector of Bytes
public class VectorByte extends Vector<Byte> implements KvmSerializable{
	/// A Constructor
	public VectorByte()
	{
		
	}
	
	/// A copy Constructor
	public VectorByte(byte[] val)
	{
		for(byte b:val)
			this.add(b);
	}
	
	/// A conversion constructor
	public VectorByte(SoapPrimitive primitive, Context context)
	{
		if(primitive != null)
		{
			String strBytes = primitive.toString();
			if(strBytes != "")
			{
				// Base64.decode throws IllegalArgumentException on malformed input, and that
				// exception leaves this constructor.
				byte[] byteArray = Base64.decode(strBytes, Base64.DEFAULT);
				for(byte b:byteArray)
					this.add(b);
			}
		}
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
		info.name = "Byte";
		info.type = Byte.class;
	} 
	 
	@Override 
	public void setProperty(int index, Object value) 
	{
	}
	
	public String toString()
	{
		// Base64.DEFAULT inserts line breaks into long output, so the text is not a single
		// unbroken line.
		return Base64.encodeToString(this.toBytes(), Base64.DEFAULT);
	}
	
	public byte[] toBytes()
	{
		// Sized from size() up front; the iterator then fills indexes 0 through size-1 in vector
		// order, so [1,2,3] gives {1,2,3}.
		byte[] ret = new byte[this.size()];
		Iterator<Byte> iterator = this.iterator();
		int i=0;
		while(iterator.hasNext())
			ret[i++] = iterator.next();
		return ret;
	}
}
