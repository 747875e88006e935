package jp.brarilio.android.dcw;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * ウィジェットの表示を毎分更新するためのServiceの抽象クラスです。
 *
 */
public abstract class AbstractDigitalClockWidgetService extends Service {

	/** 毎分の時刻変更(ACTION_TIME_TICK)を受信してすべてのウィジェットを更新するレシーバです。 */
	private final DigitalClockWidgetReceiver receiver = new DigitalClockWidgetReceiver();

    /** {@inheritDoc} */
	@Override
	public void onCreate() {
		super.onCreate();
		// ACTION_TIME_TICK is only sent to receivers registered in code, so the service holds it.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

    /** {@inheritDoc} */
	@Override
	public void onDestroy() {
		// Unregister before super.onDestroy(); a receiver left registered would keep redrawing
		// widgets of a kind that is gone after its service stops.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

    /** {@inheritDoc} */
	@Override
	public IBinder onBind(Intent intent) {
		// Only started by the providers, never bound, so binding is refused.
		return null;
	}
}
