/*
 * Holds one constant product identifier string for the upgrade license.
 */
package jp.garlevio.monmonserver.MsStickyFree.Model.Value;

public class AppBillingProductId {
	public static final String UPGRADE_LICENSE = "00000001";
	
}
