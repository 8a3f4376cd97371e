/*
 * Makes sure an OAID is stored in AppPreferences. If none is saved, it copies the certificate
 * asset into the app's data directory when the file is missing, then asks OaidHelper for the
 * identifier. The callback saves any non-blank value it receives.
 */
package com.u.calculator.util2;

import android.content.Context;

import com.calculator.theme.AssetCopier;
import com.calculator.theme.StringUtils;
import com.u.calculator.prefs.AppPreferences;

import java.io.File;
import java.io.IOException;

public class OaidManager {
    public static AppPreferences settings;

    public static void initOaid(Context context) {
        settings = new AppPreferences(context);
        String oaid = settings.getOaid();
        // A stored value that isBlank rejects, including the text "null", counts as missing and
        // triggers a new request.
        if (!StringUtils.isBlank(oaid)) {
            return;
        }

        try {
            File filesDir = context.getApplicationContext().getFilesDir();
            File certFile = new File(filesDir.getParent() + "/" + "com.u.calculator.cert.pem");
            if (!certFile.exists()) {
                AssetCopier.copyFile(context, filesDir.getParent() + "/", "com.u.calculator.cert.pem");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The callback reads the static settings when it fires, so a later initOaid call replaces
        // the store it writes to.
        OaidHelper oaid_helper = new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onOaid(String oaid) {
                System.out.println("@@@@@@ OAID is  " + oaid);
                if (!StringUtils.isBlank(oaid)) {
                    settings.setOaid(oaid);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
        oaid_helper.initDeviceIds(context);
    }
}
