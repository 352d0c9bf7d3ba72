/*
 * Shows the about screen and fills its version text view with the launching intent's "VERSION"
 * string extra; without extras, versionName stays null.
 */
package meldemex.mobile.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class About extends Activity {
	String versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			versionName = extras.getString("VERSION");
		}
		TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
		txtVersion.setText(versionName);		
	}

}
