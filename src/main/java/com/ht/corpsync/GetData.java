/*
 * Application subclass whose static getData runs a full contact sync on an AsyncTask. A progress
 * dialog is shown first. In the background the pass code and token are checked, local contacts and
 * filters are wiped, and then contacts, export permission, heading labels, filter settings with
 * their items, schedule settings and bulk email/SMS rights are fetched and stored in SQLite and
 * SharedPreferences. onPostExecute closes the dialog and shows the result message. Static fields
 * carry the database handler, preferences and dialog between the task's phases, and a static
 * listener lets a settings screen refresh when server schedule settings are applied.
 */
package com.ht.corpsync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ht.authorizedsyncclient.AccessRight;
import com.ht.authorizedsyncclient.AppContact;
import com.ht.authorizedsyncclient.AppSettings;
import com.ht.authorizedsyncclient.Authority;
import com.ht.authorizedsyncclient.FilterSettings;
import com.ht.authorizedsyncclient.HeadingLabels;
import com.ht.authorizedsyncclient.ScheduleSettings;
import com.ht.authorizedsyncclient.SyncService;
import com.ht.authorizedsyncclient.VectorAppContact;
import com.ht.authorizedsyncclient.VectorFilterItems;
import com.ht.javabean.FilterBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Application class; also runs the contact sync with the server in the
 * background, away from the UI thread.
 */
public final class GetData extends Application {
	/**
	 * Assigned afresh at the start of every doInBackground and shared by the background steps;
	 * they hold nothing before the first sync.
	 */
	static SharedPreferences prefs2;
	static Editor editor2;
	static DatabaseHandler2 sqlite_obj;
	/**
	 * Created in onPreExecute and cleared in onPostExecute; being static, it is shared by every
	 * run.
	 */
	private static ProgressDialog progressDialog;
	
	
	private static final String TAG = "GetData";
	// Create an instance of Random class
	private static final Random random = new Random();
	private static final int MAX_ATTEMPTS = 3;

	private static final int BACKOFF_MILLI_SECONDS = 2000;

