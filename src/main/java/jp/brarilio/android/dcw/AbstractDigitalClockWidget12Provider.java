/*
 * Draws the current time in 12-hour form as one bitmap and sends it to one widget through
 * RemoteViews. The subclass's getClockImage turns each key into a glyph: 0-9 are digits, 10 is the
 * colon, 11 is AM and 12 is PM. The glyphs are pasted left to right on a canvas sized from the "0"
 * image.
 */
package jp.brarilio.android.dcw;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * 12時間表示に対応するためのAppWidgetProviderの抽象クラスです。
 *
 */
public abstract class AbstractDigitalClockWidget12Provider extends AbstractDigitalClockWidgetProvider {

    /** {@inheritDoc} */
	@Override
	public void buildUpdate(Context context, int appWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		Calendar cal = Calendar.getInstance();

		// 現在時刻のデータを取得します。
		int hour = cal.get(Calendar.HOUR);		// 時(0-11時制です。)
		int minute = cal.get(Calendar.MINUTE);	// 分
		int colon = 10;							// ":" mark
		int ampm = -1;
		switch (cal.get(Calendar.AM_PM)){
		case Calendar.AM:
			ampm = 11;							// AM
			break;
		case Calendar.PM:
			ampm = 12;							// PM
		default:
			break;
		}

		// ウィジェットを12:00とした場合の対処です。
		if (hour == 0){
			hour = 12;
		}
		
		// ウィジェットにデータを反映させます。
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);

	    // 画像の選択(時間数値化)です。
		int ten_hour = hour/10;
		int one_hour = hour%10; 
		int ten_min = minute/10;
		int one_min = minute%10;

		Bitmap bmpSrc = getClockImage(context,0);
		int imgWidth = bmpSrc.getWidth();
		int imgHeight = bmpSrc.getHeight();
		
		// 貼り付けのためのキャンバスを用意します。
		Bitmap bmp = Bitmap.createBitmap(imgWidth * 5, imgHeight, Bitmap.Config.ARGB_8888);
		Canvas drawCanvas = new Canvas(bmp);
        Paint paint = new Paint();

        // Offsets are in widths of the "0" image: AM/PM at 0, hour digits at 0.5 and 1.5, colon at
        // 2.5, minute digits at 3.0 and 4.0. The last digit ends at 5.0, the canvas width, and a
        // later draw covers any pixels it overlaps.
        drawCanvas.drawBitmap(getClockImage(context,ampm), imgWidth*0, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,ten_hour), imgWidth*0.5f, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,one_hour), imgWidth*1.5f, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,colon), imgWidth*2.5f, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,ten_min), imgWidth*3.0f, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,one_min), imgWidth*4.0f, 0, paint);

		updateViews.setImageViewBitmap(R.id.ClockImageView, bmp);		
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);	
	}

}
