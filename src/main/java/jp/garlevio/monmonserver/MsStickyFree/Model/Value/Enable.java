package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

/**
 * Int flag values. StickyTimerReceiver tests its enable fields against the literal 1, which equals
 * TRUE.
 */
public class Enable {
	public static final int FALSE = 0;
	public static final int TRUE = 1;
}
