package jp.co.cyvabex.Hitnumber;

import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

/*
 * IKonectNotificationsCallbackのコールバックを貰うクラス
 * 
 */
public class NotificationsCallback implements IKonectNotificationsCallback {

	//プッシュ通知から起動された際にコールバックが呼ばれる
	@Override
	public void onLaunchFromNotification(String id, String message, JSONObject extra) {
		//デバッグログに出力します
		Log.d("KonectNotificationCallback", "プッシュ通知から起動しました");
	}

	//広告のリクエストに対するレスポンスをこのコールバックで受けられます
	@Override
	public void onCompleteAdRequest(String scene, boolean success) {
		//デバッグログに出力します
		Log.d("KonectNotificationCallback", "ここで広告リクエストの成否を受け取る事が出来ます");
	}

	//広告が閉じられた際にコールバックが呼ばれる
	@Override
	public void onCloseAd(String scene, String reason) {
		//デバッグログに出力します
		Log.d("KonectNotificationCallback", "ここで広告が閉じたイベントを受け取る事が出来ます");
	}

	//広告が開いた際にコールバックが呼ばれる
	@Override
	public void onShowAd(String scene) {
		//デバッグログに出力します
		Log.d("KonectNotificationCallback", "ここで広告が開いたイベントを受け取る事が出来ます");
	}
}
