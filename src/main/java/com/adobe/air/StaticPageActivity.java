/*
 * Shows a bundled HTML page full screen in a WebView and forwards each lifecycle, back-press,
 * activity-result, broadcast and start-activity event to Enhance. Forwarding order is fixed per
 * callback: start, stop and resume reach Enhance after the framework call, while pause, destroy,
 * back press and activity result reach it before. Each forwarded call sits between START_INJECTION
 * and END_INJECTION markers. Two overrides can stop the framework call entirely: one for a
 * matching broadcast action and one for an intent that Enhance consumes.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import air.com.dolldivine.erte.R;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.injection.tools.Inject;
import com.sysafen.enhance.injection.tools.InjectionMethod;
import com.sysafen.enhance.injection.tools.InsertionLocation;

public class StaticPageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enhance is told of creation right after the framework call and before the layout is
		// inflated, with the same saved state, which is null on a first launch.
		Enhance.onActivityCreate(this, savedInstanceState);
		setContentView(R.layout.activity_static_page);
		// This lookup depends on setContentView having run first; before that the view is not in
		// the hierarchy and the result would be null.
		WebView webView = findViewById(R.id.adview);
		webView.getSettings().setSupportZoom(true);
		// JavaScript lets scripts in the bundled page run; with zoom support, wide viewport and
		// overview mode the page opens zoomed out to fit the screen width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		// Loads index.html from the app's assets folder, so no network is needed for the page
		// itself.
		webView.loadUrl("file:///android_asset/index.html");
	}

	@Override
	@Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onStart()
	{
		// The framework start runs first, so Enhance sees an activity that is already started.
		super.onStart();
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			Enhance.onActivityStart(this);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();
	}
	@Override
	@Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onStop()
	{
		// Enhance is notified only after the framework has stopped the activity.
		super.onStop();
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			Enhance.onActivityStop(this);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();
	}
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onPause() 
	{
		// Enhance is told of the pause while the activity is still resumed, before the framework
		// pause.
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			Enhance.onActivityPause(this);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();

		super.onPause();
	}
	@Override
	@Inject(insertion =  InsertionLocation.END_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onResume() 
	{
		// The framework resume comes first, so Enhance sees a fully resumed activity.
		super.onResume();

		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			Enhance.onActivityResume(this);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();
	}
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onDestroy()
	{
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			// Enhance is told before the framework tears the activity down, while it is still
			// usable.
			Enhance.onActivityDestroy(this);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();

		super.onDestroy();
	}
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void onBackPressed()
	{
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			// Enhance only observes the back press: the framework default still runs afterwards,
			// so the activity is finished as usual.
			Enhance.onActivityBackPressed(this);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();

		super.onBackPressed();
	}
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) 
	{
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			// Enhance gets the raw codes first; data may be null when the launched activity
			// returned no intent.
			Enhance.onActivityResult(this,requestCode,resultCode,data);
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();

		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void sendBroadcast(Intent intent) 
	{
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			// Only "com.sysafen.INVOKE" is routed to
			// Enhance and never reaches the system; every other action is broadcast normally.
			if ("com.sysafen.INVOKE".equals(intent.getAction())) {
				Enhance.emulateBroadcastReceive(this, intent);
				return;
			}
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();
		super.sendBroadcast(intent);
	}
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void startActivity(Intent intent) 
	{
		com.sysafen.enhance.injection.tools.InjectionUtils.START_INJECTION();
		{
			// A true result means Enhance has consumed the intent, so the framework never starts
			// an activity; on false the launch proceeds normally.
			if(Enhance.interceptIntent(this, intent)) return;
		}
		com.sysafen.enhance.injection.tools.InjectionUtils.END_INJECTION();

		super.startActivity(intent);
	}
}
