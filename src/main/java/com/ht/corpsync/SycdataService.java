/*
 * Background service that copies data from the sync web service into the local database and
 * several preference files. Each start request runs one worker that reads the server URL, token
 * and passcode saved by MySettingActivity and asks the server whether the user is authorized. When
 * authorized, it replaces the stored contacts and filters with the server's lists, and saves the
 * app version, the export permission, heading labels and a default "All" for every filter key.
 * Each outcome is written as a message to the static result field, and the worker then stops the
 * service for its own start id.
 */
package com.ht.corpsync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ht.authorizedsyncclient.AppContact;
import com.ht.authorizedsyncclient.AppSettings;
import com.ht.authorizedsyncclient.Authority;
import com.ht.authorizedsyncclient.FilterSettings;
import com.ht.authorizedsyncclient.HeadingLabels;
import com.ht.authorizedsyncclient.SyncService;
import com.ht.authorizedsyncclient.VectorAppContact;
import com.ht.authorizedsyncclient.VectorFilterItems;
import com.ht.javabean.FilterBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SycdataService extends Service  
{
	/**
	 * Every path through the worker sets this to a message: not responding, not synchronized,
	 * synchronized, or not authorized.
	 */
	static String result = "";
	static DatabaseHandler2 sqlite_obj;
	static SharedPreferences prefs2;
	static SharedPreferences.Editor editor2;
	private static final int MAX_ATTEMPTS = 3;
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();

	 private static final String TAG = "SycdataService";


	 @Override
	 public void onCreate() 
	 {
		 super.onCreate();
		 Log.d("Name: "  , "Serivice on create");
	 }

	 @Override
	    public int onStartCommand(Intent intent, int flags, int startId) 
	 {
		
		 Log.d("Name: "  , "Serivice on onStartCommand");
		 
		 // Server calls run on a new thread, since Android refuses network access on the main
		 // thread. Each start command spawns its own thread; they share the static fields, so
		 // one sync runs at a time, and each stops the service for its start when it ends.
		 new Thread(new Runnable()
		 {
			 public void run() 
			 {
			 synchronized (SycdataService.class) {
	
				 // The static handles are replaced at the start of each run; the synchronized
				 // block keeps a second worker from replacing them mid-sync.
				 sqlite_obj=new DatabaseHandler2(SycdataService.this); 
				 prefs2=getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE);
				 editor2 = getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE).edit();
				
					// Endpoint is the saved server URL with "/CorpSyncWebService/SyncService.svc"
					// appended, so the saved URL should not end with a slash.
					String	url = prefs2.getString(MySettingActivity.SAVE_url, MySettingActivity.DEFAULT_url)+"/CorpSyncWebService/SyncService.svc";

				 Log.i("URL ::::::", url);
				 SyncService syncService;
				 Authority authorizedObj;
				 String token;
				 try
				 {
					  syncService = new SyncService(SycdataService.this, url);

					 token = prefs2.getString(MySettingActivity.SAVE_Token, MySettingActivity.DEFAULT_Token);
					  // Creating the client or checking authorization can throw; the catch below
					  // then ends the run before any local data is touched.
					  authorizedObj = syncService.IsUserAuthorized(prefs2.getString(MySettingActivity.SAVE_passcode, MySettingActivity.DEFAULT_passcode), token);

					 }
					 catch(Exception e)
					 {
					 e.printStackTrace();
					 result = "Service is not responding!";
					 Log.i("REsult ::: ", result);
					 // stopSelf(startId) stops the service only if no newer start request has
					 // arrived since this one.
					 stopSelf(startId);
					 return;
					 }
					 try
					 {
						 // Fetched before the authorization check, so an unauthorized user still
						 // triggers this call, and a failure here reports "Service is not
						 // responding!".
						 AppSettings appversion = syncService.GetAppSettings();
						 SharedPreferences sharedPref = SycdataService.this.getApplicationContext().getSharedPreferences("AppVersion", Context.MODE_PRIVATE);
					 // Contacts and filters are deleted before the list is fetched. If a later
					 // call throws, the tables stay empty and result says the service is not
					 // responding.
					 if(authorizedObj.isAuthroized)
					 {

						 Log.i(TAG, "service is authorized, now requesting for get contact list from server ! ");
						 sqlite_obj.deleteAll();
						 sqlite_obj.clearFilterTable();

						 // Contacts are requested with the saved passcode and the same token
						 // string that was used for the authorization check.
						 VectorAppContact returnedContactList = syncService.GetContactList(prefs2.getString(MySettingActivity.SAVE_passcode, MySettingActivity.DEFAULT_passcode), token);

						 // The app version is stored before the null check below, so it is updated
						 // even when no contact list comes back.
						 SharedPreferences.Editor edAppVersion = sharedPref.edit();
						 edAppVersion.putString("appVersion", appversion.appVersion);
						 edAppVersion.commit();

									 // By this point both tables are already empty, so a null list
									 // leaves no contacts or filters stored.
									 if(returnedContactList == null)
									 {
										result = "Contacts have been not synchronized successfully, try again !";
										stopSelf(startId);
										return;
									 }

									Log.i(TAG, "contact list received from server, list size:" + returnedContactList.size() );
									SharedPreferences isExport = SycdataService.this.getApplicationContext().getSharedPreferences("exportContact", MODE_PRIVATE);
									SharedPreferences.Editor editor = isExport.edit();

									// The server's export permission is written to both flags, so
									// each sync resets the user's toggle choice to the server
									// value.
									boolean isOn =   syncService.CanExportContacts(prefs2.getString(MySettingActivity.SAVE_passcode, MySettingActivity.DEFAULT_passcode), token).canExport;

									System.out.println("Export contacts = " + isOn);

									editor.putBoolean("exportContactServer", isOn);
									editor.putBoolean("exportContact", isOn);
									
									// Each label is stored in the "exportContact" file under its
									// code as key, and is committed together with the export flags
									// at the commit below.
									List<HeadingLabels>headingLabels =syncService.GetHeadingLabels(prefs2.getString(MySettingActivity.SAVE_passcode, MySettingActivity.DEFAULT_passcode),token);
									
									for(int i=0;i<headingLabels.size();i++)
									{
										editor.putString(headingLabels.get(i).code, headingLabels.get(i).name);
									}
									editor.commit();
									
									
									// Filter defaults go to the app's default preferences file,
									// separate from the export and settings files.
									List<FilterSettings> filterresult = syncService.GetMainFilterSettings(prefs2.getString(MySettingActivity.SAVE_passcode, MySettingActivity.DEFAULT_passcode), token);
									SharedPreferences sharedPrefFilter = PreferenceManager.getDefaultSharedPreferences(SycdataService.this.getApplicationContext());

									ArrayList<FilterBean> filterlist = new ArrayList<FilterBean>();
									SharedPreferences.Editor filterPreferenceEditor = sharedPrefFilter.edit();

									for (int j = 0; j < filterresult.size(); j++)
									{
										Log.i(TAG, "***********Found Filter***********");
										Log.i(TAG, "filtername:"+ filterresult.get(j).name.trim().toString());

										Log.i(TAG, "filterkey:"+ filterresult.get(j).filterKey);

										Log.i(TAG, "filtercode:"+ filterresult.get(j).code.trim().toString());
										Log.i(TAG, "filterorder:"+filterresult.get(j).order);
										Log.i(TAG, "filterVisible:"+filterresult.get(j).isVisible);

										// Only visible filters with a non-null key become
										// FilterBeans, and each of them costs one extra
										// GetFilterItems call.
										if (filterresult.get(j).isVisible && filterresult.get(j).filterKey!=null)
										{
											FilterBean filterbean = new FilterBean();
											filterbean.setFilterName(filterresult.get(j).name.trim().toString());

											filterbean.setFilterCode(filterresult.get(j).code.trim().toString());
											filterbean.setFilterorder(filterresult.get(j).order);
											filterbean.setFilterKey(filterresult.get(j).filterKey.trim().toString());
											// Every filter with a key, visible or not, gets "All"
											// as its stored selection; filters with a null key get
											// nothing.
											filterPreferenceEditor.putString(filterresult.get(j).filterKey.trim().toString(), "All");
											VectorFilterItems filterItems=syncService.GetFilterItems(prefs2.getString(MySettingActivity.SAVE_passcode, MySettingActivity.DEFAULT_passcode), token,filterresult.get(j).code);
											String itemList="";
											// Joins item names with commas and none after the
											// last, e.g. items A, B, C give "A,B,C"; no items give
											// "".
											for (int i = 0; i <filterItems.size(); i++)
											{
												if(i==filterItems.size()-1){
													itemList+= filterItems.get(i).name.trim().toString();
												}
												else{
													itemList+= filterItems.get(i).name.trim().toString()+",";
												}
											}
											filterbean.setFilterItemList(itemList);
											filterlist.add(filterbean);
										}//end if
										else
										{
											// Hidden filters still have their selection reset to
											// "All", but are not added to the filter table.
											if (filterresult.get(j).filterKey!=null)
											{
												filterPreferenceEditor.putString(filterresult.get(j).filterKey.trim().toString(), "All");	
											}

										}//end else
									} //end for

									filterPreferenceEditor.commit();
									// Sorted with FilterBean.orderComparator so the table receives
									// the filters in that order.
									Collections.sort(filterlist, FilterBean.orderComparator);
									sqlite_obj.addFilterItem(filterlist);


									Log.i("exportContact ", ""+isOn);

									// An empty list leaves the contact table empty but still ends
									// in the success message.
									if(returnedContactList!=null && returnedContactList.size()!=0)
									{	
										for (AppContact item:returnedContactList)
										{
											String image=item.photoURL;
											// Photo URL is the saved server URL plus
											// "/CorpSyncWebService" plus the path from the server,
											// e.g. "/Photos/7.jpg" becomes the saved URL followed
											// by "/CorpSyncWebService/Photos/7.jpg".
											image=prefs2.getString(MySettingActivity.SAVE_url, MySettingActivity.DEFAULT_url)+"/CorpSyncWebService"+image;
											
											sqlite_obj.addContact(new Contact(image, item.firstName, item.bizPhone, item.companyName, item.email, item.bizAddressCountry,item.bizAddressStreet,item.bizAddressCity, 
													item.bizAddressState,item.bizFax,item.bizPhone2,item.blackBerryPin,item.categories,Integer.valueOf(item.contactID),item.contactType,item.department,item.directPhone,item.email2,item.email3,
													item.emailDisplayName,item.fullName,item.homeAddressCity,item.homeAddressCountry,item.homeAddressState,item.homeAddressStreet,item.homeAddressZip,item.homeFax,
													item.homePhone,item.homePhone2,item.iMAddress,item.jobCategory,item.jobTitle,item.lastName,item.middleName,item.mobile,item.nameTitle,item.note,item.officeLocation,item.pager,item.suffixName,item.webPage,item.bizAddressZip));
											
									}

										// Releases the server list once every contact has been
										// copied into the database.
										returnedContactList.clear();
									}

									result = "Contacts have been synchronized successfully!";


									Log.i("REsult ::: ", result);


									}
								 else
								 {
									// Tables and preferences are left untouched when the user is
									// not authorized.
									result = "Your credentials are not valid or you are not authorized!";
									Log.i("REsult ::: ", result);
								 }
							}
							catch (Exception ex) 
							{
								ex.printStackTrace();
								// Any failure after the tables were cleared ends here, so earlier
								// steps stay saved while later ones are skipped.
								result = "Service is not responding!";
							}
							// Reached on each path that does not return early, so every run stops
							// the service for its own start id.
							stopSelf(startId);
			 }
			 }
		}).start();
		 
	    // START_STICKY asks the system to recreate the service after it is killed, calling
	    // onStartCommand again with a null intent.
	    return START_STICKY;
	    
	    }
 
    public void onStart(Intent intent, int startId) {
    	Log.d("Name: "  , "Serivice on start");
    }
    public IBinder onUnBind(Intent arg0) {
        return null;
    }
 
    public void onStop() {
    	Log.d("Name: "  , "Serivice on stop");
    }
    public void onPause() {
    	Log.d("Name: "  , "Serivice on paused");
    }
    @Override
    public void onDestroy() {
    	Log.d("Name: "  , "Serivice on destroyed");
    }
 
    @Override
    public void onLowMemory() {
    	// Only asks the runtime to collect garbage; no cached data is released.
    	Runtime.getRuntime().gc();
    }
 
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


}
