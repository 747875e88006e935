package jp.brarilio.android.dcw;

/**
 * BlackDigitalClockWidgetProvider用のServiceです。
 *
 */
public class BlackDigitalClockWidgetService extends AbstractDigitalClockWidgetService {
}
