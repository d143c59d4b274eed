/*
 * Fetches the contact list from a remote sync service on a background thread and replaces the
 * local contact table with it, showing a blocking progress dialog while it runs. getData builds an
 * AsyncTask. Its onPreExecute shows the dialog, and its doInBackground authorizes, downloads,
 * clears and refills the table through DatabaseHandler2. Its onPostExecute dismisses the dialog
 * and shows the outcome message. The dialog, database handler and preference objects sit in static
 * fields that each run of the task overwrites, and isConnectingToInternet is a separate instance
 * check of network state.
 */
package com.ht.corpsync;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.ht.authorizedsyncclient.AppContact;
import com.ht.authorizedsyncclient.Authority;
import com.ht.authorizedsyncclient.SyncService;
import com.ht.authorizedsyncclient.VectorAppContact;

import java.util.UUID;

public final class GetDataSecure {

    /**
     * Shared by the task's callbacks: it is set in onPreExecute on the UI thread and dismissed
     * after the background work ends.
     */
    private static ProgressDialog progressDialog;
    /**
     * These three are recreated on every doInBackground run, so they hold whatever the latest sync
     * created.
     */
    static DatabaseHandler2 sqlite_obj;
    static SharedPreferences prefs2;
    static SharedPreferences.Editor editor2;
    Context context;

    /**
     * Must be called on the UI thread, because AsyncTask.execute and the dialog shown in
     * onPreExecute need it; context, uuid and url are captured by the anonymous task.
     */
    static void getData(final Context context, UUID uuid, final String url) {

        AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            String result = "";

            @Override
            protected void onPreExecute() {
                Log.d("TAG", "onPreExecute()");
                progressDialog = ProgressDialog.show(context, "Loading...",
                        "Please wait...");
                // Not cancelable, so the user cannot dismiss it with back while the table is being
                // rewritten.
                progressDialog.setCancelable(false);

            }

            @Override
            protected String doInBackground(String... params) {

                // This local result shadows the task's field; only the returned value reaches
                // onPostExecute.
                String result = "";

                sqlite_obj = new DatabaseHandler2(context);
                prefs2 = context.getSharedPreferences(MySettingActivity.SAVE_SETTING,
                        Context.MODE_PRIVATE);
                editor2 = context.getSharedPreferences(MySettingActivity.SAVE_SETTING,
                        Context.MODE_PRIVATE).edit();


                // Only logs the configured service address; the request itself goes to the url
                // argument.
                Log.i("URL ::::::", "" + prefs2.getString(MySettingActivity.SAVE_url,
                        "http://corpsync.example") + "/CorpSyncWebService/SyncService.svc");


                try {
                    SyncService svc = new SyncService(context, url);

                    String token = uuid.toString();

                    Authority auth = svc.IsUserAuthorized("USER_ID_PLACEHOLDER",
                            "API_KEY_PLACEHOLDER");

                    // Both service calls run before auth is examined; an exception from either, or
                    // a null auth at the check below, goes to the catch.
                    VectorAppContact results = svc.GetContactList("USER_ID_PLACEHOLDER",
                            "API_KEY_PLACEHOLDER");

                    // The local table is cleared only after authorization succeeds. A failure
                    // before this point keeps the old contacts.
                    if (auth.isAuthroized == true) {

                        sqlite_obj.deleteAll();

                        // A null or empty list still counts as success, leaving the table empty
                        // after deleteAll.
                        if (results != null && results.size() != 0) {

                            Contact contact = null;
                            for (AppContact cn : results) {

                                // A contact without a photo gets the uid "null" and the sync goes on.
                                contact = new Contact(
                                        String.valueOf(cn.photo),
                                        cn.firstName,
                                        cn.bizPhone,
                                        cn.companyName,
                                        cn.email,
                                        cn.bizAddressCountry,
                                        cn.bizAddressStreet,
                                        cn.bizAddressCity,
                                        cn.bizAddressState,
                                        cn.bizFax,
                                        cn.bizPhone2,
                                        cn.blackBerryPin,
                                        cn.categories,
                                        Integer.valueOf(cn.contactID),
                                        cn.contactType,
                                        cn.department,
                                        cn.directPhone,
                                        cn.email2,
                                        cn.email3,
                                        cn.emailDisplayName,
                                        cn.fullName,
                                        cn.homeAddressCity,
                                        cn.homeAddressCountry,
                                        cn.homeAddressState,
                                        cn.homeAddressStreet,
                                        cn.homeAddressZip,
                                        cn.homeFax,
                                        cn.homePhone,
                                        cn.homePhone2,
                                        cn.iMAddress,
                                        cn.jobCategory,
                                        cn.jobTitle,
                                        cn.lastName,
                                        cn.middleName,
                                        cn.mobile,
                                        cn.nameTitle,
                                        cn.note,
                                        cn.officeLocation,
                                        cn.pager,
                                        cn.suffixName,
                                        cn.webPage,
                                        cn.bizAddressZip);

                                // Rows are added one at a time; an exception part way through ends
                                // in the catch with only the contacts added so far in the table.
                                sqlite_obj.addContact(contact);
                                Log.d("Name: ", "" + cn.firstName);
                            }
                        }
                        result = "Contacts have been synchronized successfully!";
                        Log.d("result secure: ", result);
                    } else {
                        result = "Your credentials are not valid or you are not "
                                + "authorized!";
                        Log.d("result secure: ", result);
                    }
                } catch (Exception e) {
                    // Whatever the exception, the user sees this single message, which
                    // onPostExecute still displays.
                    Log.d("Exception :::::: ", "" + e);
                    result = "Service is not responding!";
                    Log.d("result secure: ", result);
                    progressDialog.dismiss();
                }
                return result;
            }

            // Runs on the UI thread and shows the outcome, a failure included.
            @Override
            protected void onPostExecute(String result) {
                Log.d("TAG", "onPostExecute()");
                progressDialog.dismiss();
                MessageAlertDialog.showAlertDialog("Message ", result, context);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // Starts the task with no parameters; doInBackground ignores params and reads the captured
        // context and url instead.
        asyncTask.execute();
    }

    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED, and false
     * when there is no manager, no network info, or nothing connected.
     */
    public boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
}
