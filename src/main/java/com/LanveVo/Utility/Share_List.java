/*
 * Shows five share buttons whose click handlers each call Share with a fixed label, and Share
 * picks a route by upper-casing that label. For the two social labels it launches the installed
 * native app by explicit class name with the message and link. If that app is missing and a
 * network is up, it opens a dialog whose WebView loads the web share page; with no network it
 * shows a toast. "E-MAIL" and "TEXT" send standard intents, and any other label falls to a generic
 * ACTION_SEND chooser.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.LanveVo.WordDetective.R;

import java.util.List;

public class Share_List extends Activity {
	/**
	 * Keeps every navigation inside the dialog's WebView by loading the URL itself and returning
	 * true, so redirects from the share page stay in the dialog instead of opening another app.
	 */
	private class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * True only when an active network exists and reports both available and connected; a null
	 * active network info short-circuits to false before the other two calls are made.
	 */
	private boolean IsConnectedToNetwork() {
		ConnectivityManager objConn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return objConn.getActiveNetworkInfo() != null
				&& objConn.getActiveNetworkInfo().isAvailable()
				&& objConn.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Matching is case-insensitive through toUpperCase, so the button's "Facebook" matches
	 * "FACEBOOK"; a null ShareType throws a NullPointerException on the first comparison.
	 */
	public void Share(String ShareType) {		
		if (ShareType.toUpperCase().equals("FACEBOOK")
				|| ShareType.toUpperCase().equals("TWITTER")) {
			// Read once and reused by both the native-app intent and the web share URL.
			String ShareAppUrl = getResources().getString(R.string.ShareAppURL);
			String ShareSocialMessage = getResources().getString(R.string.ShareSocialMessage);

			// The installed check is paired with the label, so one social app being installed
			// never affects the other label: Twitter with only Facebook installed skips this
			// branch, fails the next check only if Twitter is absent, then reaches the web
			// fallback.
			if (isApplicationInstalled("com.facebook.katana")
					&& ShareType.toUpperCase().equals("FACEBOOK")) {
				Toast.makeText(this, "Opening Facebook app.Please wait...",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClassName("com.facebook.katana",
						"com.facebook.katana.ShareLinkActivity");

				// Message and link are joined with one space into a single text extra.
				intent.putExtra(Intent.EXTRA_TEXT, ShareSocialMessage + " "
						+ ShareAppUrl);

				startActivity(intent);
			} else if (isApplicationInstalled("com.twitter.android")
					&& ShareType.toUpperCase().equals("TWITTER")) {
				Toast.makeText(this, "Opening Twitter app.Please wait...",
						Toast.LENGTH_LONG).show();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.putExtra(Intent.EXTRA_TEXT, ShareSocialMessage + " "
						+ ShareAppUrl);
				i.setClassName("com.twitter.android",
						"com.twitter.android.PostActivity");
				startActivity(i);
			} else if (IsConnectedToNetwork()) {
				try {
					final Dialog dialog = new Dialog(Share_List.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.share);
					dialog.setCancelable(true);
					final Button btnCancel = (Button) dialog
							.findViewById(R.id.btnCancel);

					btnCancel.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					// Both values go through Uri.encode so spaces and ampersands can't break the
					// query string, e.g. "a b&c" becomes "a%20b%26c".
					String WebShareUrl = "";
					if (ShareType.toUpperCase().equals("FACEBOOK"))
						WebShareUrl = "http://www.facebook.com/sharer.php?u=" + Uri.encode(ShareAppUrl) + "&t=" + Uri.encode(ShareSocialMessage);
					else
						WebShareUrl = "http://twitter.com/intent/tweet?url=" + Uri.encode(ShareAppUrl) + "&text=" + Uri.encode(ShareSocialMessage);
					
					WebView wvShareContainer = (WebView) dialog
							.findViewById(R.id.share_webview);
					wvShareContainer.getSettings().setJavaScriptEnabled(true);
					wvShareContainer.setWebViewClient(new myWebViewClient());
					wvShareContainer.setWebChromeClient(new WebChromeClient()
					{
						// Progress arrives as 0 to 100 and is shown on the Cancel button, e.g. 40
						// gives "Loading.. 40 %"; at 100 the label returns to "Cancel".
						public void onProgressChanged(WebView view, int Progress)
						{
							btnCancel.setText("Loading.. " + Integer.toString(Progress) + " %");
							if (Progress == 100)
							{
								btnCancel.setText("Cancel");
							}
						}
					});
					// Loading starts before show, so the dialog can appear with the page still
					// loading and progress visible on the button.
					wvShareContainer.loadUrl(WebShareUrl);
					dialog.show();

				} catch (Exception ObjError) {
					// Any failure while building the dialog is only printed, so the user sees
					// nothing happen.
					ObjError.printStackTrace();
				}
			} else {
				Toast.makeText(this, R.string.NoConnectionShort, Toast.LENGTH_LONG)
						.show();
			}

		} else if (ShareType.toUpperCase().equals("E-MAIL")) {
			try {
				Toast.makeText(this, "Opening E-mail app.Please wait...", Toast.LENGTH_LONG).show();
				String emailSubject = getResources().getString(R.string.ShareSubject);
				String emailBody = getResources().getString(R.string.ShareMessage);
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("plain/text");
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
				email.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
				startActivity(Intent.createChooser(email, "Send E-mail..."));
			} catch (Exception ObjError) {
				// failures are silently ignored
			}
		} else if (ShareType.toUpperCase().equals("TEXT")) {
			try {				
				String smsMessage = getResources().getString(R.string.ShareMessage);
				// "smsto:" with no number leaves the recipient for the user to enter; the text
				// goes in the "sms_body" extra.
				Uri uri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", smsMessage);
				startActivity(intent);
			} catch (Exception ObjError) {
				// no app takes the message
				Toast.makeText(this, "No messaging app found", Toast.LENGTH_LONG).show();
			}
		} else 
		{
			Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ShareSubject));
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ShareMessage));                 
            startActivity(Intent.createChooser(share, getResources().getString(R.string.ShareTitle)));                                
		}
	}

	/**
	 * Linear scan of the installed package list fetched with flags 0; a null list or null name
	 * returns false.
	 */
	public boolean isApplicationInstalled(String packageName) {
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
		if (packages == null || packageName == null)
			return false;
		for (PackageInfo pi : packages) {
			if (packageName.equals(pi.packageName))
				return true;
		}
		return false;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, which is why this order is kept.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_list);

		findViewById(R.id.btnFacebook).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Share("Facebook");
					}
				});
		
		findViewById(R.id.btnTwitter).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Share("Twitter");
					}
				});
		
		findViewById(R.id.btnEmail).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Share("E-mail");
					}
				});
		

		findViewById(R.id.btnText).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Share("Text");
					}
				});
		
		findViewById(R.id.btnTryNewGame).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// "More" matches none of the named branches in Share, so this button opens
						// the generic share chooser.
						Share("More");
					}
				});
	}
}
