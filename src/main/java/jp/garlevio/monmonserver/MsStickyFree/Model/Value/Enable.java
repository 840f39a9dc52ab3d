package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

/**
 * Int flag values of the enable fields.
 */
public class Enable {
	public static final int FALSE = 0;
	public static final int TRUE = 1;
}
