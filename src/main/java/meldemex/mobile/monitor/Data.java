/*
 * Both a fresh start (onCreate) and a later notification tap (onNewIntent) pass their intent to
 * showLink, which loads the MESSAGE URL only when FLAG is "1". The menu handler works on the
 * single WebView found in onCreate, or starts another activity, or finishes this one. showLink
 * needs webView assigned first, so the lookup must stay ahead of the first call.
 */
package meldemex.mobile.monitor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * The main screen: shows the link of a tapped notification in a web view, and its menu reloads the
 * page, opens Settings and About, or exits.
 */
public class Data extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		webView = (WebView) findViewById(R.id.webView);
		showLink(getIntent());
	}

	// A notification tapped while Data is open arrives here (FLAG_ACTIVITY_SINGLE_TOP).
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent() calls return the newest tap rather
		// than the one that first opened the screen.
		setIntent(intent);
		showLink(intent);
	}

	// GcmIntentService puts the link under MESSAGE and FLAG "1".
	private void showLink(Intent intent) {
		// Putting the constant first means a launcher intent with no FLAG extra (null) simply
		// loads nothing instead of throwing.
		if ("1".equals(intent.getStringExtra("FLAG"))) {
			webView.loadUrl(intent.getStringExtra("MESSAGE"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.reload:
			webView.reload();
			return true;
		case R.id.setting:
			startActivity(new Intent(this, Settings.class));
			return true;
		case R.id.about:
			Intent about = new Intent(this, About.class);
			try {
				// If the package lookup fails, About is still started, just without a VERSION
				// extra, and then shows empty text.
				about.putExtra("VERSION", getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			startActivity(about);
			return true;
		case R.id.exit:
			finish();
			return true;
		}
		// Ids not matched above fall through to the platform's default handling.
		return super.onOptionsItemSelected(item);
	}
}
