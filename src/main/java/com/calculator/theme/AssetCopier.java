package com.calculator.theme;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file shipped in the app's assets to a folder on the device.
 */
public class AssetCopier {

    /**
     * Copies asset name to dir + name, replacing what is there. Returns true once the copy is
     * complete.
     */
    public static boolean copyFile(Context context, String dir, String name) throws IOException {
        File target = new File(dir, name);
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
