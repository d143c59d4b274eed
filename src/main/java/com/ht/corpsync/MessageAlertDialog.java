package com.ht.corpsync;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageAlertDialog {

	/** Shows the title and message with an OK button that closes the alert. */
	public static void showAlertDialog(String title, String message, Context context) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
