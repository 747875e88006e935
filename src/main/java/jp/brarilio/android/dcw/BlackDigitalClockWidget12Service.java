package jp.brarilio.android.dcw;

/**
 * BlackDigitalClockWidget12Provider用のServiceです。
 *
 */
public class BlackDigitalClockWidget12Service extends AbstractDigitalClockWidgetService {
}
