/*
 * Shows a web page whose URL comes from the aboutapp_url string resource, in a WebView with
 * JavaScript enabled.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * このアプリケーションについてを表示します<br>
 *
 */
public class WebAboutMSActivity extends Activity
{
	/**
	 * ＷＥＢビュー
	 */
	private WebView _webView;
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_about_ms_activity);

		//ウェブビューを初期化します。ＵＲＬロードして表示します
		_webView = (WebView)findViewById(R.id.id06_web_view);
		final WebSettings settings = _webView.getSettings();
		// This encoding is used for pages that do not declare their own charset.
		settings.setDefaultTextEncodingName("SHIFT-JIS");
		settings.setJavaScriptEnabled(true);			//Javascript ON.
		_webView.loadUrl(getString(R.string.aboutapp_url));
	}
	
}
