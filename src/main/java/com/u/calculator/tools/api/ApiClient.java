package com.u.calculator.tools.api;

import com.google.gson.Gson;
import com.u.calculator.App;
import com.u.calculator.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A very simple Retrofit-like api client that turns annotated interface methods
 * into HTTP GET calls with JSON responses.
 */
public class ApiClient {

    /**
     * Creates a dynamic proxy implementation of an interface that describes the endpoint using
     * annotations.
     */
    public static <T> T createApi(Class<T> apiClass) {
        // Every method call on the returned proxy, including calls on Object methods, goes through
        // HttpInvocationHandler, so each interface method needs an @ApiEndpoint.
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(),
                new Class<?>[] { apiClass }, new HttpInvocationHandler());
    }

    /**
     * Simple http client impl. Returns an empty string on any failure.
     */
    public static String httpGet(String url) {
        String result = "";
        HttpURLConnection connection = null;
        try {
            // Create connection
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Timeouts are in milliseconds: 30 s to read and 20 s to connect.
            connection.setReadTimeout(30 * 1000);
            connection.setConnectTimeout(20 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // Fetch the response
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Only a 200 response is read. Any other status, or any exception, leaves result
                // as the empty string.
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[3 * 1024];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while (true) {
                    // read returns -1 at end of stream; a short read just writes fewer bytes.
                    int rsz = inputStream.read(buffer);
                    if (rsz < 0) {
                        break;
                    }
                    out.write(buffer, 0, rsz);
                }
                inputStream.close();
                // Decode once at the end so multi-byte characters are not split between reads
                result = out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Internal InvocationHandler implementation.
     */
    private static class HttpInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ApiEndpoint endpoint = method.getAnnotation(ApiEndpoint.class);
            // The method arguments fill the format placeholders in order, so the argument order
            // must match the placeholder order. The endpoint is relative to the tax_api_base setting.
            String uri = App.getInstance().getString(R.string.tax_api_base) + String.format(endpoint.value(), args);
            String json = httpGet(uri);
            // A new Gson is built on each call. The JSON is mapped to the method's declared return
            // type, and an empty body from a failed request yields null.
            return new Gson().fromJson(json, method.getReturnType());
        }
    }
}
