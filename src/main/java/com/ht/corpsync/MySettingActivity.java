/*
 * Settings screen where the user enters a token, passcode and server URL, saves them, and starts a
 * sync. All three values live in the "save_setting" preferences file, which SycdataService reads
 * with the same keys. On creation, credentials left in TabHostActivity's static fields are copied
 * into that file and cleared, so they are used only once. The export toggle shows two flags in the
 * "exportContact" file that the sync service writes; the user's own choice applies only while the
 * server flag allows export. Dialogs are shown on getParent(), since this activity runs as a child
 * of a tab group.
 */
package com.ht.corpsync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySettingActivity extends Activity
{

	/**
	 * Public because the export listener, onResume and setExportToggleButton all change its
	 * checked and enabled state.
	 */
	public ToggleButton tbExportContact;
	SharedPreferences.Editor editor2;
	SharedPreferences prefs2;
	/**
	 * The file name and the three SAVE_ keys below must match what SycdataService reads, or a sync
	 * finds no URL or credentials.
	 */
	public static String SAVE_SETTING="save_setting";
	public static String SAVE_Token="save_token";
	public static String SAVE_passcode="save_passcode";
	public static String SAVE_url="save_url";
	public static String DEFAULT_url="";
	public static String DEFAULT_Token="";
	public static String DEFAULT_passcode="";
	public static String BULK_SMS_ENABLE_DISABLE="bulk_sms_enable_disable";
	public static String BULK_EMAIL_ENABLE_DISABLE="bulk_email_enable_disable";
	public static String BULK_SMS_EMAIL_SETTING="bulk_sms_email_setting";
	EditText et_token,et_server_ip,et_passcode;
	Button sync,save;
	/**
	 * Snapshots of the three fields; each click listener reads them again, so these hold whatever
	 * was last typed when a button was pressed.
	 */
	String token_string,pass_code,url;
	DatabaseHandler2 sqlite_obj;
	ArrayList<HashMap<String, String>> contactList;
	ConnectionDetector cd;
	private Context context;
	String token_from_pref=null,pass_code_pref=null;

	private MySettingActivity activity;

	private ProgressDialog progressDialog;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		sqlite_obj=new DatabaseHandler2(this); 
		context = this;
		activity = MySettingActivity.this;

		// prefs2 reads and editor2 writes the same file, so a value written through editor2 and
		// committed is what prefs2 returns afterwards.
		prefs2=getSharedPreferences(SAVE_SETTING, Context.MODE_PRIVATE);

		editor2 = getSharedPreferences(SAVE_SETTING, Context.MODE_PRIVATE).edit();


		tbExportContact = (ToggleButton) findViewById(R.id.tbExportContact);


		tbExportContact.setOnClickListener(new OnClickListener() 
		{

			@SuppressLint("NewApi")
			public void onClick(View v)
			{

				// Preferences are looked up by name across the app, so this opens the same
				// "exportContact" file that onResume and SycdataService use.
				SharedPreferences isExport = getParent().getSharedPreferences("exportContact",MODE_PRIVATE);
				SharedPreferences.Editor editor = isExport.edit();
				// Stores the state the toggle has after the click; onResume reads this back, and
				// the next sync overwrites it with the server's permission.
				if(tbExportContact.isChecked()) 
				{
					editor.putBoolean("exportContact", true);
					editor.commit();
				} 
				else 
				{
					editor.putBoolean("exportContact", false);
					editor.commit();
				}
			}
		});
		

		et_token=(EditText) findViewById(R.id.et_token);
		et_server_ip=(EditText)findViewById(R.id.et_server_name);
		et_passcode=(EditText)findViewById(R.id.et_pass_code);

		cd=new ConnectionDetector(this);
		
		
		token_from_pref = prefs2.getString(SAVE_Token, DEFAULT_Token);
		pass_code_pref = 	prefs2.getString(SAVE_passcode, DEFAULT_passcode);

		// Trace: a null or empty TabHostActivity.token loads all three fields from preferences;
		// any other token fills the fields from TabHostActivity and writes token, passcode and URL
		// into preferences.
		if (TabHostActivity.token !=null && TabHostActivity.token.equalsIgnoreCase("") ||TabHostActivity.token ==null) 
		{
			et_token.setText(prefs2.getString(SAVE_Token, DEFAULT_Token));
			et_passcode.setText(prefs2.getString(SAVE_passcode, DEFAULT_passcode));
			et_server_ip.setText(prefs2.getString(SAVE_url, DEFAULT_url));
		}
		else	
		{
			et_token.setText(TabHostActivity.token);
			et_passcode.setText(TabHostActivity.passcode);
			
			//store the values handed over by TabHostActivity
			editor2.putString(SAVE_Token, TabHostActivity.token);
			editor2.putString(SAVE_passcode, TabHostActivity.passcode);
			editor2.putString(SAVE_url, TabHostActivity.url);
			editor2.commit();
			// Clearing to "" makes the condition above take the preferences branch on the next
			// creation, so handed-over values are applied once only.
			TabHostActivity.token="";
			TabHostActivity.passcode="";
			TabHostActivity.url="";
			
		}
		
		// Logged after the else branch has cleared the token, so that branch always prints an
		// empty value here.
		Log.i("token :: ", ""+TabHostActivity.token);
		
		sync=(Button)findViewById(R.id.sync_button);
		save= (Button)findViewById(R.id.save);
		// Initial values only; onResume runs after onCreate and replaces the field text from
		// preferences again.
		token_string=et_token.getText().toString().trim();
		pass_code=et_passcode.getText().toString().trim();
		url=et_server_ip.getText().toString().trim();

	

		save.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// Save checks nothing, so blank fields are stored as empty strings and later fail
				// the sync checks.
				token_string=et_token.getText().toString().trim();
				pass_code=et_passcode.getText().toString().trim();
				url=et_server_ip.getText().toString().trim();
				
				editor2.putString(SAVE_Token, token_string);
				editor2.putString(SAVE_passcode, pass_code);
				editor2.putString(SAVE_url, url);
				editor2.commit();
				
				// The parent activity hosts the dialog because this activity is embedded in a tab
				// group.
				MessageAlertDialog.showAlertDialog("", "Setting saved successfully", getParent());
			}
		});



		
		
		sync.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				token_string=et_token.getText().toString().trim();
				pass_code=et_passcode.getText().toString().trim();
				url=et_server_ip.getText().toString().trim();
				
				// Connectivity is checked first, so with no network nothing is validated or saved.
				if(cd.isConnectingToInternet())
				{
					
					// All three fields are required; if any is blank after trimming, nothing is
					// stored.
					if(url.isEmpty() || token_string.isEmpty() || pass_code.isEmpty())
					{
						MessageAlertDialog.showAlertDialog("Message", "Please fill the blank field", getParent());
					}
					else
					{
						// Values are committed before the URL and token checks, so a malformed URL
						// or token stays saved even though the sync does not start.
						editor2.putString(SAVE_Token, token_string);
						editor2.putString(SAVE_passcode, pass_code);
						editor2.putString(SAVE_url, url);
						editor2.commit();
	
						
						if(URLUtil.isValidUrl(url))
						{
							try
							{
								// The token is read back from preferences, just committed above;
								// UUID.fromString throws IllegalArgumentException for text not in
								// the 8-4-4-4-12 hex group form, which the first catch turns into
								// a message.
								UUID token = UUID.fromString(prefs2.getString(SAVE_Token, DEFAULT_Token));

								// Hands this activity, its tab parent, the parsed token and the
								// saved passcode to GetData.getData.
								GetData.getData(MySettingActivity.this.activity,MySettingActivity.this.getParent(),token, prefs2.getString(SAVE_passcode, DEFAULT_passcode));
							
							}
							catch(IllegalArgumentException e)
							{

								// isFinishing() guards each dialog so none is shown while the
								// activity is closing.
								if(!isFinishing())
								{
									MessageAlertDialog.showAlertDialog("Message", "Invalid token or passcode", getParent());
								}
							}
							catch(Exception e)
							{

								// Any other exception from parsing or from GetData.getData gives
								// the same message as a malformed token.
								if(!isFinishing())
								{
									
									MessageAlertDialog.showAlertDialog("Message", "Invalid token or passcode", getParent());
								}

							}


						}
						else
						{

							if(!isFinishing())
							{							
								MessageAlertDialog.showAlertDialog("Message", "Invalid URL", getParent());
							}
						}
						
						
					}//end else
				}
				else
				{
					if(!isFinishing())
					{
						MessageAlertDialog.showAlertDialog("Message", "Network not found..Please try again", getParent());
					}
				}

			}
		});

	}


	@Override
	protected void onResume() 
	{
		super.onResume();

			// Runs on every resume, so unsaved text in the fields is replaced by the stored
			// values.
			et_token.setText(prefs2.getString(SAVE_Token, DEFAULT_Token));
			et_passcode.setText(prefs2.getString(SAVE_passcode, DEFAULT_passcode));
			et_server_ip.setText(prefs2.getString(SAVE_url, DEFAULT_url));
			
			SharedPreferences isExport = context.getSharedPreferences("exportContact",MODE_PRIVATE);
			// Both flags default to true, so before any sync has written them the toggle is
			// enabled and checked.
			boolean state = isExport.getBoolean("exportContact", true);
			boolean stateServer = isExport.getBoolean("exportContactServer",true);
			Log.i("toggle state ", ""+ state);
			Log.i("toggle state server", ""+ stateServer);

			// The server flag decides whether the user may change the toggle; the user's flag
			// decides only its checked state.
			if(stateServer)
			{
				tbExportContact.setEnabled(true);

				if(state)
				{

					tbExportContact.setChecked(true);
				}
				else
				{

					tbExportContact.setChecked(false);
				}
				
				
			}
			else
			{
				// Only disables the toggle and keeps its checked state, unlike
				// setExportToggleButton, which also unchecks it.
				tbExportContact.setEnabled(false);
			}

	}

	 /**
	  * Example: "123e4567-e89b-12d3-a456-426614174000" matches, because the third group starts
	  * with 1 (a version digit from 1 to 5) and the fourth with a (one of 8, 9, a, b); case is
	  * ignored.
	  */
	 public boolean isUUIDValid(String token)
	 {
		 String regexToken = "^[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}$";
          Pattern pattern = Pattern.compile(regexToken, Pattern.CASE_INSENSITIVE);
          Matcher matcher = pattern.matcher(token);
          if(matcher.matches())
          {
        	  return true;
          }
         else
         {
        	 return false;
         }
}
	 
	 /**
	  * Same flag logic as onResume, except that when the server flag is false the toggle is also
	  * unchecked.
	  */
	 public void setExportToggleButton()
	 {
		 SharedPreferences isExport = context.getSharedPreferences("exportContact",MODE_PRIVATE);
			boolean state = isExport.getBoolean("exportContact", true);
			boolean stateServer = isExport.getBoolean("exportContactServer",true);
			Log.i("toggle state ", ""+ state);
			Log.i("toggle state server", ""+ stateServer);
			
			if(stateServer)
			{
				tbExportContact.setEnabled(true);
				if(state)
				{
					tbExportContact.setChecked(true);
				}
				else
				{
					tbExportContact.setChecked(false);
				}
				
				
			}
			else
			{
				tbExportContact.setChecked(false);
				tbExportContact.setEnabled(false);
			}
	 }
}
