/*
 * Shows an upsell screen with three buttons, all wired in onCreate. One opens a store search for
 * the paid edition through an ACTION_VIEW intent, one starts WebAboutMSActivity, and one closes
 * this screen so the user keeps the free edition. No state is kept; each handler either hands
 * control to another activity or ends this one.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 *	MemberShip Stycky広告Activity
 */
public class AdvertiseMsStickyActivity extends Activity {
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.advertise_mssticky_activity );
		
		// マーケットへ遷移する
		((Button)findViewById(R.id.id04_btn_goto_market)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				gotoMarket();
			}
		});
		
		// WebACTivity起動
		((Button)findViewById(R.id.id04_btn_about_app)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dispWebAboutMsActivity();
			}
		});
		
		// 無料で引き続き利用する
		((Button)findViewById(R.id.id04_btn_use_free)).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});		
	}
	
	//---------------------------------------------
	// Android Market
    //---------------------------------------------

    /** マーケット　Android Market へ遷移する */
    private void gotoMarket() {
    	// http://market.android.com/search?q=製品ID
    	Uri uri = Uri.parse("http://market.android.com/search?q=jp.garlevio.monmonserver.MsSticky");
    	// ACTION_VIEW lets the system pick whichever installed app handles this URI, such as a
    	// store app or a browser; if no app resolves it, startActivity throws
    	// ActivityNotFoundException.
    	Intent i = new Intent(Intent.ACTION_VIEW, uri);
    	startActivity(i);
    }
    
	//---------------------------------------------
	// Web	アプリ詳細画面
    //---------------------------------------------

    /** アプリのWeb詳細画面を表示 */
	private void dispWebAboutMsActivity(){
		Intent intent = new Intent( this, WebAboutMSActivity.class );
		startActivity( intent );	
	}
}
