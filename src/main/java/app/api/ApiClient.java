package app.api;

import android.content.Context;

import g.x;

import i.m;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class ApiClient {
    private static m retrofit;
    private static x httpClient;

    /**
     * Builds the shared instance once and caches it in a static field, so later calls ignore their
     * context. The check and assignment are not synchronized.
     */
    public static m getRetrofit(Context context) {
        if (retrofit == null) {
            httpClient = new x();

            // If constructing the TLS factory throws, the exception is only printed and the plain
            // client created above is used instead.
            try {
                TlsSocketFactory socketfactory = new TlsSocketFactory();
                if (socketfactory.getTrustManager() != null) {
                    x.b_2 clientBuilder = new x.b_2();
                    clientBuilder.a(socketfactory, socketfactory.getTrustManager());
                    httpClient = clientBuilder.a();
                }
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            m.b_2 builder =new m.b_2();
            // The base ends with a slash so relative endpoint paths resolve under it.
            builder.a("https://quizapp.example/api2/v1/");
            builder.a(httpClient);
            builder.a(i.p.a.a_2.a());
            retrofit = builder.a();
        }
        return retrofit;
    }
}
