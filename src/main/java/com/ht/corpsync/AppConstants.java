/*
 * Holds TEXT_SIZE, a compile-time constant that other classes read statically.
 */
package com.ht.corpsync;

public class AppConstants {

	public static final int TEXT_SIZE = 3;	 
	
}
