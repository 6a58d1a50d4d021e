/*
 * Replacement for the GifView library that the screens name in their layouts: an ImageView that
 * shows the GIF it is given (its first frame), decoded by the platform.
 */
package cn.com.cyvabex;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(InputStream is) {
		setImageBitmap(BitmapFactory.decodeStream(is));
	}
}
