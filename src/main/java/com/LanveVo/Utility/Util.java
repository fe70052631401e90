/*
 * Helper tied to one activity that sends the user to a store page. OpenMarketLink checks which
 * store app is installed, the first match winning, then picks a URI for the Rate or More type. It
 * shows a confirm dialog whose Ok button fires ACTION_VIEW on that URI and whose Close button only
 * dismisses.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.LanveVo.WordDetective.BuildConfig;
import com.LanveVo.WordDetective.R;

import java.util.List;

public class Util {
    /**
     * Used for the package manager, resources, building the dialog and starting the store
     * activity, so it must still be alive when the dialog is shown.
     */
    private final Activity activity;

    public Util(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Scans the installed package list with flags 0; a null list or name gives false.
     */
    private boolean isApplicationInstalled(String packageName) {
    	List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
    	if (packages == null || packageName == null)
    		return false;
    	for (PackageInfo pi : packages) {
    		if (packageName.equals(pi.packageName))
    			return true;
    	}
    	return false;
    }

    /**
     * strMarket records which store was found, and strMarketLink is later replaced by a real link.
     * Only Rate and More replace it, so for any other mtype the link stays the bare marker word.
     */
    public void OpenMarketLink(AdDisplay.OpenMarketType mtype) {
        String strMarket = "WEB";
        String strMarketLink = "WEB";
        // The Play store is checked first, so when both store apps are installed PLAY wins.
        if (isApplicationInstalled("com.android.vending")) {
            strMarketLink = "PLAY";
            strMarket = "PLAY";
        }
        else if (isApplicationInstalled("com.slideme.sam.manager")) {
            strMarketLink = "SAM";
            strMarket = "SAM";
        }
            
        if (mtype == AdDisplay.OpenMarketType.Rate) {
            if (strMarket.equals("SAM")) {
                // Rate links append BuildConfig.APPLICATION_ID, so the store opens this app's own
                // page.
                strMarketLink = "sam://details?id=".concat(BuildConfig.APPLICATION_ID);
            }
            else if (strMarket.equals("PLAY")) {
                strMarketLink = "market://details?id=".concat(BuildConfig.APPLICATION_ID);
            }
            else if (strMarket.equals("WEB")) {                
                strMarketLink = "http://slideme.org/application/slider-0";
            }
        }

        if (mtype == AdDisplay.OpenMarketType.More) {
            if (strMarket.equals("SAM")) {
                strMarketLink = "sam://search?q=pub:".concat("examplepublisher");
            }
            else if (strMarket.equals("PLAY")) {
                strMarketLink = "market://search?q=pub:".concat("Example Publisher");
            }
            else if (strMarket.equals("WEB")) {                
                strMarketLink = "http://www.handster.com/free_catalog.php?vendor_id=39555";
            }
        }

        String strMsg = activity.getResources().getString(R.string.GooglePlayRedirectMsg);
		// Copied into a final local so the anonymous Ok listener can capture it.
		final String finalStrMarketLink = strMarketLink;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setMessage(strMsg)
                .setTitle(mtype.name())
                .setCancelable(true)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                Intent marketLink = new Intent(Intent.ACTION_VIEW);
                                marketLink.setData(Uri.parse(finalStrMarketLink));
                                activity.startActivity(marketLink);
                            }
                        })
                .setNegativeButton("Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();

    }

}
