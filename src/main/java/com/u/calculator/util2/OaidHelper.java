/*
 * Requests the device OAID from the mdid SDK. initDeviceIds loads a certificate file from the
 * app's data directory into the SDK once per instance, then starts the SDK with this object as its
 * listener. The SDK's init code goes straight to the callback's onError. The identifier arrives
 * later through onSupport, which forwards it to onOaid.
 */
package com.u.calculator.util2;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class OaidHelper implements IIdentifierListener {

    /**
     * OAID回调接口
     */
    private final OaidCallback callbackListener;

    /**
     * 是否初始化证书
     */
    private boolean certInitialized = false;

    /**
     * 是否调试模式
     */
    public boolean debugMode = true;

    /**
     * 获取OAID回调接口
     */
    public interface OaidCallback {
        /**
         * OAID回调
         *
         * @param oaid oaid
         */
        void onOaid(String oaid);

        /**
         * SDK 初始化结果
         *
         * @param errorCode     错误码
         */
        void onError(int errorCode);
    }

    /**
     * @param listener OAID回调函数
     */
    public OaidHelper(OaidCallback listener) {
        this.callbackListener = listener;
    }

    /**
     * 读取证书文件
     *
     * @param context 上下文
     * @param name    证书名字
     * @return 证书内容，文件不存在或读取失败时为空字符串
     */
    public static String readCertFile(Context context, String name) {

        // The certificate is looked up under a fixed file name in the parent of getFilesDir(),
        // which is the app's data directory.
        File file = context.getFilesDir();
        File certFile = new File(file.getParent()+"/"+"com.u.calculator.cert.pem");
        if(!certFile.exists()){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(certFile))) {

            String line;
            // Each line is re-terminated with '\n', so the returned text ends with a newline even
            // when the file does not.
            do {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                builder.append(line);
                builder.append('\n');
            } while (true);

            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 获取OAID等数据
     *
     * @param context  context
     */
    public void initDeviceIds(Context context) {
        int errorCode = 0;
        // Certificate setup runs once per helper; after it succeeds, later calls go straight to
        // InitSdk.
        if (!certInitialized) {
            try {
                String cert = readCertFile(context, "com.u.calculator.cert.pem");
                // An empty string from readCertFile is passed on unchanged. InitCert's return
                // value sets certInitialized, and an Error thrown here leaves it false, so the
                // next call tries again.
                certInitialized = MdidSdkHelper.InitCert(context, cert);

            } catch (Error e) {
                e.printStackTrace();
            }

            if (!certInitialized) {
                Log.w("DemoHelper", "getDeviceIds: cert init failed");
            }
        }

        try {
            errorCode = MdidSdkHelper.InitSdk(context, debugMode, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Called on every run with InitSdk's return code; errorCode stays 0 if InitSdk threw an
        // Error.
        callbackListener.onError(errorCode);
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            Log.w("DemoHelper", "onSupport: supplier is null");
            return;
        }

        if (callbackListener == null) {
            Log.w("DemoHelper", "onSupport: callbackListener is null");
            return;
        }

        callbackListener.onOaid(idSupplier.getOAID());
    }
}
