/*
 * Draws image bands above and below a centred 16:9 area when the display is narrower than 16:9.
 * The constructor caches the Activity, its resources, its assets and its files directory in static
 * fields. It then works out the band height and the lower band's top from the display size, and
 * loads the two band images once. openFile looks in the files directory before the bundled assets,
 * createImage decodes a stream into a bitmap, and onDraw stretches each image to the view width
 * and band height. All state is static, so every instance shares the latest constructor's values,
 * and openFile needs a constructor to have run first.
 */
package com.td;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BorderView extends View {

	/**
	 * Static and overwritten by each constructor call with a non-null context, so the helpers use
	 * the most recent Activity.
	 */
	private static Activity mainActivity = null;
	private static Resources mainResources = null;
	private static AssetManager mainAssets = null;
	/**
	 * Chunk size in bytes for each read in inputStreamToByte.
	 */
	private static final int BUFFER_SIZE = 200;
	private static File resDir = null;

	private static Bitmap borderImgUp = null;
	private static Bitmap borderImgDown = null;
	/**
	 * Top of the lower band in pixels, measured from the top of the display.
	 */
	private static float borderImgPosY = 0.0f;
	/**
	 * Height of each of the two bands in pixels.
	 */
	private static float borderImgHeight = 0.0f;
	private static Paint aliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	private static float scaleX = 1.0f;
	private static float scaleY = 1.0f;
	/**
	 * Target ratio of width to height, about 1.778.
	 */
	private static float hwr_1280_720 = 1280.0f/720.0f;
	private static float viewWidth = 0;
	private static float viewHeight = 0;
	/**
	 * Keeps its earlier value when the display reports a zero size or the context is null.
	 */
	private static boolean isNeedBorder = false;
	
	public BorderView(Context context) throws Exception {
		super(context);
		if(context != null) 
		{
			// A context that is not an Activity throws ClassCastException here, and it leaves the
			// constructor.
			mainActivity = (Activity) context;
			mainResources = mainActivity.getResources();
			mainAssets = mainResources.getAssets();
			resDir = mainActivity.getFilesDir();
			
			viewWidth = mainActivity.getWindowManager().getDefaultDisplay().getWidth();
			viewHeight = mainActivity.getWindowManager().getDefaultDisplay().getHeight();
			if(viewWidth > 0 && viewHeight > 0) {
				// Example: a 1280x800 display gives 1280/800 = 1.6 < 1.78, a band height of (800
				// - 720)/2 = 40 and a lower band top of 720 + 40 = 760. An exact 16:9 display or a
				// wider one needs no bands.
				if( viewWidth/viewHeight - hwr_1280_720 < 0) {
					isNeedBorder = true;
					this.borderImgHeight = (viewHeight - viewWidth/hwr_1280_720)/2.0f;
					this.borderImgPosY = viewWidth/hwr_1280_720 + this.borderImgHeight;
				} else {
					isNeedBorder = false;
				}
			}
		
		}
		// Images load only when both are null, so later views reuse them. If decoding returned
		// null, the next view that needs bands tries again, and an open failure throws from the
		// constructor.
		if(borderImgUp == null && borderImgDown == null && isNeedBorder) {
			borderImgUp = createImage(openFile("bgup.jpg"));
			borderImgDown = createImage(openFile("bgdown.jpg"));
		}
	}
	   
	/**
	 * Decodes as ARGB_8888 and closes the stream whatever happens; decode errors are printed
	 * rather than thrown and give null.
	 */
	public static Bitmap createImage(InputStream stream) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			/**
			 * 这里来指定Bitmap的格式
			 */
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(stream, null, opt);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * The path goes through openFile, so a file in the files directory wins over an asset of the
	 * same name; a missing file gives null rather than an exception.
	 */
	public static Bitmap createImage(String path) {
		InputStream stream = null;
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			/**
			 * 这里来指定Bitmap的格式
			 */
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			stream = openFile(path);
			bitmap = BitmapFactory.decodeStream(stream, null, opt);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	/**
	 * Wraps the bytes in a stream; a null array fails inside the try and gives null.
	 */
	public static Bitmap createImage(byte[] data) {
		InputStream stream = null;
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			/**
			 * 这里来指定Bitmap的格式
			 */
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			stream = new ByteArrayInputStream(data);
			bitmap = BitmapFactory.decodeStream(stream, null, opt);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}


	/**
	 * save and restore keep the translate and scale from leaking into later drawing. With
	 * isReverse, the extra scale(-1, 1) mirrors the image about x, so it extends to the left of x
	 * instead of the right.
	 */
	public static void drawImage(Canvas cas, Bitmap img, float x, float y,
			float scaleX, float scaleY, boolean isReverse) {
		cas.save();
		cas.translate(x, y);
		cas.scale(scaleX, scaleY);
		if(isReverse) {
			cas.scale(-1, 1);
		}

		cas.drawBitmap(img, 0, 0, aliasPaint); 
		cas.restore();
	}
	
	public static String getExtension(File f) {
		return getExtension(f.getName());
	}
	
	/**
	 * Examples: "bg.jpg" gives "jpg"; ".hidden" gives "" because the dot is at index 0; "name."
	 * and "name" also give "".
	 */
	public static String getExtension(String fileName) {
		int i = fileName.lastIndexOf('.');
		if (i > 0 && i < fileName.length() - 1) {
			return fileName.substring(i + 1);
		}
		return "";
	}

	/**
	 * Reads to the end of the stream in 200-byte chunks and leaves the stream open for the caller
	 * to close.
	 */
	public static byte[] inputStreamToByte(InputStream is) throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		byte imgdata[] = new byte[BUFFER_SIZE];
		while ((ch = is.read(imgdata, 0, BUFFER_SIZE)) != -1) {
			bytestream.write(imgdata, 0, ch);
		}
		imgdata = bytestream.toByteArray();
		return imgdata;
	}
	
	
	// prefers a file in the app's files dir, falls back to the bundled asset
	public static InputStream openFile(String fileName) throws Exception {
		// Depends on resDir and mainAssets set by the constructor. A name found in neither place
		// makes AssetManager.open throw IOException, which reaches the caller.
		InputStream is = null;
		File newFile = new File(resDir, fileName);
		if (newFile.exists()) {
			is = new FileInputStream(new File(resDir, fileName));
		} else {
			is = mainAssets.open(fileName);
			
		}
		return is;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn when bands are not needed or an image failed to decode.
		if(borderImgUp == null || borderImgDown == null)return;
		canvas.save();
		float width = getWidth();

		float height1 = borderImgUp.getHeight();
		float width1 = borderImgUp.getWidth();
		// Example: a 40-pixel band and a 20-pixel-high image give scaleY 2, and a 1280-pixel view
		// and a 640-pixel-wide image give scaleX 2. Both images are scaled by the upper image's
		// size.
		scaleY =  borderImgHeight/height1;
		scaleX = width/width1;

		drawImage(canvas, borderImgUp, 0, 0, scaleX, scaleY, false);
		drawImage(canvas, borderImgDown, 0, borderImgPosY, scaleX, scaleY, false);
		canvas.restore();

	}

}
