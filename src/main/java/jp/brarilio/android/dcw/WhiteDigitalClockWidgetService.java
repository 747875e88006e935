package jp.brarilio.android.dcw;

/**
 * WhiteDigitalClockWidgetProvider用のServiceです。
 *
 */
public class WhiteDigitalClockWidgetService extends AbstractDigitalClockWidgetService {
}
