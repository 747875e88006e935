/*
 * Redraws every placed clock widget of all four kinds whenever a broadcast arrives. For each
 * provider class, it asks AppWidgetManager for the bound IDs and calls that provider's buildUpdate
 * once per ID.
 */
package jp.brarilio.android.dcw;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 受信時にすべてのウィジェットの表示を更新するためのレシーバ。
 *
 */
public class DigitalClockWidgetReceiver extends BroadcastReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	// すべての種類のウィジェットの表示を更新します。
    	update(context, new WhiteDigitalClockWidgetProvider());
    	update(context, new WhiteDigitalClockWidget12Provider());
    	update(context, new BlackDigitalClockWidgetProvider());
    	update(context, new BlackDigitalClockWidget12Provider());
    }
    
    /**
     * 現在配置されている指定の種類のウィジェットの表示を更新します。
     * 
     * @param context {@link Context}です。
     * @param provider {@link AbstractDigitalClockWidgetProvider}です。
     */
    private void update(Context context, AbstractDigitalClockWidgetProvider provider) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// The new provider instance is used only for its class and its drawing code. If no widget
		// of that kind is placed, the array is empty and nothing is drawn.
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, provider.getClass()));

		for(final int appWidgetId : appWidgetIds) {
			provider.buildUpdate(context, appWidgetId);
		}
    }
}
