/*
 * Shows one directory contact passed in through Intent extras and lets the user act on it or copy
 * it into the phone's address book. onCreate reads the extras, joins the address parts, fills each
 * detail row, hides any row, heading or label whose value is missing, and then wires taps to dial,
 * SMS, email, map and browser intents. The export button leads to verifyContact, which searches
 * device contacts by display name and email. With no match, prepareNewContact feeds addContact
 * straight away. With a match, customAlertDialog offers Merge (prepareMergeContact, then
 * addContact in update mode, which first calls deleteContact) or Create New. The shared contact
 * field carries the matched device contact from the search to the merge, and the photo file cached
 * by getLocalImage is reused when exporting.
 */
package com.ht.corpsync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Runs as a child of another activity: getParent() supplies the context for preferences, dialogs
 * and toasts, so it must be non-null by the time onCreate and onResume run.
 */
public class SingleContactActivity extends Activity {
	/**
	 * The three message icons sit beside the work, mobile and second work numbers; im is the
	 * contact photo view.
	 */
	ImageView iv_msg_work, iv_msg_mobile, iv_msg_work_2, im;
	/**
	 * Value and label views. The group, department, office and job category labels take their text
	 * from the exportContact preferences rather than from the layout.
	 */
	TextView tv_phn_work, tv_phn_home, tv_phn_home2,
			tv_phone_mobile, lblCompany, lblName, tv_phn_work2, tv_email_other,
			tv_job_cat, tv_grp, tv_webpage, tv_im, tv_email_work, tv_departmnet_name,
			tv_email_home, tv_add_work, tv_off_name, tv_jc_name, tv_grp_name,
			tv_add_home, tv_fax_office, tv_fax_home,back,
			tv_phn_company, tv_profile, tv_pager, tv_department, tv_office,
			tv_org, tv_note;
	/**
	 * Each detail has a label row and a value row, and both are hidden together when the value is
	 * empty. The heading rows for phones, emails and addresses are hidden when no row in their
	 * section stays visible.
	 */
	TableRow tr_fax,tr_grps,tr_grps_value,tr_jc,tr_jc_value,tr_im_add,tr_im_add_value,tr_web_page,
	tr_web_page_value,tr_mobile,tr_mobile_value,tr_home_add,tr_home_add_value,tr_work_add,tr_work_add_value,tr_work,tr_work_value,tr_home,tr_home_value,tr_home2,tr_home2_value,tr_fax_value, tr_company,
	tr_company_value, tr_work_2, tr_work_2_value, tr_pager, tr_pager_value, tr_department,tr_department_value,
	tr_office,tr_office_value,tr_heading_phone, tr_email_work, tr_email_work_value, tr_email_home, tr_email_home_value, tr_email_other,
	tr_email_other_value,tr_heading_email,tr_heading_notes,tr_note_value,_tr_heading_address,tr_home_fax,tr_home_fax_value;
	TableLayout tl_note;
	/**
	 * work_address and home_address are built in onCreate from the separate street, city, state,
	 * zip and country extras, and stay null when every part is absent.
	 */
	String name, companyName,work_address;
	/**
	 * photo holds the image path or URL from the intent; its last path segment names the cached
	 * copy in the app's files directory, which both getLocalImage and prepareNewContact use.
	 */
	String photo,home_address;
	private String ID;
	/**
	 * Section flags reset to false in onCreate and set to true by the first shown row of their
	 * section, so that the section heading can be hidden afterwards.
	 */
	private boolean isEmail = false;
	private boolean isAddress = false;
	private boolean isPhone = false;
	/**
	 * Preferences named exportContact: the boolean key exportContact toggles the export button,
	 * and string keys supply section label text.
	 */
	private SharedPreferences exportContact;
	private Button btnExportContact;
	ConnectionDetector cd;
	private Context context;
	private DatabaseHandler2 sqlite_obj;
	/**
	 * Result of the display-name query in verifyContact; it is closed there once the search ends.
	 */
	private Cursor cursor;
	/**
	 * Device contact last read by verifyContact. The search loop stops on a match and the merge
	 * dialog is shown only after a match, so the merge path always receives the matched contact,
	 * which prepareMergeContact then edits in place.
	 */
	private ExportContact contact;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_contact);
        // Stores the parent activity as the context, so dialogs, toasts and content resolver calls
        // below all go through the parent.
        context = getParent();
		sqlite_obj = new DatabaseHandler2(this);
		cd = new ConnectionDetector(context);
		// Same preferences file is read again in onResume so that the export button follows the
		// latest stored flag.
		exportContact = getParent().getSharedPreferences("exportContact", Context.MODE_PRIVATE);

		tr_work = (TableRow) findViewById(R.id.work_row);
		tr_work_value = (TableRow) findViewById(R.id.work_row_value);
		
		tv_departmnet_name = (TextView) findViewById(R.id.tv_departmnet_name);
		tv_off_name = (TextView) findViewById(R.id.tv_off_name);
		tv_jc_name = (TextView) findViewById(R.id.tv_jc_name);
		tv_grp_name = (TextView) findViewById(R.id.tv_grp_name);
		
		tr_mobile = (TableRow) findViewById(R.id.mobile_row);
		tr_mobile_value = (TableRow) findViewById(R.id.mobile_row_value);

		tr_company = (TableRow) findViewById(R.id.company_row);
		tr_company_value = (TableRow) findViewById(R.id.company_row_value);

		tr_fax = (TableRow) findViewById(R.id.fax_row);
		tr_fax_value = (TableRow) findViewById(R.id.fax_row_value);

		tr_work_2 = (TableRow) findViewById(R.id.work_2_row);
		tr_work_2_value = (TableRow) findViewById(R.id.work_2_row_value);

		tr_pager = (TableRow) findViewById(R.id.pager_row);
		tr_pager_value = (TableRow) findViewById(R.id.pager_row_value);

		tr_home = (TableRow) findViewById(R.id.home_row);
		tr_home_value = (TableRow) findViewById(R.id.home_row_value);
		
		tr_home2 = (TableRow) findViewById(R.id.home_2_row);
		tr_home2_value = (TableRow) findViewById(R.id.home_2_row_value);

		tr_home_fax = (TableRow) findViewById(R.id.home_fax_row);
		tr_home_fax_value = (TableRow) findViewById(R.id.home_fax_row_value);

		tr_email_work = (TableRow) findViewById(R.id.tv_email_work_row);
		tr_email_work_value = (TableRow) findViewById(R.id.tv_email_work_row_value);
		
		tr_email_home = (TableRow) findViewById(R.id.tv_email_home_row);
		tr_email_home_value = (TableRow) findViewById(R.id.tv_email_home_row_value);

		tr_email_other = (TableRow) findViewById(R.id.tv_email_other_row);
		tr_email_other_value = (TableRow) findViewById(R.id.tv_email_other_row_value);

		tr_work_add = (TableRow) findViewById(R.id.tv_work_add_row);
		tr_work_add_value = (TableRow) findViewById(R.id.tv_work_add);
		
		tr_home_add = (TableRow) findViewById(R.id.tv_home_add_row);
		tr_home_add_value = (TableRow) findViewById(R.id.tv_home_add);

		tr_department = (TableRow) findViewById(R.id.department_row);
		tr_department_value = (TableRow) findViewById(R.id.department_row_value);
		
		tr_office = (TableRow) findViewById(R.id.off_row);
		tr_office_value = (TableRow) findViewById(R.id.off_row_value);
		
		tr_jc = (TableRow) findViewById(R.id.job_cat_row);
		tr_jc_value = (TableRow) findViewById(R.id.job_cat_row_value);
		
		tr_web_page = (TableRow) findViewById(R.id.job_wp_row);
		tr_web_page_value = (TableRow) findViewById(R.id.job_wp_row_value);
		
		tr_im_add = (TableRow) findViewById(R.id.job_im_row);
		tr_im_add_value = (TableRow) findViewById(R.id.job_im_row_value);
		
		tr_grps = (TableRow) findViewById(R.id.job_grp_row);
		tr_grps_value = (TableRow) findViewById(R.id.job_grp_row_value);
		
		tr_heading_phone = (TableRow) findViewById(R.id.tableRow1);
		tr_heading_email = (TableRow) findViewById(R.id.Email_heading);
		_tr_heading_address = (TableRow) findViewById(R.id.tv_add_row);
		tr_heading_notes = (TableRow) findViewById(R.id.tableRow14);
		tr_note_value = (TableRow) findViewById(R.id.tableRow15);
		tl_note = (TableLayout) findViewById(R.id.tableLayout5);
		btnExportContact = (Button) findViewById(R.id.btnExportContact);
		
		
		// Every shown detail comes from string extras on the launching intent.
		Intent intent = getIntent();
		name = intent.getStringExtra("firstName");
		companyName = intent.getStringExtra("companyName");
		ID = intent.getStringExtra("tagId");
		photo=intent.getStringExtra("photo");
		
	//for home address////////////////////////////////////
		if ((intent.getStringExtra("homeAddressStreet") == null)
				&& (intent.getStringExtra("homeAddressCity") == null)
				&& (intent.getStringExtra("homeAddressState") == null)
				&& (intent.getStringExtra("homeAddressZip") == null)
				&& (intent.getStringExtra("homeAddressCountry") == null)) {
			home_address = null;
		} else {
		// Street comes first, so it can start the string directly; each later part checks for null
		// to decide between starting the string and appending to it.
		if (intent.getStringExtra("homeAddressStreet") != null) {
			home_address = intent.getStringExtra("homeAddressStreet") + " ";
		}
			if (intent.getStringExtra("homeAddressCity") != null) {
				if (home_address == null) {
					home_address = intent.getStringExtra("homeAddressCity") + " ";
				} else {
					home_address = home_address	+ intent.getStringExtra("homeAddressCity") + " ";
				}
			}
			if (intent.getStringExtra("homeAddressState") != null) {
				if (home_address == null) {
					home_address = intent.getStringExtra("homeAddressState") + " ";
				} else {
					home_address = home_address	+ intent.getStringExtra("homeAddressState") + " ";
				}
			}
			if (intent.getStringExtra("homeAddressZip") != null) {
				if (home_address == null) {
					home_address = intent.getStringExtra("homeAddressZip") + " ";
				} else {
					home_address = home_address + intent.getStringExtra("homeAddressZip") + " ";
				}
			}
			if (intent.getStringExtra("homeAddressCountry") != null) {
				if (home_address == null) {
					home_address = intent.getStringExtra("homeAddressCountry");
				} else {
					home_address = home_address + intent.getStringExtra("homeAddressCountry");
				}
			}
		}
        //for work address //////////////////////////////////////////////////////
		if ((intent.getStringExtra("bizAddressStreet") == null)
				&& (intent.getStringExtra("bizAddressCity") == null)
				&& (intent.getStringExtra("bizAddressState") == null)
				&& (intent.getStringExtra("zip") == null)
				&& (intent.getStringExtra("country") == null)) {
			work_address = null;
		} else {
			if (intent.getStringExtra("bizAddressStreet") != null) {
				work_address = intent.getStringExtra("bizAddressStreet") + " ";
			}
			if (intent.getStringExtra("bizAddressCity") != null) {
				if (work_address == null) {
					work_address = intent.getStringExtra("bizAddressCity") + " ";
				} else {
					work_address = work_address	+ intent.getStringExtra("bizAddressCity") + " ";
				}
			}
			if (intent.getStringExtra("bizAddressState") != null) {
				if (work_address == null) {
					work_address = intent.getStringExtra("bizAddressState") + " ";
				} else {
					work_address = work_address	+ intent.getStringExtra("bizAddressState") + " ";
				}
			}
			if (intent.getStringExtra("zip") != null) {
				if (work_address == null) {
					work_address = intent.getStringExtra("zip") + " ";
				} else {
					work_address = work_address + intent.getStringExtra("zip") + " ";
				}
			}
			if (intent.getStringExtra("country") != null) {
				if (work_address == null) {
					work_address = intent.getStringExtra("country");
				} else {
					work_address = work_address + intent.getStringExtra("country");
				}
			}
		}
		
		im = (ImageView) findViewById(R.id.pic);
		tv_profile = (TextView) findViewById(R.id.tv_job_title);
		lblName = (TextView) findViewById(R.id.tv_name);
		lblCompany = (TextView) findViewById(R.id.tv_company);
		
		tv_grp = (TextView) findViewById(R.id.tv_grp_name_v);
		// A null or blank categories extra hides both group rows and the group label; otherwise
		// the value is shown under a label read from the GROUPS preference, defaulting to Group.
		if(intent.getStringExtra("categories")==null||"".equals(intent.getStringExtra("categories").trim())){
			tr_grps.setVisibility(View.GONE);
			tr_grps_value.setVisibility(View.GONE);
			tv_grp_name.setVisibility(View.GONE);
		}else{
			System.out.println("job category="+intent.getStringExtra("jobCategory"));
			tv_grp.setText(intent.getStringExtra("categories"));
			tv_grp_name.setText(exportContact.getString("GROUPS","Group"));
		}
		
        // The phone heading starts visible and is hidden after the last phone block only if no
        // phone, pager or fax value set isPhone.
        isPhone = false;
		tr_heading_phone.setVisibility(View.VISIBLE);
		tv_phone_mobile = (TextView) findViewById(R.id.tv_mobile_no);
		// Each phone block follows one pattern: a null or blank extra hides both rows, otherwise
		// the number is shown and isPhone is set.
		if ((intent.getStringExtra("mobile") == null)|| "".equals(intent.getStringExtra("mobile").trim())) {
			tr_mobile.setVisibility(View.GONE);
			tr_mobile_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_phone_mobile.setText(intent.getStringExtra("mobile"));
		}

		// for work phone
		// 1/////////////////////////////////////////////////////////////////////
		tv_phn_work = (TextView) findViewById(R.id.tv_phn_number_work);
		if ((intent.getStringExtra("bizPhone") == null)|| "".equals(intent.getStringExtra("bizPhone"))) {

			tr_work.setVisibility(View.GONE);
			tr_work_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_phn_work.setText(intent.getStringExtra("bizPhone"));
		}
		// for home phone///////////////////////////////////////////////////
		tv_phn_home = (TextView) findViewById(R.id.tv_phn_number_home);
		if ((intent.getStringExtra("homePhone") == null)|| "".equals(intent.getStringExtra("homePhone").trim())) {

			tr_home.setVisibility(View.GONE);
			tr_home_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_phn_home.setText(intent.getStringExtra("homePhone"));
		}

		// for company phone///////////////////////////////////
		tv_phn_company = (TextView) findViewById(R.id.tv_com_number);
		if ((intent.getStringExtra("directPhone") == null)|| "".equals(intent.getStringExtra("directPhone").trim())) {

			tr_company.setVisibility(View.GONE);
			tr_company_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_phn_company.setText(intent.getStringExtra("directPhone"));
		}

		// for home phone 2///////////////////////////////////////////////////
		tv_phn_home2 = (TextView) findViewById(R.id.tv_phn_number_home2);
		if ((intent.getStringExtra("homePhone2") == null)|| "".equals(intent.getStringExtra("homePhone2").trim())) {

			tr_home2.setVisibility(View.GONE);
			tr_home2_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_phn_home2.setText(intent.getStringExtra("homePhone2"));
		}

		// for phone work 2 ///////////////////////////////////////////
		tv_phn_work2 = (TextView) findViewById(R.id.tv_work_2_number);
		if ((intent.getStringExtra("bizPhone2") == null)|| "".equals(intent.getStringExtra("bizPhone2").trim())) {

			tr_work_2.setVisibility(View.GONE);
			tr_work_2_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_phn_work2.setText(intent.getStringExtra("bizPhone2"));
		}

		// for phone pager
		// /////////////////////////////////////////////////////////////////
		tv_pager = (TextView) findViewById(R.id.tv_phn_number_pager);
		if ((intent.getStringExtra("pager") == null)|| "".equals(intent.getStringExtra("pager").trim())) {

			tr_pager.setVisibility(View.GONE);
			tr_pager_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_pager.setText(intent.getStringExtra("pager"));
		}
		// for home fax  //////////////////////////////////////
		tv_fax_home = (TextView) findViewById(R.id.tv_home_fax);
		if ((intent.getStringExtra("homeFax") == null)|| "".equals(intent.getStringExtra("homeFax").trim())) {
			tr_home_fax.setVisibility(View.GONE);
			tr_home_fax_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_fax_home.setText(intent.getStringExtra("homeFax"));
		}
		// for office fax//////////////////////////////////////////
		tv_fax_office = (TextView) findViewById(R.id.tv_fax_number);
		if ((intent.getStringExtra("bizfax") == null)|| "".equals(intent.getStringExtra("bizfax").trim())) {
			tr_fax.setVisibility(View.GONE);
			tr_fax_value.setVisibility(View.GONE);
		} else {
			isPhone = true;
			tv_fax_office.setText(intent.getStringExtra("bizfax"));
		}
        // No phone-type value was shown, so the section heading would stand alone.
        if(!isPhone){
        	tr_heading_phone.setVisibility(View.GONE);
        }
        
      
        // for address...work address////////
        
        isAddress = false;
        // Address heading starts visible and is hidden after both address blocks if neither set
        // isAddress.
        _tr_heading_address.setVisibility(View.VISIBLE);
		tv_add_work = (TextView) findViewById(R.id.work_address);
		// Tapping the address text opens a map search for whatever it shows; the row listener
		// further down does the same.
		tv_add_work.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMap(tv_add_work.getText().toString());
			}
		});
		// Null and whitespace-only addresses both hide the rows; any other value is shown and sets
		// isAddress.
		if (work_address == null) {
			tr_work_add.setVisibility(View.GONE);
			tr_work_add_value.setVisibility(View.GONE);
		} else if(work_address.trim().equalsIgnoreCase("")){
			tr_work_add.setVisibility(View.GONE);
			tr_work_add_value.setVisibility(View.GONE);
		}else {
				isAddress = true;
				tv_add_work.setText(work_address);				
		}
        
		//home address
		
		tv_add_home = (TextView) findViewById(R.id.home_address);
		tv_add_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMap(tv_add_home.getText().toString());
			}
		});
		// Same rule as the work address, applied to the home address.
		if(home_address ==null){
			tr_home_add.setVisibility(View.GONE);
			tr_home_add_value.setVisibility(View.GONE);
		}else if(home_address.trim().equalsIgnoreCase("")){
			tr_home_add.setVisibility(View.GONE);
			tr_home_add_value.setVisibility(View.GONE);
		}else{
				isAddress = true;
				tv_add_home.setText(home_address);
		}
		if(!isAddress){
			_tr_heading_address.setVisibility(View.GONE);
		}
		
       // for email // i.e. work //////////////////////////////////////////
		tr_heading_email.setVisibility(View.VISIBLE);
		isEmail = false;
		tv_email_work = (TextView) findViewById(R.id.tv_email_data_work);
		// Work, personal and other emails come from the email, email2 and email3 extras; a null or
		// blank value hides its two rows.
		if ((intent.getStringExtra("email") == null)|| "".equals(intent.getStringExtra("email").trim())) {
			tr_email_work.setVisibility(View.GONE);
			tr_email_work_value.setVisibility(View.GONE);
		} else {
			tv_email_work.setText(intent.getStringExtra("email"));
			isEmail = true;
		}
		//for email personal //////////////////////////
		tv_email_home = (TextView) findViewById(R.id.tv_email_data_home);
		if ((intent.getStringExtra("email2") == null)|| intent.getStringExtra("email2").trim().equalsIgnoreCase("")) {
			tr_email_home.setVisibility(View.GONE);
			tr_email_home_value.setVisibility(View.GONE);
		} else {
			tv_email_home.setText(intent.getStringExtra("email2"));
			isEmail = true;
		}
		
		//for email other //////////////////////////////
		tv_email_other = (TextView) findViewById(R.id.tv_email_other_data);
		if ((intent.getStringExtra("email3") == null)|| "".equals(intent.getStringExtra("email3").trim())) {
			tr_email_other.setVisibility(View.GONE);
			tr_email_other_value.setVisibility(View.GONE);
		} else {
			tv_email_other.setText(intent.getStringExtra("email3"));
			isEmail = true;
		}
		
		if(!isEmail){
			tr_heading_email.setVisibility(View.GONE);
		}
	
		
		tv_note = (TextView) findViewById(R.id.tv_note_);
		// Only a null note hides the notes table; any non-null note is rendered as HTML, so markup
		// in it is interpreted rather than shown as text.
		if (intent.getStringExtra("note") == null) {
			tl_note.setVisibility(View.GONE);
		} else {
			tv_note.setText(Html.fromHtml(intent.getStringExtra("note")));
		}

		

		tv_profile = (TextView) findViewById(R.id.tv_job_title);
		// Job title shows only when present; otherwise the view keeps its layout text.
		if (intent.getStringExtra("jobTitle") != null) {
			tv_profile.setText(intent.getStringExtra("jobTitle"));
		}

		// for department
		tv_department = (TextView) findViewById(R.id.tv_departmnet_name_v);
		// A null or blank department hides the rows and the label; otherwise the label reads the
		// DEPARTMENT preference, defaulting to depart.
		if ((intent.getStringExtra("department") == null)||intent.getStringExtra("department").trim().equalsIgnoreCase("")) {
			tr_department.setVisibility(View.GONE);
			tr_department_value.setVisibility(View.GONE);
			tv_departmnet_name.setVisibility(View.GONE);
		} else {
			tv_department.setText(intent.getStringExtra("department"));
			tv_departmnet_name.setText(exportContact.getString("DEPARTMENT","depart"));
		}

		// for office
		tv_office = (TextView) findViewById(R.id.tv_office_name_v);
		// Office rows follow the department rule, with the label from the OFFICE preference.
		if ((intent.getStringExtra("officeLocation") == null)
				|| "".equalsIgnoreCase(intent.getStringExtra("officeLocation").trim())) {
			tr_office.setVisibility(View.GONE);
			tr_office_value.setVisibility(View.GONE);
			tv_off_name.setVisibility(View.GONE);
		} else {
			tv_office.setText(intent.getStringExtra("officeLocation"));
			tv_off_name.setText(exportContact.getString("OFFICE","off"));
		}

		// for job category
		tv_job_cat = (TextView) findViewById(R.id.tv_jc_name_v);
		// Job category rows follow the same rule, with the label from the JOB_CATEGORY preference.
		if ((intent.getStringExtra("jobCategory") == null)
				|| "".equalsIgnoreCase(intent.getStringExtra("jobCategory").trim())) {
			tr_jc.setVisibility(View.GONE);
			tr_jc_value.setVisibility(View.GONE);
			tv_jc_name.setVisibility(View.GONE);
		} else {
			tv_job_cat.setText(intent.getStringExtra("jobCategory"));
			tv_jc_name.setText(exportContact.getString("JOB_CATEGORY","JOB_CATEGORY"));
		}

		

		// for webPage
		tv_webpage = (TextView) findViewById(R.id.tv_wp_name_v);
		// Web page and IM rows are hidden only for a null extra; an empty string still shows them.
		if (intent.getStringExtra("webPage") == null) {

			tr_web_page.setVisibility(View.GONE);
			tr_web_page_value.setVisibility(View.GONE);

		} else {
			tv_webpage.setText(intent.getStringExtra("webPage"));
		}

		
		// for IM address
		tv_im = (TextView) findViewById(R.id.tv_im_name_v);
		if (intent.getStringExtra("iMAddress") == null) {

			tr_im_add.setVisibility(View.GONE);
			tr_im_add_value.setVisibility(View.GONE);

		} else {
			tv_im.setText(intent.getStringExtra("iMAddress"));
		}


		iv_msg_work = (ImageView) findViewById(R.id.iv_msg_work);
		iv_msg_mobile = (ImageView) findViewById(R.id.iv_msg_mobile);
		iv_msg_work_2 = (ImageView) findViewById(R.id.iv_msg_work2);
        // The back text view closes this screen and returns to the previous one.
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
				
		// Full name is wrapped in bold tags and rendered through Html.fromHtml; the plain text of
		// lblName later becomes the exported display name.
		String lblNameStr = "<b>" + intent.getStringExtra("fullName") + "</b>";
		lblName.setText(Html.fromHtml(lblNameStr));
		lblCompany.setText(companyName);

		// For Image
		Log.d("photo from single contact activity::", " :: " + photo);
		// A non-empty photo value goes through the cache-or-download path; otherwise the
		// no_picture drawable is shown.
		if (photo != null && !photo.isEmpty()) {
			getLocalImage(photo, im);
		} else {
			im.setImageResource(R.drawable.no_picture);
		}

		// Tapping a number's text opens the dialer with that number; the trimmed text is what gets
		// dialed.
		tv_phn_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_home.getText().toString().trim());
			}
		});
		tv_phone_mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phone_mobile.getText().toString().trim());
				
			}
		});
		tv_phn_work.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_work.getText().toString().trim());
			}
		});

		
		
		// Both rows of each email entry open the mail chooser for the address the text view shows.
		tr_email_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail(tv_email_home.getText().toString().trim());
			}
		});
		
		tr_email_home_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail(tv_email_home.getText().toString().trim());
			}
		});
		
		
		tr_email_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail(tv_email_other.getText().toString().trim());
			}
		});
		
		tr_email_other_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail(tv_email_other.getText().toString().trim());
			}
		});
		
		tr_email_work.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail(tv_email_work.getText().toString().trim());
			}
		});
		
		tr_email_work_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail(tv_email_work.getText().toString().trim());
			}
		});
		
		// Message icons open an SMS composer for the number beside them.
		iv_msg_work.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSMS(tv_phn_work.getText().toString().trim());
			}
		});
		iv_msg_mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSMS(tv_phone_mobile.getText().toString().trim());
			}
		});

		iv_msg_work_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSMS(tv_phn_work2.getText().toString().trim());
			}
		});

		

		// Address rows repeat the text-view map listeners so that the whole row responds to taps.
		tr_home_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMap(tv_add_home.getText().toString());
			}
		});
		tr_work_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMap(tv_add_work.getText().toString());
			}
		});

		// Each phone, fax and pager row pair dials the number shown in its value view.
		tr_work.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_work.getText().toString().trim());
			}
		});
		tr_work_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_work.getText().toString().trim());
			}
		});

		
		tr_mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phone_mobile.getText().toString().trim());
			}
		});
		
		tr_mobile_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phone_mobile.getText().toString().trim());
			}
		});

		
		tr_company.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_company.getText().toString().trim());
			}
		});
		tr_company_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_company.getText().toString().trim());
			}
		});
		
		
		tr_fax.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_fax_office.getText().toString().trim());
			}
		});
		
		tr_fax_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_fax_office.getText().toString().trim());
			}
		});
		
		tr_work_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_work2.getText().toString().trim());
			}
		});
		
		tr_work_2_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_work2.getText().toString().trim());
			}
		});
		
		tr_home2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_home2.getText().toString().trim());
			}
		});
		
		tr_home2_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_home2.getText().toString().trim());
			}
		});
		
		
		tr_pager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_pager.getText().toString().trim());
			}
		});
		
		tr_pager_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_pager.getText().toString().trim());
			}
		});
		
		tr_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_home.getText().toString().trim());
			}
		});
		
		tr_home_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_phn_home.getText().toString().trim());
			}
		});
		
		tr_home_fax.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_fax_home.getText().toString().trim());
			}
		});
		
		
		tr_home_fax_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDial(tv_fax_home.getText().toString().trim());
			}
		});
		
		
		
		tr_web_page_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBrowser(tv_webpage.getText().toString());
			}
		});
		
		//for notes url
		
		tv_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Note text opens in the browser only when it begins with www or http; this
				// listener also turns the text blue, while the row listener below leaves the color
				// alone.
				if(tv_note.getText().toString().startsWith("www") || tv_note.getText().toString().startsWith("http")){
					openBrowser(tv_note.getText().toString());
					tv_note.setTextColor(Color.BLUE);
				}
			}
		});
		
		tr_note_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tv_note.getText().toString().startsWith("www") || tv_note.getText().toString().startsWith("http")){
					openBrowser(tv_note.getText().toString());
				}
			}
		});
		if(tv_note.getText().toString().startsWith("www")){
			
		}else if(tv_note.getText().toString().startsWith("http")){
			
		}
		
	//for exporting contact//////////////////////////////////////////////////////
		
		btnExportContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // The builder uses the parent activity as its context, like the other dialogs in
				 // this screen.
				 AlertDialog.Builder builder = new AlertDialog.Builder(context);
				 builder.setTitle("Export Contact");
	             builder.setMessage("Would you like to add this contact to your phone\u2019s contact list ?")
	                    .setCancelable(true)
	                    .setPositiveButton("Add to Contacts",new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int id) {
	                    	  // The search uses the displayName extra, while the exported record
	                    	  // takes its name from the bold full name label.
	                    	  String name = getIntent().getStringExtra("displayName");
	                    	  // The three email texts let verifyContact match a stored contact by
	                    	  // email even when the name differs; empty ones are skipped there.
	                    	  verifyContact(name,
				        	   tv_email_home.getText().toString(),
				        	   tv_email_work.getText().toString(),
				        	   tv_email_other.getText().toString());				       
	                           // Dismisses only after verifyContact has run, which may already
	                           // have opened the merge dialog or a result alert.
	                           dialog.dismiss();
	                      }
	                      })
	                    .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int id) {
	                           dialog.cancel();
	                      }
	                      });
	             AlertDialog alert = builder.create();
	             alert.show();
				
			}
		});

		
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// Re-reads the preference on each resume, so a change made elsewhere shows or hides the
		// export button when the user returns.
		exportContact = getParent().getSharedPreferences("exportContact", Context.MODE_PRIVATE);
		// A missing exportContact key defaults to true, which shows the button.
		if (exportContact.getBoolean("exportContact",true)==true) {
			btnExportContact.setVisibility(View.VISIBLE);
		}else{
			btnExportContact.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Opens the dialer with the number filled in rather than placing a call. Uri.encode escapes
	 * characters such as # that would otherwise be read as part of the URI syntax.
	 */
	void openDial(String number) {
		Intent i = new Intent(Intent.ACTION_DIAL);
		i.setData(Uri.parse("tel:" + Uri.encode(number)));
		// NEW_TASK lets the dialer start as its own task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);

	}

	void openSMS(String number) {
		// The smsto scheme addresses the composer to the number, and an empty sms_body leaves the
		// message blank.
		Uri uri = Uri.parse("smsto:" + number);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
		smsIntent.putExtra("sms_body", "");
		// A device with no app for the intent raises ActivityNotFoundException, which becomes a
		// short toast instead of a crash.
		try {
			startActivity(smsIntent);
		} catch (android.content.ActivityNotFoundException ex) {

			Toast.makeText(getParent(), "There are no msg clients installed.",Toast.LENGTH_SHORT).show();

		}
	}

	void sendEmail(String id) {
		// ACTION_SEND with type message/rfc822 limits the chooser to mail apps, and the recipient
		// travels as a one-element EXTRA_EMAIL array.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { id });
		email.putExtra(Intent.EXTRA_SUBJECT, "");
		email.putExtra(Intent.EXTRA_TEXT, "");
		email.setType("message/rfc822");
		try {
			startActivity(Intent.createChooser(email,"Choose an Email client :"));
		} catch (ActivityNotFoundException ex) {

			Toast.makeText(getParent(), "There are no email clients installed.",Toast.LENGTH_SHORT).show();

		}
	}

	void openMap(String address) {
		// The address is URI-encoded and passed as the q parameter of a maps web URL, so spaces
		// and punctuation in it survive.
		String mapUrl = "http://maps.google.co.in/maps?q=" + Uri.encode(address);
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
		try {

			startActivity(mapIntent);
		}
		catch (ActivityNotFoundException ex) {

			Toast.makeText(getParent(), "There are no clients installed.",Toast.LENGTH_SHORT).show();

		}
	}
    void openBrowser(String url){
    	
    	if(!url.startsWith("http://") && !url.startsWith("https://")){
    		 url = "http://"+url;
    		}
    		
    	System.out.println("url:"+url);
    	Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		
    	try {

			startActivity(i);
		}
		catch (ActivityNotFoundException ex) {

			Toast.makeText(getParent(), "There are no clients installed.",Toast.LENGTH_SHORT).show();

		}

    }
    //check contact is already exist or not------------------------------------------------------------
    
    private void verifyContact(String name,String email_personal,String work_email,String other_email){
    	 // Finds device contacts whose display name equals the given name, and then compares each
    	 // one's name and stored emails.
    	 ContentResolver contentResolver = context.getContentResolver();
    	 cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null,
    		     ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME + "=?",
    		     new String[]{name}, null);
    	 boolean  contact_exist = false;
    	 // The loop runs getCount times and moves forward only when a row does not match, so a
    	 // break leaves both the cursor and the contact field on the matched row.
    	 cursor.moveToFirst();
    	 for(int i=0;i<cursor.getCount();i++){
    		 // getContact also runs separate queries for phones, emails, addresses and the photo,
    		 // so each candidate costs several provider queries.
    		 contact = getContact(cursor,context.getContentResolver());
    		 // Name is compared ignoring case; the email checks run only when the name differs.
    		 if(contact.getContact_Name().equalsIgnoreCase(name)){
    		   contact_exist = true;
    		   break;
    		 }else if(!"".equals(work_email) && contact.getContact_Email().contains(work_email)){
    			 contact_exist = true;
    	    	 break; 
    		 }else if(!"".equals(email_personal) && contact.getContact_Email().contains(email_personal)){
    			 contact_exist = true;
    	    	 break;
    		 }else if(!"".equals(other_email) && contact.getContact_Email().contains(other_email)){
    			 contact_exist = true;
    	    	 break;
    		 }else{
    			 cursor.moveToNext();
    		 }
    	 }
    	 // Closing the cursor does not clear the contact field, which the merge path still needs.
    	 cursor.close();
    	 
    	 // A match opens the three-way merge dialog; no match exports a new contact straight away.
    	 if(contact_exist){
    		 customAlertDialog("Export Contact","This contact is already exist in your contact list. Would you like to:");
    	 }else{
    		 // This local contact shadows the field, so the field keeps the last contact read by
    		 // the search.
    		 ExportContact contact = prepareNewContact();
      	     addContact(contact,"newContact");
           
    	 }
    }
    //get contact from List-----------------------------------------------------------
    private ExportContact getContact(Cursor cursor,ContentResolver contentResolver ){
    	// Returns null when the row has no _ID; otherwise it returns an ExportContact with every
    	// scalar field set, using empty strings as defaults for columns that cannot be read.
    	ExportContact contact = null;
    	String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		// The lookup key is kept so that a merge can later find and delete this contact through
		// deleteContact.
		String key = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
        if(id!=null){
        	
		   contact = new ExportContact();
		   String name = "";
		   String company = "";
		   String jobTitle = "";
		   String notes = "";
		   String jobCategory = "";
		   String department = "";
		   String office = "";
		   String groups = "";
		   String pic = "";
		 
			name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
			// PHOTO_ID is read only to decide below whether to load the photo stream.
			pic = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.PHOTO_ID));
			// Each optional column read sits in its own try block, so a column missing from this
			// cursor leaves only that field at its empty default.
			try{
				company = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try{
				jobTitle = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));	
			} catch (Exception e) {
				e.printStackTrace();
			}

			try{
				jobCategory = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			try{
				department = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			try{
				office = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			try{
				groups = cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try{
				notes = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));	
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			contact.setContact_ID(id);
			contact.setContact_Name(name);
			contact.setContact_Company(company);
			contact.setContact_JobTitle(jobTitle);
			contact.setContact_Notes(notes);
			contact.setContact_lookupKey(key);
			contact.setContact_JobCategory(jobCategory);
			contact.setContact_Department(department);
			contact.setContact_office(office);
			contact.setContact_Groups(groups);
			
			
			String phoneNumber ,emailAddress,Address = "";
			String Phone_Type,Email_Type,Address_Type = null;
			
			
			// Every phone row for this contact id is passed on, with its number and type set in
			// the same order, so that index i of the number list matches index i of the type list.
			Cursor pCur = contentResolver.query(
					Phone.CONTENT_URI,null,
					Phone.CONTACT_ID +" = ?", new String[]{id}, null);
			while (pCur.moveToNext()) {
				phoneNumber = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
				Phone_Type = pCur.getString(pCur.getColumnIndex(Phone.TYPE));
				contact.setContact_Number(phoneNumber);
				contact.setContact_Number_Type(Phone_Type);
				
			}
			pCur.close();

			//for EmailAddress
			Cursor emailCur = contentResolver.query(
					Email.CONTENT_URI,null,
					Email.CONTACT_ID +" = ?", new String[]{id}, null);
			// Email rows are collected the same way, address in DATA and type in TYPE, in matching
			// order.
			while (emailCur.moveToNext()) 
			{
				emailAddress = emailCur.getString(emailCur.getColumnIndex(Email.DATA));
				Email_Type = emailCur.getString(emailCur.getColumnIndex(Email.TYPE));
				contact.setContact_Email(emailAddress);
				contact.setContact_Email_Type(Email_Type);
				
			}
			
			emailCur.close();
			
			
			//for postal address
			Cursor address_cursor = contentResolver.query(
					StructuredPostal.CONTENT_URI, null,
					StructuredPostal.CONTACT_ID + " = ?", new String[]{id}, null);

			// Postal rows keep only the formatted address and its type, not the separate street or
			// city parts.
			while (address_cursor.moveToNext()) {
				 Address = address_cursor.getString(address_cursor.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS));
				 Address_Type = address_cursor.getString(address_cursor.getColumnIndex(StructuredPostal.TYPE));
				 contact.setContact_Address(Address);
				 contact.setContact_Address_Type(Address_Type);
				
			}
			address_cursor.close();
			
			// for image
		    if (pic != null) {
			// Runs only when PHOTO_ID was non-null. The photo stream for the contact is copied in
			// 16384-byte chunks into one byte array; a null stream leaves the image unset.
			try {
				InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
						  context.getContentResolver(),
						  ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)));
				if (inputStream != null) {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					
					int nRead;
					byte[] data = new byte[16384];
					
					// read returns -1 at end of stream, and each pass writes only the nRead bytes
					// actually filled.
					while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
					  buffer.write(data, 0, nRead);
					}
					
					buffer.flush();

					byte[] byteArray = buffer.toByteArray();
					contact.setContact_Image(byteArray);
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		    }
			
			
			
		}
		// Callers use the result directly, so a row without an _ID would reach them as null.
		return contact;
    }
    
    
    
    // adding contact to phone--------------------------------------------------------------------------------------------
	private void addContact(ExportContact contact,String mode){
		// Builds one list of provider operations for a new raw contact and its data rows and
		// applies them in a single batch, showing a result dialog either way. Mode update first
		// deletes the existing contact by lookup key, so the merged record replaces it instead of
		// sitting beside it.
		ArrayList <ContentProviderOperation> ops = new ArrayList <ContentProviderOperation> ();
		ops.clear(); 
		if(mode.equals("update")){
			// A zero delete count, which covers both no matching key and a failed delete, stops
			// here with an error dialog before any insert is built.
			int result = deleteContact(contact.getContact_lookupKey().toString());
			if(result == 0){
				//send alert 
				String msg = "Problem in merging contact, Try again !";
				MessageAlertDialog.showAlertDialog("Error Message", msg, getParent());
				return;
			}
		}
		// Index of the raw contact insert, always 0 because the list was just cleared; every data
		// row below refers back to it.
		int rawContactInsertIndex = ops.size();
		// A null account type and name create a local raw contact, and disabled aggregation stops
		// the provider from joining it with other raw contacts.
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null)
				.withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DISABLED)
				.withValue(RawContacts.ACCOUNT_NAME, null)
				.build());

        //Structure Display Name
		ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
					ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE,StructuredName.CONTENT_ITEM_TYPE)
					.withValue(StructuredName.DISPLAY_NAME,contact.getContact_Name().toString()).build());
		//Organization
		if(!"".equals(contact.getContact_Company().toString())){
		// Company, title, office, department and job description share one Organization row, so
		// they are written only when the company text is non-empty.
		System.out.println("Company:"+contact.getContact_Company().toString());
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(Organization.RAW_CONTACT_ID,rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE,Organization.CONTENT_ITEM_TYPE)
				.withValue(Organization.COMPANY,contact.getContact_Company().toString())
				.withValue(Organization.TITLE,contact.getContact_JobTitle())
				.withValue(Organization.OFFICE_LOCATION, contact.getContact_office())
				.withValue(Organization.DEPARTMENT, contact.getContact_Department())
				.withValue(Organization.JOB_DESCRIPTION, contact.getContact_JobCategory())
				.build());
		}
		//Phone Numbers
		if(contact.getContact_Number().size() > 0){
			// Numbers and types are read by the same index, so both lists must have the same order
			// and length. With only a mobile number on screen, prepareNewContact gives nine
			// numbers of which eight are empty; the empty ones are skipped and one phone row is
			// inserted.
			ArrayList<String> mobile = contact.getContact_Number();
			ArrayList<String> type = contact.getContact_Number_Type();
			 for(int i=0;i<mobile.size();i++){
				 if(!"".equals(mobile.get(i).toString())){
				    ops.add(ContentProviderOperation.
							  newInsert(ContactsContract.Data.CONTENT_URI)
							  .withValueBackReference(Phone.RAW_CONTACT_ID,rawContactInsertIndex)
							  .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
							  .withValue(Phone.NUMBER,mobile.get(i).toString())
							  .withValue(Phone.TYPE,type.get(i).toString())
							  .build());
			       }
			 }
		}
		
        
        
		
		//Email Address
		if(contact.getContact_Email().size() > 0){
			// Emails follow the phone rule: same-index types, empty entries skipped.
			ArrayList<String> emails = contact.getContact_Email();
			ArrayList<String> type = contact.getContact_Email_Type();
			 for(int i=0;i<emails.size();i++){
				 if(!"".equals(emails.get(i).toString())){
				 ops.add(ContentProviderOperation.
						  newInsert(ContactsContract.Data.CONTENT_URI)
						  .withValueBackReference(Email.RAW_CONTACT_ID, rawContactInsertIndex)
						  .withValue(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
						  .withValue(Email.DATA,emails.get(i).toString())
						  .withValue(Email.TYPE,type.get(i).toString())
						  .build());
				 }
			}
		}
		
		//postal address
		
		if(contact.getContact_Address().size() > 0){
			// Addresses are written as formatted addresses with their same-index type, and empty
			// ones are skipped.
			ArrayList<String> Address = contact.getContact_Address();
			ArrayList<String> type = contact.getContact_Address_Type();
			 for(int i=0;i<Address.size();i++){
				 if(!"".equals(Address.get(i).toString())){
				 ops.add(ContentProviderOperation.
						  newInsert(ContactsContract.Data.CONTENT_URI)
						  .withValueBackReference(StructuredPostal.RAW_CONTACT_ID, rawContactInsertIndex)
						  .withValue(ContactsContract.Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE)
						  .withValue(StructuredPostal.FORMATTED_ADDRESS,Address.get(i).toString())
						  .withValue(StructuredPostal.TYPE,type.get(i).toString())
						  .build());
				 }
			}
		}	
		
		//add notes
		if(!"".equals(contact.getContact_Notes().toString())){
		// The note row is added only when the notes text is non-empty.
		ops.add(ContentProviderOperation.
				 newInsert(ContactsContract.Data.CONTENT_URI)
				 .withValueBackReference(Note.RAW_CONTACT_ID, rawContactInsertIndex)
				 .withValue(ContactsContract.Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
				  .withValue(Note.NOTE,contact.getContact_Notes())
				  .build());
		}
	   //add Image
		if(contact.getContact_Image()!=null){
			// Stored bytes are decoded into a bitmap and re-encoded as PNG (the quality argument
			// has no effect on PNG) before going into the photo row.
			byte[] data =contact.getContact_Image();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();			
			BitmapFactory.decodeByteArray(data, 0, data.length).compress(Bitmap.CompressFormat.PNG, 100, stream);
			// IS_SUPER_PRIMARY set to 1 makes this photo the primary one for the aggregate
			// contact.
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(Photo.RAW_CONTACT_ID,
							rawContactInsertIndex).withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
					.withValue(ContactsContract.Data.MIMETYPE,Photo.CONTENT_ITEM_TYPE)
					.withValue(Photo.PHOTO, stream.toByteArray())
					.build());
			try {
				stream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	  try {
	    // All operations are applied in one applyBatch call on the contacts authority; its two
	    // checked failures lead to the same retry message.
	    context.getContentResolver().applyBatch(ContactsContract.AUTHORITY,ops);
        
	    // Mode picks the wording only; both outcomes use the same information dialog.
	    if(mode.equals("update")){
	    	String msg="Contact merged successfully !"; 
        	MessageAlertDialog.showAlertDialog("Information", msg, getParent());
        }else{
           	String msg="Contact added successfully !"; 
        	MessageAlertDialog.showAlertDialog("Information", msg, getParent());
        }
	    
	  } catch (RemoteException e) {
		  e.printStackTrace();
		 //send alert message
		  String msg = "Problem in adding contact , Try again !";
		  MessageAlertDialog.showAlertDialog("Information", msg, getParent());
	  } catch (OperationApplicationException e) {
		  e.printStackTrace();
		  //send alert message
		  String msg = "Problem in adding contact , Try again !";
		  MessageAlertDialog.showAlertDialog("Information", msg, getParent());
	  }
	}
    
	/**
	 * Builds an export record from what this screen currently shows, so hidden rows contribute
	 * their empty text. Each setContact_Number call is followed later by a type call in the same
	 * position: mobile, company main, work, work, home, home, home fax, work fax, pager. For
	 * example index 3 holds the second work number with type TYPE_WORK.
	 */
	private ExportContact prepareNewContact(){
	    	ExportContact contact = new ExportContact();
		    contact.setContact_Name(lblName.getText().toString());
		    contact.setContact_Company(lblCompany.getText().toString());
		    contact.setContact_JobTitle(tv_profile.getText().toString());
		    contact.setContact_Number(tv_phone_mobile.getText().toString());
		    contact.setContact_Number(tv_phn_company.getText().toString());
		    contact.setContact_Number(tv_phn_work.getText().toString());
		    contact.setContact_Number(tv_phn_work2.getText().toString());
		    contact.setContact_Number(tv_phn_home.getText().toString());
		    contact.setContact_Number(tv_phn_home2.getText().toString());
		    contact.setContact_Number(tv_fax_home.getText().toString());
		    contact.setContact_Number(tv_fax_office.getText().toString());
		    contact.setContact_Number(tv_pager.getText().toString());
		    
		    // Type order must mirror the nine number calls above, since addContact pairs them by
		    // index.
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_MOBILE));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_COMPANY_MAIN));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_WORK));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_WORK));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_HOME));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_HOME));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_FAX_HOME));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_FAX_WORK));
		    contact.setContact_Number_Type(String.valueOf(Phone.TYPE_PAGER));
		    
		    // Emails go in work, home, other order, with types added in that same order.
		    contact.setContact_Email(tv_email_work.getText().toString());
		    contact.setContact_Email(tv_email_home.getText().toString());
		    contact.setContact_Email(tv_email_other.getText().toString());
		    
		    contact.setContact_Email_Type(String.valueOf(Email.TYPE_WORK));
		    contact.setContact_Email_Type(String.valueOf(Email.TYPE_HOME));
		    contact.setContact_Email_Type(String.valueOf(Email.TYPE_OTHER));
		    
		    // Home address first, then work, matching the two type calls.
		    contact.setContact_Address(tv_add_home.getText().toString());
		    contact.setContact_Address(tv_add_work.getText().toString());
		    
		    contact.setContact_Address_Type(String.valueOf(StructuredPostal.TYPE_HOME));
		    contact.setContact_Address_Type(String.valueOf(StructuredPostal.TYPE_WORK));
		    
		    contact.setContact_Notes(tv_note.getText().toString());
		    contact.setContact_Department(tv_department.getText().toString());
		    contact.setContact_office(tv_office.getText().toString());
		    contact.setContact_JobCategory(tv_job_cat.getText().toString());
		    contact.setContact_Groups(tv_grp.getText().toString());
		    try {
		    	// The cached photo is looked up by the last path segment; for example a photo
		    	// value a/b/p7.jpg looks for p7.jpg in the files directory, the same name
		    	// getLocalImage writes.
		    	String imageFileName = photo.substring(photo.lastIndexOf('/') + 1);
		    	File imageFile = new File(context.getFilesDir(), imageFileName);
		    	// Without a cached file no image is exported, even if the photo is still showing
		    	// from another source.
		    	if(imageFile.exists()){
		    
		    	Uri uri = Uri.fromFile(imageFile);
		    	
		    	if(uri != null){
		    		
		    		// Any failure in this try, including a null photo value, is caught and leaves
		    		// the contact without an image.
		    		InputStream imageStream = getContentResolver().openInputStream(uri);
		    		contact.setContact_Image(getBytes(imageStream));
		    		imageStream.close();
		    		
		    		}
		    	}else{
		    		contact.setContact_Image(null);
		    	}
			 } catch (Exception e) {
				 
			 }
		  return contact;
	 }
	
	
	
	/**
	 * Copies the stream into a byte array in 1024-byte chunks until read returns -1; the caller
	 * closes the stream.
	 */
	public byte[] getBytes(InputStream inputStream) throws IOException {
	    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
	    int bufferSize = 1024;
	    byte[] buffer = new byte[bufferSize];

	    int len = 0;
	    while ((len = inputStream.read(buffer)) != -1) {
	        byteBuffer.write(buffer, 0, len);
	    }
	    return byteBuffer.toByteArray();
	}
	
	/**
	 * Updates the matched device contact in place with the screen's values. Scalar fields end up
	 * equal to the screen text in every case, including when the screen text is empty. Phones,
	 * emails and addresses are only appended when not already present, each with its type, so the
	 * parallel lists stay in step.
	 */
	private ExportContact prepareMergeContact(ExportContact contact){
	    //merging contact with existing one....	
	    
		  if(!lblName.getText().toString().equals(contact.getContact_Name())){
			  contact.setContact_Name(lblName.getText().toString());
		  }
		  if(!lblCompany.getText().toString().equals(contact.getContact_Company())){
		      contact.setContact_Company(lblCompany.getText().toString());
		  }
		  if(!tv_profile.getText().toString().equals(contact.getContact_JobTitle())){
		      contact.setContact_JobTitle(tv_profile.getText().toString());
		  }
		  if(!tv_department.getText().toString().equals(contact.getContact_Department())){
			  contact.setContact_Department(tv_department.getText().toString());
		  }
		  if(!tv_office.getText().toString().equals(contact.getContact_office())){
			  contact.setContact_office(tv_office.getText().toString());
		  }
		  if(!tv_job_cat.getText().toString().equals(contact.getContact_JobCategory())){
			  contact.setContact_JobCategory(tv_job_cat.getText().toString());
		  }
		  if(!tv_grp.getText().toString().equals(contact.getContact_Groups())){
			  contact.setContact_Groups(tv_grp.getText().toString());
		  }
		  
		  
		  //for phone numbers....
		  
		  if(!contact.getContact_Number().contains(tv_phone_mobile.getText().toString())){
			  // contains compares whole strings, so a number with different spacing counts as new.
			  // An empty field is appended once; later empty fields then find it already present,
			  // and addContact skips it when writing.
			  contact.setContact_Number(tv_phone_mobile.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_MOBILE));
		  }
		  if(!contact.getContact_Number().contains(tv_phn_company.getText().toString())){
			  contact.setContact_Number(tv_phn_company.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_COMPANY_MAIN));
		  }
		  if(!contact.getContact_Number().contains(tv_phn_work.getText().toString())){
			  contact.setContact_Number(tv_phn_work.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_WORK));
		  }
		  if(!contact.getContact_Number().contains(tv_phn_work2.getText().toString())){
			  contact.setContact_Number(tv_phn_work2.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_WORK));
		  }
		  if(!contact.getContact_Number().contains(tv_phn_home.getText().toString())){
			  contact.setContact_Number(tv_phn_home.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_HOME));
		  }
		  if(!contact.getContact_Number().contains(tv_phn_home2.getText().toString())){
			  contact.setContact_Number(tv_phn_home2.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_HOME));
		  }
		  if(!contact.getContact_Number().contains(tv_fax_home.getText().toString())){
			  contact.setContact_Number(tv_fax_home.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_FAX_HOME));
		  }
		  if(!contact.getContact_Number().contains(tv_fax_office.getText().toString())){
			  contact.setContact_Number(tv_fax_office.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_FAX_WORK));
		  }
		  if(!contact.getContact_Number().contains(tv_pager.getText().toString())){
			  contact.setContact_Number(tv_pager.getText().toString());
			  contact.setContact_Number_Type(String.valueOf(Phone.TYPE_PAGER));
		  }
		  
		//for email 
		  if(!contact.getContact_Email().contains(tv_email_work.getText().toString())){
			  // Emails follow the same append-if-absent rule with work, home and other types.
			  contact.setContact_Email(tv_email_work.getText().toString());
			  contact.setContact_Email_Type(String.valueOf(Email.TYPE_WORK));
		  }
		  if(!contact.getContact_Email().contains(tv_email_home.getText().toString())){
			  contact.setContact_Email(tv_email_home.getText().toString());
			  contact.setContact_Email_Type(String.valueOf(Email.TYPE_HOME));
		  }
		  if(!contact.getContact_Email().contains(tv_email_other.getText().toString())){
			  contact.setContact_Email(tv_email_other.getText().toString());
			  contact.setContact_Email_Type(String.valueOf(Email.TYPE_OTHER));
		  }
		  
		  //for address 
		  if(!contact.getContact_Address().contains(tv_add_home.getText().toString())){
			  // Addresses follow the same rule; existing formatted addresses must match the screen
			  // text exactly to count as present.
			  contact.setContact_Address(tv_add_home.getText().toString());
			  contact.setContact_Address_Type(String.valueOf(StructuredPostal.TYPE_HOME));
		  }
		  if(!contact.getContact_Address().contains(tv_add_work.getText().toString())){
			  contact.setContact_Address(tv_add_work.getText().toString());
			  contact.setContact_Address_Type(String.valueOf(StructuredPostal.TYPE_WORK));
		  }
		  
		 //for notes
		  if(!contact.getContact_Notes().equals(tv_note.getText().toString())){
			  // The note is replaced by the screen note whenever they differ.
			  contact.setContact_Notes(tv_note.getText().toString());
		  }
		  
		  
		  
		  //for image: only set when the existing contact has none, from the picture this screen cached
		  if(contact.getContact_Image()==null || contact.getContact_Image().length <= 0){
			  // The screen's cached photo is used only when the stored contact has no image, so an
			  // existing photo is kept.
			  contact.setContact_Image(prepareNewContact().getContact_Image());
	 	  }
		  return contact;
		  
     }
	
	
	
	//delete  Contact from Phone-----------------------------------------------------------------------------------
    private int deleteContact(String mLookupKey){
    	// Scans all contacts for one whose lookup key matches and deletes it through the lookup
    	// URI, returning the number of deleted rows. It returns 0 when nothing matches or when an
    	// exception occurs.
    	int result = 0;
    	ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(Contacts.CONTENT_URI, null,null, null, null);
        while(cur.moveToNext()){
   
            try{
                // The try block covers each row separately, so a row whose key cannot be read
                // resets the result to 0 and the scan continues.
                String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                if(lookupKey.equals(mLookupKey)){             
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                System.out.println("match lookup key:"+lookupKey);
                // The count returned here is what addContact checks before inserting the merged
                // record.
                result = cr.delete(uri, null, null);
                System.out.println("Number of Row Deleted:"+result);
                break;
                }          
            }
            catch(Exception e) 
            {
               e.printStackTrace();
               result = 0 ;
            }
        }
        cur.close();
        return result;
	   }
    
    
  //Custom Alert Dialog when the contact already exists------------------------------------------------------------
    
  	void customAlertDialog(String header, String msg) {
  		// Shows a custom dialog from layout_custom_dialog with Merge, Create New and Cancel
  		// buttons; it is built on the parent activity like the other dialogs here.
  		final Dialog dialog = new Dialog(getParent());
  		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  		dialog.setContentView(R.layout.layout_custom_dialog);
  		
  		TextView tvDialogHeader = (TextView) dialog.findViewById(R.id.tvDialogHeader);
  		TextView tvDialogMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);  			
  		final TextView btnPositive = (TextView) dialog.findViewById(R.id.btnPositive);
  		final TextView btnNegative = (TextView) dialog.findViewById(R.id.btnNegative);
  		TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
  		
  		btnPositive.setText("Merge");
  		btnNegative.setText("Create New");
  		tvDialogHeader.setText(header);
  		tvDialogMessage.setText(msg);
  		dialog.show();
  		
  		btnPositive.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				// Pressed buttons get the header color as brief feedback before the dialog closes.
  				btnPositive.setBackgroundColor(getResources().getColor(R.color.dilaog_header));
  				// Merge works on the contact field set by verifyContact, then replaces the stored
  				// contact through addContact in update mode.
  				ExportContact contact = prepareMergeContact(SingleContactActivity.this.contact);
  				addContact(contact,"update");
  				dialog.dismiss();
  				}
  		});
  		
  		btnNegative.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				btnNegative.setBackgroundColor(getResources().getColor(R.color.dilaog_header));
  				// Create New ignores the match and inserts a separate contact from the screen
  				// values.
  				ExportContact contact = prepareNewContact();
         	    addContact(contact,"newContact");
  				
  				dialog.dismiss();
  				}
  		});
  		
  		btnCancel.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				
  				dialog.dismiss();
  				}
  		});
  		
  		// Both action buttons start transparent; the colors above apply only once they are tapped.
  		btnPositive.setBackgroundColor(Color.TRANSPARENT);
  		btnNegative.setBackgroundColor(Color.TRANSPARENT);
  	}
  	
  	//for local image retrieve, downloading and caching it when missing
  	
  	
  	private void getLocalImage(final String url,final ImageView imageView) {
  		// Shows the contact photo from the cached file named after the last path segment of url.
  		// If no file exists and the device is online, Glide downloads the image as bytes, a
  		// background task writes them to that file, and the view then loads from the file. When
  		// offline, the no_picture drawable is shown.
  		String imageFileName = url.substring(url.lastIndexOf('/') + 1);
  		File file = new File(context.getFilesDir(), imageFileName);
  		if (file.exists()) {
  			Uri uri = Uri.fromFile(file);
  			// setImageURI decodes the local file directly, without going through Glide.
  			if (uri != null)
  				imageView.setImageURI(uri);
  		} else if(cd.isConnectingToInternet()){
  			
  		
  			// asBitmap().toBytes() yields the encoded image bytes for writing to disk; the
  			// no_picture placeholder shows while loading.
  			Glide.with(context).load(url).asBitmap().toBytes().placeholder(R.drawable.no_picture).into(new SimpleTarget<byte[]>() {
  				
  				@Override
  				public void onResourceReady(final byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
  					 // The file write runs in an AsyncTask so that disk I/O stays off the main
  					 // thread; onPostExecute runs back on the main thread to update the view.
  					 new AsyncTask<Void, Void, Void>() {
					  @Override
					  protected Void doInBackground(Void... params) {
						  // The name is derived again from url, giving the same name the lookup
						  // above used, so later visits find this file.
						  String imageFileName = url.substring(url.lastIndexOf('/') + 1);
					  		File file = new File(context.getApplicationContext().getFilesDir(), imageFileName);
					  		// An existing file is deleted and recreated, so a fresh download
					  		// always overwrites it rather than appending.
					  		if (!file.exists()) {
					  			try{
					  			file.createNewFile();
					  			}catch(IOException e){
					  				e.printStackTrace();
					  			}
					  		} else {
					  			file.delete();
					  			try{
						  			file.createNewFile();
						  			}catch(IOException e){
						  				e.printStackTrace();
						  			}
					  		} 
					  		File fileParent = file.getParentFile();
					  	    try {
					  	        // mkdirs returns false when the directory already exists, so only
					  	        // a missing or non-directory parent is treated as an error.
					  	        if (!fileParent.mkdirs() && (!fileParent.exists() || !fileParent.isDirectory())) {
					  	            throw new IOException("Cannot ensure parent directory for file "
					  	                    + file);
					  	        }
					  	        // The whole byte array is written in one call, then flushed and
					  	        // closed.
					  	        BufferedOutputStream s = new BufferedOutputStream(new FileOutputStream(file));
					  	        s.write(resource);
					  	        s.flush();
					  	        s.close();
					  	       
					  	       
					  	    } catch (final IOException e) {
					  	       e.printStackTrace();
					  	    }
					  	    
					  	return null;  
						  }
						  @Override
						  protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							// Loads the image from the file just written; if the write failed, the
							// view is given a URI for an empty or missing file.
							String imageFileName = url.substring(url.lastIndexOf('/') + 1);
					  		File file = new File(context.getApplicationContext().getFilesDir(), imageFileName);
					  		Uri uri = Uri.fromFile(file);
					  		if (uri != null)
					  			imageView.setImageURI(uri);
						  }
						  @Override
						  protected void onPreExecute() {
							super.onPreExecute();
						}
					  }.execute();
					
  				  }
  				});
  			
  		}else{
  			// Offline with no cached file, the placeholder drawable stays in place.
  			imageView.setImageResource(R.drawable.no_picture);
  		}
  	}
  	
  	

}
