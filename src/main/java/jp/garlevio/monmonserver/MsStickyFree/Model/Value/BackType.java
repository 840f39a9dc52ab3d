/*
 * Int codes for the background kind: normal (0) or custom (1).
 */
package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

public class BackType {
	public static final int NORMAL = 0;
	public static final int CUSTOM = 1;
}
