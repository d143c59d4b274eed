/*
 * Collects one exported contact's data in a Serializable bean: scalar fields hold single values,
 * while phone numbers, emails and addresses each sit in a value list paired with a parallel type
 * list. The package-private setters for those lists append rather than replace, so callers add a
 * value and its type in matching order. The getters hand back the lists themselves, not copies.
 */
package com.ht.corpsync;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the serializable Java Object holding exported contact data
 * */

public class ExportContact implements Serializable{
	/**
	 * Java serialization checks this value on reading; changing it makes earlier serialized
	 * objects fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private String contact_ID;
	private String contact_Name;
	private String contact_Company;
	private String contact_JobTitle;
	private ArrayList<String> contact_Number;
	private ArrayList<String> contact_Number_Type;
	private ArrayList<String> contact_Email;
	private ArrayList<String> contact_Email_Type;
	private byte[] contact_Image;
	private ArrayList<String> contact_Address;
	private ArrayList<String> contact_Address_Type;
	private String contact_Notes;
	private String lookupKey;
	private String contact_Office;
	private String contact_Department;
	private String contact_JobCategory;
	private String contact_Groups;
	
	/**
	 * All six lists start empty so the appending setters can add at once; scalar fields and the
	 * image stay null until set.
	 */
	public ExportContact(){
		contact_Number = new ArrayList<String>();
		contact_Number_Type = new ArrayList<String>();
		contact_Email = new ArrayList<String>();
		contact_Email_Type = new ArrayList<String>();
		contact_Address = new ArrayList<String>();
		contact_Address_Type = new ArrayList<String>();
	}
	
	void setContact_ID(String uid){
		contact_ID = uid;
	}

	void setContact_Name(String name) {
		contact_Name = name;
	}

	void setContact_Company(String company) {
		contact_Company = company;
	}

	void setContact_JobTitle(String jobTitle) {
		contact_JobTitle = jobTitle;
	}

	/**
	 * Appends, so calling it twice keeps both numbers; index i here pairs with index i in
	 * contact_Number_Type.
	 */
	void setContact_Number(String number) {
		contact_Number.add(number) ;
	}
	void setContact_Number_Type(String number_type) {
		contact_Number_Type.add(number_type);
	}

	void setContact_Email(String email) {
		contact_Email.add(email);
	}
	
	void setContact_Email_Type(String email_type) {
		contact_Email_Type.add(email_type);
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show through this object.
	 */
	void setContact_Image(byte[] image) {
		contact_Image = image;
	}
	
	void setContact_Address(String address) {
		contact_Address.add(address);
	}
	
	void setContact_Address_Type(String address) {
		contact_Address_Type.add(address);
	}
	
	void setContact_Notes(String notes) {
		contact_Notes  = notes;
	}
	
	void setContact_lookupKey(String key) {
		lookupKey  = key;
	}
	
	void setContact_office(String Office) {
		contact_Office  = Office;
	}
	
	void setContact_Department(String Department) {
		contact_Department  = Department;
	}
	
	void setContact_Groups(String Groups) {
		contact_Groups  = Groups;
	}
	
	void setContact_JobCategory(String JobCategory) {
		contact_JobCategory  = JobCategory;
	}

	String getContact_ID() {
		return contact_ID;
	}
	
	String getContact_Name() {
		return contact_Name;
	}
	
	String getContact_Company() {
		return contact_Company ;
	}
	
	String getContact_JobTitle() {
		return contact_JobTitle ;
	}
	
	/**
	 * Returns the internal list itself, so adding to the result changes this contact.
	 */
	ArrayList<String> getContact_Number() {
		return contact_Number ;
	}
	
	ArrayList<String> getContact_Number_Type() {
		return contact_Number_Type ;
	}
	
	ArrayList<String> getContact_Email() {
		return contact_Email ;
	}
	
	ArrayList<String> getContact_Email_Type() {
		return contact_Email_Type ;
	}
	
	byte[] getContact_Image() {
		return contact_Image ;
	}
	
	ArrayList<String> getContact_Address() {
		return contact_Address ;
	}
	
	ArrayList<String> getContact_Address_Type() {
		return contact_Address_Type ;
	}
	
	String getContact_Notes() {
		return contact_Notes  ;
	}
	
	String getContact_lookupKey() {
		return lookupKey  ;
	}
	
	String getContact_office() {
		return contact_Office  ;
	}
	
	String getContact_Department(){
		return contact_Department;
	}
	
	String getContact_JobCategory(){
		return contact_JobCategory;
	}
	
	String getContact_Groups(){
		return contact_Groups;
	}
}
