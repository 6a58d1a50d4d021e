/*
 * Plays the raw bgm resource on loop for as long as the service runs. The single MediaPlayer is
 * created by the first start command and stopped, released and cleared in onDestroy.
 */
package jp.co.cyvabex.Hitnumber;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * BGMを繰り返し再生するサービス
 */
public class MP3PlayService extends Service {
	private MediaPlayer bgm;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 再生中に再び開始されても最初からやり直さない
		if (bgm == null) {
			bgm = MediaPlayer.create(this, R.raw.bgm);
			bgm.setLooping(true);
			bgm.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (bgm != null) {
			bgm.stop();
			bgm.release();
			bgm = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
