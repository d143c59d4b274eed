// Stand-in for the phone's launcher, the host of this app here: under Robolectric it registers the
// contacts-provider stand-in, launches the manifest's launcher activity (TabHostActivity), with
// the invitation link given as -Dlink=... when there is one, and prints what the first screen
// shows. Run it as the README says.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ht.corpsync.R;

import dalvik.system.CloseGuard;
import com.ht.corpsync.TabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws InterruptedException {
		CloseGuard.setEnabled(false); // keeps the app's unclosed databases out of what is printed
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
		String link = System.getProperty("link");
		Intent intent = link == null || link.isEmpty() ? new Intent(Intent.ACTION_MAIN)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
		for (int i = 0; i < 20; i++) { // lets the screens' background loads finish
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		TabHost tabHost = activity.tabHost;
		StringBuilder tabs = new StringBuilder();
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++)
			tabs.append(i == tabHost.getCurrentTab() ? " [" : "  ")
					.append(((TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tvTabTitle))
							.getText())
					.append(i == tabHost.getCurrentTab() ? "]" : " ");
		System.out.println("Tabs:" + tabs);
		System.out.println("Screen:");
		print(tabHost.getCurrentView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			print(dialog.getWindow().getDecorView(), "  Dialog: ");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
