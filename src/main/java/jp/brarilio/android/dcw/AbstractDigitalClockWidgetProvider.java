package jp.brarilio.android.dcw;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * AppWidgetProviderの抽象クラスです。
 *
 */
public abstract class AbstractDigitalClockWidgetProvider extends AppWidgetProvider {

    /** {@inheritDoc} */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Each widget id is redrawn right away, so the first frame does not have to wait for the
		// service.
		for(final int id : appWidgetIds) {
			buildUpdate(context, id);
		}
		// The instance is built only to read its class for the Intent. Its fields are never used.
		Intent intent = new Intent(context, getService().getClass());
		context.startService(intent);
    }
    
    /** {@inheritDoc} */
    @Override
    public void onDisabled(Context context) {
        // This runs after the last widget of this provider is removed. It stops the service that
        // was started in onUpdate.
        context.stopService(new Intent(context, getService().getClass()));
    }

    /**
     * ウィジェットの表示更新をします。
     * 
     * @param context {@link Context}です。
     * @param appWidgetId widgetのIDです。
     */
	public abstract void buildUpdate(Context context, int appWidgetId);
	
	/**
	 * ウィジェットの表示に使用する{@link Bitmap}を返します。
	 * 
	 * @param context {@link Context}です。
	 * @param number 表示する数字です。
	 * @return {@link Bitmap}です。
	 */
	protected abstract Bitmap getClockImage(Context context, int number);
	
	/**
	 * Serviceを返します。
	 * 
	 * @return {@link AbstractDigitalClockWidgetService}です。
	 */
	protected abstract AbstractDigitalClockWidgetService getService();

}
