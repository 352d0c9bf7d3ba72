/*
 * Shows sound and vibrate switches loaded from the settings row of MonitorDataBase, both on when
 * no row is stored. OK saves the switch states as the strings "true" or "false", inserting the row
 * on the first save and updating it afterwards. Cancel and the back key close the screen without
 * saving.
 */
package meldemex.mobile.monitor;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import java.sql.SQLException;

public class Settings extends Activity implements View.OnClickListener {

	private MonitorDataBase monitorDataBase;

	private Switch swSound, swVibrate;
	private Button btnOK, btnCancel;

	private String flagSound, flagVibrate;

	/**
	 * Defaults used when no row exists, so a fresh install shows both switches on.
	 */
	private String monitorSound = "true";
	private String monitorVibrate = "true";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu);

		monitorDataBase = new MonitorDataBase(this);

		swSound = (Switch) findViewById(R.id.switchSound);
		swVibrate = (Switch) findViewById(R.id.switchVibrate);
		btnOK = (Button) findViewById(R.id.btnOK);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		btnCancel.setOnClickListener(this);
		btnOK.setOnClickListener(this);

		try {
			monitorDataBase.open();
			// testMonitor returns true for an empty table, so the cursor is read only when a row
			// exists.
			if (!monitorDataBase.testMonitor()){
				Cursor cursor = monitorDataBase.getStatus();
				// If several rows exist, the loop leaves the values of the last one.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					monitorSound = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MonitorDataBase.MONITOR_SOUND));
					monitorVibrate = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MonitorDataBase.MONITOR_VIBRATE));
				}
				cursor.close();
			}		

		} catch (SQLException e) {
			e.printStackTrace();
			monitorDataBase.close();
		}
		monitorDataBase.close();
		
		// Any stored value other than "true", in any letter case, turns the switch off.
		if(monitorSound.equalsIgnoreCase("true")){
			swSound.setChecked(true);
		}else{
			swSound.setChecked(false);
		}
		
		if(monitorVibrate.equalsIgnoreCase("true")){
			swVibrate.setChecked(true);
		}else{
			swVibrate.setChecked(false);
		}
		monitorDataBase.close();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the view id picks the action.
		switch (v.getId()) {
		case R.id.btnOK:
			try {
				monitorDataBase.open();	
				if (swSound.isChecked()) {
					flagSound = "true";
				} else {
					flagSound = "false";
				}

				if (swVibrate.isChecked()) {
					flagVibrate = "true";
				} else {
					flagVibrate = "false";
				}
				
				// On the first save, an empty table gets a new row with _id 1; later saves rewrite
				// that row in place.
				if (monitorDataBase.testMonitor()) {
					monitorDataBase.createStatus(flagSound, flagVibrate);
				} else {
					monitorDataBase.updateStatus(flagSound, flagVibrate);
				}				
				monitorDataBase.close();
			} catch (SQLException e) {
				e.printStackTrace();
				// On failure a failure message is shown, and the break skips the success message
				// below.
				Alert alert = new Alert(this,
						"Bạn đã thất bại trong quá trình thay đổi cấu hình.");
				alert.AlertDialog();
				monitorDataBase.close();
				break;
			}
			Alert alert = new Alert(this,
					"Bạn đã thay đổi cấu hình thành công.");
			alert.AlertDialog();
			break;
		case R.id.btnCancel:
			finish();
			break;
		}
	}
}
