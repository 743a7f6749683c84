/*
 * Lazily builds one Retrofit instance, shared through static fields, that resolves endpoints
 * against a configurable base URL and converts bodies with Gson. Its OkHttp client uses
 * TlsSocketFactory, so sockets are limited to TLS 1.1 and 1.2. If that factory cannot be built
 * because of a checked security exception, the stack trace is printed and a default OkHttpClient
 * is used instead.
 */
package app.api;

import android.content.Context;

import app.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class ApiClient {
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;

    public static Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            // Default client kept as the fallback when the TLS setup below throws.
            httpClient = new OkHttpClient();

            try {
                TlsSocketFactory socketfactory = new TlsSocketFactory();
                if (socketfactory.getTrustManager() != null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // OkHttp is handed the same trust manager that the factory's SSLContext was
                    // initialized with.
                    clientBuilder.sslSocketFactory(socketfactory, socketfactory.getTrustManager());
                    httpClient = clientBuilder.build();
                }
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            Retrofit.Builder builder =new Retrofit.Builder();
            // The base ends with a slash so relative endpoint paths resolve under it. The system
            // property "cashquiz.api.url" points the app at another server.
            builder.baseUrl(System.getProperty("cashquiz.api.url", "https://quizapp.example/api2/v1/"));
            builder.client(httpClient);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
