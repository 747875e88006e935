/*
 * Draws the current time in 24-hour form as one bitmap and sends it to one widget through
 * RemoteViews. The subclass's getClockImage supplies each glyph, with keys 0-9 for digits and 10
 * for the colon. Offsets are measured in widths of the "0" image.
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
 * 24時間表示に対応するためのAppWidgetProviderの抽象クラスです。
 *
 */
public abstract class AbstractDigitalClockWidget24Provider extends AbstractDigitalClockWidgetProvider {
 
    /** {@inheritDoc} */
	@Override
	public void buildUpdate(Context context, int appWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		Calendar cal = Calendar.getInstance();

		// 現在時刻のデータを取得します。
		int hour = cal.get(Calendar.HOUR_OF_DAY);	// 時(0-23時制です。)
		int minute = cal.get(Calendar.MINUTE);	// 分
		int colon = 10;								// ":" mark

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
		Bitmap bmp = Bitmap.createBitmap((int)(imgWidth * 4.5), imgHeight, Bitmap.Config.ARGB_8888);
		Canvas drawCanvas = new Canvas(bmp);
        Paint paint = new Paint();

        // Hour digits sit at 0 and 1, the colon at 2, and minute digits at 2.5 and 3.5, ending at
        // 4.5 widths, the canvas width. The int casts round the same way as the canvas size: with
        // a width of 25, the last digit spans 87 to 112, the canvas edge.
        drawCanvas.drawBitmap(getClockImage(context,ten_hour), imgWidth*0, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,one_hour), imgWidth*1, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,colon), imgWidth*2, 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,ten_min), (int)(imgWidth*2.5), 0, paint);
        drawCanvas.drawBitmap(getClockImage(context,one_min), (int)(imgWidth*3.5), 0, paint);

		updateViews.setImageViewBitmap(R.id.ClockImageView, bmp);		
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);	
	}
	
}
