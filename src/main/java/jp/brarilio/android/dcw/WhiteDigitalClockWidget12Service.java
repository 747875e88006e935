package jp.brarilio.android.dcw;

/**
 * WhiteDigitalClockWidget12Provider用のServiceです。
 *
 */
public class WhiteDigitalClockWidget12Service extends AbstractDigitalClockWidgetService {
}
