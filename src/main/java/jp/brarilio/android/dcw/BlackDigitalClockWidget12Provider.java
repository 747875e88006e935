/*
 * Supplies the black glyph bitmaps and the matching service for the 12-hour widget. The first
 * getClockImage call decodes all 13 images from drawable resources: keys 0-9 for digits, 10 for
 * the colon, and 11 and 12 for AM and PM. They are kept in a static map shared by every instance
 * of this class in the process, including those the receiver creates on each broadcast.
 */
package jp.brarilio.android.dcw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 黒文字のウィジェットを表示します。12時間表示です。
 *
 */
public class BlackDigitalClockWidget12Provider extends AbstractDigitalClockWidget12Provider {

	/** 黒い時計文字の画像データです。 */
	private static Map<Integer, Bitmap> clockImageMap = null;
	
    /** {@inheritDoc} */
	@Override
	protected Bitmap getClockImage(Context context, int number) {
		if (clockImageMap == null) {
			clockImageMap = loadAllClockImages(context);
		}
		// A key outside 0-12 is not in the map, so get returns null.
		return clockImageMap.get(number);
	}
	
    /** {@inheritDoc} */
	@Override
	protected AbstractDigitalClockWidgetService getService() {
		// The parent uses this object only for its class, to name the service it starts or stops.
		return new BlackDigitalClockWidget12Service();
	}
	
	private Map<Integer, Bitmap> loadAllClockImages(Context context) {
		Map<Integer, Bitmap> iMap = new HashMap<Integer, Bitmap>();
		iMap.put(0, loadClockImage(context, 0));
		iMap.put(1, loadClockImage(context, 1));
		iMap.put(2, loadClockImage(context, 2));
		iMap.put(3, loadClockImage(context, 3));
		iMap.put(4, loadClockImage(context, 4));
		iMap.put(5, loadClockImage(context, 5));
		iMap.put(6, loadClockImage(context, 6));
		iMap.put(7, loadClockImage(context, 7));
		iMap.put(8, loadClockImage(context, 8));
		iMap.put(9, loadClockImage(context, 9));
		iMap.put(10, loadClockImage(context, 10));
		iMap.put(11, loadClockImage(context, 11));
		iMap.put(12, loadClockImage(context, 12));
		
		return iMap;
	}
	
	private Bitmap loadClockImage(Context context, int number) {
		int id;
		
		switch (number) {
		case 0:
			id = R.drawable.black_0;
			break;
		case 1:
			id = R.drawable.black_1;
			break;
		case 2:
			id = R.drawable.black_2;
			break;
		case 3:
			id = R.drawable.black_3;
			break;
		case 4:
			id = R.drawable.black_4;
			break;
		case 5:
			id = R.drawable.black_5;
			break;
		case 6:
			id = R.drawable.black_6;
			break;
		case 7:
			id = R.drawable.black_7;
			break;
		case 8:
			id = R.drawable.black_8;
			break;
		case 9:
			id = R.drawable.black_9;
			break;
		case 10:
			id = R.drawable.black_c;
			break;
		case 11:
			id = R.drawable.black_am;
			break;
		case 12:
			id = R.drawable.black_pm;
			break;
		// loadAllClockImages passes only 0-12, so this branch is not reached from it; any other
		// number would get the "0" image.
		default:
			id = R.drawable.black_0;
			break;
		}
		
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
