/*
 * Wraps the socket factory of a TLS SSLContext that trusts the platform's default certificate
 * authorities, and passes every socket it creates through enableTls so only TLS 1.1 and 1.2 are
 * enabled. The constructor fills trustManagers first and then initializes the context with them.
 * getTrustManager exposes the single X509 manager so an HTTP client can pair it with this factory.
 * Cipher suite queries pass straight to the wrapped factory.
 */
package app.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {



    /**
     * Real factory from the SSLContext; every override forwards to it.
     */
    private SSLSocketFactory delegate;

    private TrustManager[] trustManagers;


    public TlsSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        initTrustManagers();
        SSLContext context = SSLContext.getInstance("TLS");
        // With no key managers, no client certificate is offered; a null random source selects the
        // default.
        context.init(null, trustManagers, null);
        delegate = context.getSocketFactory();
    }

    // Restricts SSL sockets to TLS 1.1 and 1.2
    private Socket enableTls(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    private void initTrustManagers() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory  trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[]trustManagers= trustManagerFactory.getTrustManagers();
        // Exactly one X509TrustManager is required, which lets getTrustManager cast element zero;
        // otherwise an unchecked IllegalStateException leaves the constructor.
        if(trustManagers.length !=1||!(trustManagers[0] instanceof X509TrustManager))
            throw new IllegalStateException("Unexpected default trust managers:"+ Arrays.toString(trustManagers));
        this.trustManagers=trustManagers;
    }

    public X509TrustManager getTrustManager(){
        return (X509TrustManager)trustManagers[0];
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        return enableTls(delegate.createSocket(s, i));
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(s, i, localHost,localPort));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTls(delegate.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(inetAddress, i, localHost, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
