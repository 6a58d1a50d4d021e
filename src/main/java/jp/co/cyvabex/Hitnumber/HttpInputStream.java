/*
 * Fetches a URL on a background thread and returns its whole body as an in-memory stream, or null.
 * doInBackground opens the connection with 3000 ms connect and read timeouts and reads the body
 * only on a 200 response. It copies the body into a byte array and disconnects in finally, so the
 * caller reads bytes that no longer depend on the connection.
 */
package jp.co.cyvabex.Hitnumber;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * URLの内容をバックグラウンドで読み込み、InputStreamとして返すタスク
 * 取得できなければnull
 */
public class HttpInputStream extends AsyncTask<Void, Void, InputStream> {
	private String url;

	public HttpInputStream(String url) {
		this.url = url;
	}

	@Override
	protected InputStream doInBackground(Void... params) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(3000);
			con.setReadTimeout(3000);
			// Any status other than 200 returns null without reading a body, and the finally block
			// still disconnects.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads 4096-byte chunks until read returns -1, so the whole body is held in memory at
			// once.
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return new ByteArrayInputStream(out.toByteArray());
		} catch (IOException e) {
			// A timeout is also an IOException, so a slow or silent server gives null like any
			// other failure.
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