	/**
	 * Gets the current data
	 */
	static void getData(final MySettingActivity activity, final Context context,
			final UUID token, final String pass_code) 
	{

		// onPreExecute and onPostExecute run on the UI thread, doInBackground on a worker thread,
		// and the string returned by doInBackground is the message shown at the end.
		new AsyncTask<String, String, String>() 
		{
			protected void onPreExecute() 
			{
				Log.d("TAG", "onPreExecute()");
				// context is cast to Activity, so callers must pass an Activity; no dialog is
				// shown while that Activity is finishing.
				if (!((Activity) context).isFinishing()) 
				{
					progressDialog = ProgressDialog.show(context, "Loading...",
							"Please wait, Syncing contacts");
					progressDialog.setCancelable(false);

				}
			}

			protected String doInBackground(String... arg0) 
			{
				sqlite_obj = new DatabaseHandler2(context);
				prefs2 = context.getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE);
				editor2 = context.getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE).edit();

				String url = "/CorpSyncWebService/SyncService.svc";
				// The saved server base URL, or MySettingActivity.DEFAULT_url when none is saved,
				// is prefixed, so a base B gives B/CorpSyncWebService/SyncService.svc.
				url =prefs2.getString(MySettingActivity.SAVE_url,MySettingActivity.DEFAULT_url) + url;
				Log.i("URL ::::::", url);
				// Set on each outcome below: success, not authorized, or service failure; a null
				// contact list returns its own message instead.
				String responseCode="";
				try
				{
					SyncService syncService = new SyncService(context, url);
					String tokenStr = token.toString();
					Authority authority = syncService.IsUserAuthorized(pass_code.toString(), tokenStr);

					// Nothing is downloaded unless authorization succeeds.
					if (authority.isAuthroized) 
					{
						Log.i(TAG,"service is authorized, now requesting for get contact list from server ! "); 
						
						// Authorized
						sqlite_obj.deleteAll();
						// Both tables are cleared before any download, so a failure later in the
						// sync leaves them empty rather than stale.
						sqlite_obj.clearFilterTable();
						VectorAppContact vcontact = syncService.GetContactList(pass_code.toString().trim(), tokenStr.trim());
						AppSettings appSettings = syncService.GetAppSettings();
						SharedPreferences settings = context.getSharedPreferences("AppVersion", Context.MODE_PRIVATE);
						Editor appEditor = settings.edit();
						appEditor.putString("appVersion",appSettings.appVersion);
						appEditor.commit();
						// A null list ends the task here, skipping filters, schedule and bulk
						// rights, with the tables already cleared.
						if (vcontact == null) 
						{
							return "Contacts have been not synchronized successfully, try again !" ;
						}// if vcontact null
						else 
						{
							Log.i(TAG, "contact list received from server, list size:" + vcontact.size());

							//GetHeadingLabels
							Editor labeledit = context.getSharedPreferences("exportContact", Context.MODE_PRIVATE).edit();
							// The same server value is written under both exportContactServer and
							// exportContact.
							boolean permission  = syncService.CanExportContacts(pass_code.toString(),tokenStr).canExport;
							System.out.println("Export contacts = "+permission);
							labeledit.putBoolean("exportContactServer", permission);
							labeledit.putBoolean("exportContact", permission);
							List<HeadingLabels> headlist  = syncService.GetHeadingLabels(pass_code.toString(), tokenStr);
							// Each heading label is stored with its code as key and its name as
							// value; they are committed together with the export flags.
							for(int i = 0; i< headlist.size();i++)
							{
								labeledit.putString(headlist.get(i).code,headlist.get(i).name);
							}
							labeledit.commit();

							List<FilterSettings> filtersettings = syncService.GetMainFilterSettings(pass_code.toString(),tokenStr);
							SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(context);
							ArrayList<FilterBean> mFilterList = new ArrayList<FilterBean>();
							Editor mFilterEditor = defPrefs.edit();
							for (int i = 0; i < filtersettings.size(); i++)
							{
								Log.i(TAG, "***********Found Filter***********");
								Log.i(TAG, "filtername:"+filtersettings.get(i).name.trim().toString());
								Log.i(TAG, "filterkey:"+filtersettings.get(i).filterKey);
								Log.i(TAG, "filtercode:"+filtersettings.get(i).code.trim().toString());
								Log.i(TAG, "filterorder:"+filtersettings.get(i).order);
								Log.i(TAG, "filterVisible:"+filtersettings.get(i).isVisible);
								//write filter settings data to sqlite db

								if(filtersettings.get(i).isVisible && filtersettings.get(i).filterKey!=null )
								{
									FilterBean filterBean  = new FilterBean();
									filterBean.setFilterName(filtersettings.get(i).name.trim().toString());
									filterBean.setFilterCode(filtersettings.get(i).code.trim().toString());
									filterBean.setFilterorder(filtersettings.get(i).order);
									filterBean.setFilterKey(filtersettings.get(i).filterKey.trim().toString());
									mFilterEditor.putString(filtersettings.get(i).filterKey.trim().toString(), "All");
									//call get filterItem method
									VectorFilterItems filterItems = syncService.GetFilterItems(pass_code.toString(), tokenStr,filtersettings.get(i).code);
									String itemList ="";
									// Names are trimmed and joined by commas with none trailing,
									// e.g. items A, B, C give A,B,C; an empty vector gives an
									// empty string.
									for (int j = 0; j < filterItems.size(); j++)
									{
										if(j==filterItems.size()-1)
										{
											itemList +=filterItems.get(j).name.trim().toString();

										}else
										{
											itemList +=filterItems.get(j).name.trim().toString()+",";
										}
									}
									filterBean.setFilterItemList(itemList);
									mFilterList.add(filterBean);

								}else
								{
									if(filtersettings.get(i).filterKey !=null )
									{
										mFilterEditor.putString(filtersettings.get(i).filterKey.trim().toString(), "All");
									}
								}//else

							}// for loop
							mFilterEditor.commit();
							// Sorted by FilterBean.orderComparator before insert, so the table
							// receives the filters in that order.
							Collections.sort(mFilterList, FilterBean.orderComparator);
							sqlite_obj.addFilterItem(mFilterList);

							try
							{
								((Activity) context).runOnUiThread(new Runnable() 
								{
									public void run() 
									{
										if(activity!=null)
											activity.setExportToggleButton();	
									}
								});
							}catch(Exception e)
							{

							}


							Log.i("exportContact ", ""+permission);
							if (vcontact != null)
							{
								if (vcontact.size() != 0) // when vector size
									// not equals to 0
								{
									for (AppContact c : vcontact) 
									{
										//create profile image url
										String profileUrl;
										// The photo URL is the server base, then
										// /CorpSyncWebService, then the contact's photoURL path.
										profileUrl = prefs2.getString(MySettingActivity.SAVE_url,MySettingActivity.DEFAULT_url) + "/CorpSyncWebService"; 
										profileUrl += c.photoURL;
										// Integer.valueOf throws on a non-numeric contactID; the
										// catch below then reports Service is not responding and
										// runs deleteAll.
										sqlite_obj.addContact(new Contact(profileUrl, c.firstName, c.bizPhone, c.companyName,c.email,c.bizAddressCountry,
												c.bizAddressStreet,c.bizAddressCity,c.bizAddressState,c.bizFax,c.bizPhone2,c.blackBerryPin,
												c.categories,Integer.valueOf(c.contactID),c.contactType,c.department,c.directPhone,c.email2,c.email3,c.emailDisplayName,
												c.fullName,c.homeAddressCity,c.homeAddressCountry,c.homeAddressState,c.homeAddressStreet,
												c.homeAddressZip,c.homeFax,c.homePhone,c.homePhone2,c.iMAddress,
												c.jobCategory,c.jobTitle,c.lastName,c.middleName,c.mobile,c.nameTitle,c.note,
												c.officeLocation,c.pager,c.suffixName,c.webPage,c.bizAddressZip));

									}

									// Emptied once every contact has been written.
									vcontact.clear();
								} // if
							}
							responseCode = "Contacts have been synchronized successfully!";

						}// else vcontact not null

						SharedPreferences savedRefPrefs = context.getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE);

						Log.i(TAG, "requesting for scheduleSetting !");
						ScheduleSettings scheduleSetting = syncService.GetSyncSettings(pass_code.toString().trim(), tokenStr.trim());
						Log.i(TAG, "received schedule settings:"+scheduleSetting);
						// Server schedule values replace the saved interval, day and time only
						// when the user has not saved their own settings and the interval is not
						// self; the listener is then asked to refresh.
						if (!savedRefPrefs.getBoolean(SyncActivity.USER_SAVE_SETTING,false)
								&& scheduleSetting!= null
								&& !scheduleSetting.interval.equalsIgnoreCase("self")) 
						{
							Editor savedRefEditor = savedRefPrefs.edit();
							savedRefEditor.putString(SyncActivity.Selection_spinner,scheduleSetting.interval);
							savedRefEditor.putString(SyncActivity.Day_spinner,scheduleSetting.dayOfMonth);
							savedRefEditor.putString(SyncActivity.Week_spinner,scheduleSetting.dayOfWeek);
							savedRefEditor.putString(SyncActivity.Time_text,scheduleSetting.timeOfDay);
							savedRefEditor.commit();
							Log.i(TAG, "dayOfWeek:"+scheduleSetting.dayOfWeek);
							Log.i(TAG, "dayOfMonth:"+scheduleSetting.dayOfMonth);
							Log.i(TAG, "timeOfDay:"+scheduleSetting.timeOfDay);
							Log.i(TAG, "interval:"+scheduleSetting.interval);
							
							
							sendRefreshCallBack();
						}//
						else
						{
							Log.i(TAG, "scheduleSetting is set by user !");
						}

						Log.i(TAG, "requesting for bulk sms/emal allowed or not .");
						// Each right is committed on its own; a null right leaves the previously
						// stored value unchanged.
						final SharedPreferences savedPrefs = context.getSharedPreferences(MySettingActivity.BULK_SMS_EMAIL_SETTING, Context.MODE_PRIVATE);
						AccessRight emailAccessRight = syncService.IsBulkEmailAllowed(pass_code.toString().trim(), tokenStr.trim());
						AccessRight smsAccessRight   = syncService.IsBulkSmsAllowed(pass_code.toString().trim(), tokenStr.trim());

						if(emailAccessRight!= null)
						{
							Editor savedEditor = savedPrefs.edit();
							savedEditor.putBoolean(MySettingActivity.BULK_EMAIL_ENABLE_DISABLE,emailAccessRight.isEnabled);
							savedEditor.commit();
							Log.i(TAG, "isBulkEmailEnabled:"+emailAccessRight.isEnabled);
						}

						if(smsAccessRight!= null)
						{
							Editor savedEditor = savedPrefs.edit();
							savedEditor.putBoolean(MySettingActivity.BULK_SMS_ENABLE_DISABLE,smsAccessRight.isEnabled);
							savedEditor.commit();
							Log.i(TAG, "isBulkSmsEnabled:"+smsAccessRight.isEnabled);
						}else
						{
							Log.i(TAG, "isBulkSmsEmail accessRight object is null");
						}



					}else
					{
						// Only deleteAll runs on this path; clearFilterTable is not called.
						sqlite_obj.deleteAll();
						responseCode = "Your credentials are not valid or you are not authorized!";
						
					}//else
				}catch(Exception e)
				{
					e.printStackTrace();
					// Any exception, from the network calls or from parsing, ends the sync with
					// deleteAll and the service-failure message.
					sqlite_obj.deleteAll();
					responseCode = "Service is not responding! ";
					
				}//catch 
				return responseCode;
			}// do in background method

			protected void onPostExecute(String msg) 
			{
				Log.d("TAG", "onPostExecute()");
				// The dialog is null when onPreExecute skipped it; nulling the static field keeps
				// a later run from dismissing a dialog that is already gone.
				if (progressDialog != null) 
				{
					progressDialog.dismiss();
					progressDialog = null;
				}
				// The result is shown only while the activity is still open.
				if (!((Activity) context).isFinishing()) 
				{
					MessageAlertDialog.showAlertDialog("Message ",msg, context);
				}
			}// onPostExecute()
		}.execute();// AsyncTask
	}// get data method


	//check internet connection
	public boolean isConnectingToInternet(Context context) 
	{

		// Returns true on the first network reporting CONNECTED, and false when the service or the
		// network list is unavailable or none is connected.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED) 
					{
						return true;
					}
				}
			}
		}
		return false;

	}//check internet connection

	/**
	 * onLowMemory skips the super call, hence the suppression; it only logs and requests garbage
	 * collection.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onLowMemory() {
		Log.i("Low memory:::::::::::: ", "Low memory :::");
		Runtime.getRuntime().gc();
	}

	// call back method to refresh settings

	public interface DefaultSettingListener 
	{
		void refreshSettings();
	}
	/**
	 * Holds a single listener: setting another replaces it, and sendRefreshCallBack does nothing
	 * while it is null.
	 */
	private static DefaultSettingListener mDefaultSettingListener;

	public static void setSettingListener(DefaultSettingListener settinglistener) 
	{
		mDefaultSettingListener = settinglistener;
	}

	static void sendRefreshCallBack()
	{
		if(mDefaultSettingListener!=null)
			mDefaultSettingListener.refreshSettings();
	}//call back
	/**
	 * Writes the bitmap as PNG at quality 100 to profile.jpg in the private imageDir directory,
	 * replacing any earlier file, and returns the directory path, not the file path.
	 */
	private String saveToInternalStorage(Bitmap bitmapImage)
	{
		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		// private app_imageDir directory in the app's data folder
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		File mypath = new File(directory, "profile.jpg");

		FileOutputStream fos = null;
		try {           

			fos = new FileOutputStream(mypath);

			// Use the compress method on the BitMap object to write image to the OutputStream
			bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			try 
			{
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return directory.getAbsolutePath();
	}	
	
	public static String Download(String url1)
	{
		String localFile= null;
		Log.d("url from server ::","url"+url1);
		try 
		{
			URLEncoder.encode(url1, "UTF-8");
			URL url = new URL(url1);

			HttpURLConnection connection= (HttpURLConnection)url.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();

			// store data from the server side
			File baseFile= Environment.getExternalStorageDirectory();
			// take the file name from the last segment of the url
			String fileName=url1.substring(url1.lastIndexOf('/')+1);
			Log.i("Local filename:",""+fileName);
			// createNewFile throws IOException when the Corp directory does not exist, and the
			// method then returns null.
			File file=new File(baseFile+"/Corp",fileName);

			// create a new file on the directory
			if (file.createNewFile()) 
			{
				file.createNewFile();

			}
			FileOutputStream fileOut=new FileOutputStream(file);
			InputStream inputStream=connection.getInputStream();
			// get the size the length of the image it self
			int totalSize=connection.getContentLength();
			// create variable to store total downloaded
			int downloadedSize=0;
			// create a buffer and temporary storage for to store data then put to the local storage
			byte[] buffer=new byte[1024];
			// read returns -1 at end of stream; the loop also stops on a zero-byte read.
			int bufferLength=0;
			// rea from the input stream, if there is image data

			while ((bufferLength=inputStream.read(buffer))>0 ) 
			{
				fileOut.write(buffer, 0, bufferLength);
				downloadedSize +=bufferLength;
				// display the current download
				Log.i("Progress:", "downloadedSize:"+downloadedSize+ "totalSize:"+totalSize);

			}
			// close the out put stream, the input stream and the connection
			fileOut.close();
			inputStream.close();
			connection.disconnect();

			// only return the path if the whole file was received; -1 means the size was not sent
			if (totalSize == -1 || downloadedSize==totalSize) 
			{
				localFile=file.getPath();
			}


		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		Log.i("filepath:", " "+localFile);
		// Null when the URL is malformed, any I/O fails, or fewer bytes arrived than the server
		// announced, e.g. 800 of 1000.
		return localFile;
	}//Download(String url1)
	
	
}// GetData
