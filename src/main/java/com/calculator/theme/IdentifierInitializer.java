/*
 * On first run, when no OAID is stored, copies a .pem asset into the app's data directory if it is
 * absent. It then requests the OAID through OaidHelper, whose callback saves a non-empty result
 * through the static settings field.
 */
package com.calculator.theme;

import android.content.Context;

import com.calculator.settings.AppPreferences;
import com.u.calculator.util2.OaidHelper;

import java.io.File;
import java.io.IOException;

public class IdentifierInitializer {

    public static AppPreferences settings;

    public static void initIdentifiers(Context context) {
        settings = new AppPreferences(context);
        if (StringUtils.isEmpty(settings.getOaid())) {

            try {
                File f = context.getApplicationContext().getFilesDir();
                File file_c = new File(f.getParent() + "/" + "com.u.calculator.cert.pem");
                // A copy failure is only printed, and the OAID request still runs.
                if (!file_c.exists())
                    AssetCopier.copyFile(context, f.getParent() + "/", "com.u.calculator.cert.pem");
            } catch (IOException e) {
                e.printStackTrace();
            }

            new OaidHelper(new OaidHelper.OaidCallback() {
                @Override
                public void onOaid(String oaid) {
                    System.out.println("@@@@@@ OAID is  " + oaid);
                    if (!StringUtils.isEmpty(oaid))
                        settings.setOaid(oaid);
                }

                // Errors store nothing, so the next call to initIdentifiers repeats the whole
                // request.
                @Override
                public void onError(int code) {
                }
            }).initDeviceIds(context);
        }
    }
}
