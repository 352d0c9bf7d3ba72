/*
 * Wraps a context and message so a dialog with one OK button can be shown later.
 */
package meldemex.mobile.monitor;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a dialog with an OK button.
 */
public class Alert {

	private final Context context;
	private final String message;

	public Alert(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public void AlertDialog() {
		// The OK button has a null listener, so tapping it only dismisses the dialog.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
