/*
 * Stand-in for the AID interstitial ad SDK: counts the attempts of each dialog type, asks the
 * blocker, and shows a plain dialog; the ON_EXIT dialog's exit button finishes the activity.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.EnumMap;
import java.util.Map;

public class AdController {
	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	public interface DialogBlocker {
		boolean shouldBlock(AdController controller, DialogType dialogType);
	}

	private final Activity activity;
	private final Map<DialogType, Integer> attempts = new EnumMap<DialogType, Integer>(DialogType.class);
	private DialogBlocker blocker;
	private CreativeStyle style = CreativeStyle.PLAIN_TEXT;

	public AdController(String mediaCode, Activity activity) {
		this.activity = activity;
	}

	protected void dialogDidCreated(Dialog dialog) {
	}

	public void setCreativeStyle(CreativeStyle style) {
		this.style = style;
	}

	public void startPreloading() {
	}

	public void setDialogBlocker(DialogBlocker blocker) {
		this.blocker = blocker;
	}

	public int countAttemptsToShowDialogOfType(DialogType type) {
		Integer n = attempts.get(type);
		return n == null ? 0 : n;
	}

	public void showDialog(DialogType type) {
		attempts.put(type, countAttemptsToShowDialogOfType(type) + 1);
		if (blocker != null && blocker.shouldBlock(this, type)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("AD").setMessage(style.name());
		if (type == DialogType.ON_EXIT) {
			builder.setPositiveButton("終了", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			}).setNegativeButton("キャンセル", null);
		} else {
			builder.setPositiveButton("閉じる", null);
		}
		Dialog dialog = builder.create();
		dialogDidCreated(dialog);
		dialog.show();
	}
}
