/*
 * Installs, once per process, a default socket factory and host name verifier for every
 * HttpsURLConnection. Each passes its checks on to the platform's own trust manager and verifier.
 */
package com.quadetec.android.quadetec.data.http;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Prepares HttpsURLConnection for the app's own services (token, sign-up), which the settings may
 * point at any host: their certificate and host name are checked by the platform defaults. Called before
 * each https connection.
 */
public class HttpsSetup {
	/**
	 * Set only after both defaults are installed, so a failed setup is tried again on the next
	 * call.
	 */
	private static boolean done;

	public static synchronized void init() {
		if (done)
			return;
		try {
			// Taken before the default is replaced below; if it were read afterwards, the wrapper
			// would call itself.
			final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			// If the factory returns several X509 trust managers, the last one found is used.
			for (TrustManager tm : factory.getTrustManagers())
				if (tm instanceof X509TrustManager)
					found = (X509TrustManager) tm;
			final X509TrustManager platform = found;
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new X509TrustManager() {
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					platform.checkClientTrusted(chain, authType);
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					platform.checkServerTrusted(chain, authType);
				}

				public X509Certificate[] getAcceptedIssuers() {
					return platform.getAcceptedIssuers();
				}
			} }, new SecureRandom());
			// This affects connections opened after this point in any thread; synchronized keeps
			// two first callers from installing twice.
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
				public boolean verify(String hostname, SSLSession session) {
					return defaultVerifier.verify(hostname, session);
				}
			});
			done = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
