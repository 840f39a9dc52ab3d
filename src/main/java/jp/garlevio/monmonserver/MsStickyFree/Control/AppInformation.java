/*
 * Forms the path of the MsStickyFree folder at the external storage root, and creates it; creation
 * returns true only when mkdir made the folder, and false if it already exists or storage is
 * missing or not writable.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import android.os.Environment;

import java.io.File;

public class AppInformation {
	@SuppressWarnings("deprecation")
	static public String getMsStickyFreeDirectory()
	{
    	File root = Environment.getExternalStorageDirectory();
     	String strPathname = root.getAbsolutePath();
     	strPathname += "/MsStickyFree";
     	return(strPathname);
	}
	
	@SuppressWarnings("deprecation")
	static public boolean createMsStickyFreeDirectory()
	{
	   	boolean retbool = false;
    	File root = Environment.getExternalStorageDirectory();
    	if(root.exists() && root.canWrite()){
      		File dir = new File(root.getAbsolutePath() + "/MsStickyFree");
      		retbool = dir.mkdir();
    	}
    	return(retbool);
	}
	
}
