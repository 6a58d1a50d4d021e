/*
 * Downloads an image from the stored URL and shows it in a GifView, choosing bitmap decoding or
 * GIF playback from the first six bytes of the response. Each download runs an HttpInputStream
 * task and blocks on its result, so a recognised image is fetched twice: once to sniff and once to
 * show.
 */
package jp.co.cyvabex.Hitnumber;

import android.graphics.BitmapFactory;

import cn.com.cyvabex.GifView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * ImageViewの画像を設定するためのクラス
 *
 */
public class ImageViewSet {
	
	/** URL設定 */
	private String url = null;
	
	public ImageViewSet(String url){
		this.url = url;
	}
	
	/**
	 * GifViewに画像を設定する
	 * @param gImg GifView
	 * @return 画像を設定したGifView、取得できなければnull
	 */
	public GifView GifImageViewGet(GifView gImg){
		
		InputStream is = null;
		
		// If the wait is interrupted or the task fails, the error is printed, the stream stays
		// null and the method returns null.
		HttpInputStream Task = new HttpInputStream(url);
        try {
        	//HttpInputStreamを実行
        	is = Task.execute().get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		String itemId = "";
		if (is != null){
	        //はじめの6文字でgif(gif87a,gif89a)かどうかチェック
			for (int i = 0; i < 6; i++){
				// A PNG signature holds the letters PNG in bytes 2 to 4, and a GIF header starts
				// with GIF, so six bytes are enough to tell them apart.
				itemId = itemId + (char)read(is);
			}
			
			//PNGの場合はBitmapFactory.decodeStreamで画像表示
			if(itemId.contains("PNG")){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Sniffing has already consumed six bytes, so a fresh stream is opened to decode
				// from the start.
				HttpInputStream Task2 = new HttpInputStream(url);
				is = null;
		        try {
					is = Task2.execute().get();					
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
		        if(is == null)
		        	return null;
		        gImg.setImageBitmap(BitmapFactory.decodeStream(is));
		        try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		        
			//GIFの場合はGifViewに画像表示
			}else if(itemId.startsWith("GIF")){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				HttpInputStream Task2 = new HttpInputStream(url);
				is = null;
		        try {
					is = Task2.execute().get();					
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
		        if(is == null)
		        	return null;
		        gImg.setGifImage(is);
			}else{
				// Any other format just closes the stream, and gImg is still returned untouched.
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}else{
			return null;			
		}
		return gImg;
	}
	
	//1バイト読み込み
	private int read(InputStream is) {
		int stat = 0;
		try {
			stat = is.read();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stat;
	}
	
}
