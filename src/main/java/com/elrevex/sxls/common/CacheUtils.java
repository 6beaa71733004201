/*
 * Network and disk layer for list data. Callers first build the shared client with
 * getSharedClient, then issue GETs through requestGet or requestGetAndCache, and fall back to
 * getHttpCache when offline. The static client is shared state; creating it, clearing expired
 * connections and shutting it down are synchronized, but the GET itself runs without the lock on
 * the thread-safe connection manager. There is one cached file per URL hash under external storage
 * plus PathConfig.dataDir, so a later successful GET for the same URL overwrites the earlier copy.
 */
package com.elrevex.sxls.common;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP clients of the app and the offline copy of list replies. GETs share one client; each
 * ResponseInfo has code 1 and the body on HTTP 200, 0 on another HTTP code and -1 on an exception.
 * requestGetAndCache also keeps the body in a file named by the hash of the URL, which getCache
 * reads back when there is no network.
 */
public final class CacheUtils {
    static int maxRetries = 3;
    private static CacheUtils instance;
    private static DefaultHttpClient client;

    /**
     * Lazy singleton; synchronized so two threads cannot each create one. After clear(), the next
     * call builds a fresh instance.
     */
    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /**
     * A new client for each call, as its caller shuts it down after one request.
     */
    public static DefaultHttpClient getClient(HttpParams params) {
        // The registry always gets plain HTTP on port 80; HTTPS is added below only if the key
        // store loads.
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
            // An empty key store of the platform default type, loaded with a null stream and
            // password, is handed to TrustSocketFactory.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            registry.register(new Scheme("https", new TrustSocketFactory(keyStore), 443));
        } catch (Exception e) {
            Log.i("XFMain", "CacheUtils->getClient-e:" + e.getMessage());
        }
        // The same params configure both the pooled connection manager and the client, and the
        // manager lets one instance serve several threads at once.
        DefaultHttpClient httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        httpClient.setHttpRequestRetryHandler(new RetryHandler());
        // The JVM's proxy setting, when given, routes the requests (runs on a host machine).
        String proxyHost = System.getProperty("http.proxyHost");
        if (!TextUtils.isEmpty(proxyHost)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric port property, and
            // nothing here catches it; with a host set and no port, port 80 is used.
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    new HttpHost(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
        }
        return httpClient;
    }

    /**
     * The shared GET client, made with the first caller's params.
     */
    public static synchronized DefaultHttpClient getSharedClient(HttpParams params) {
        // Once a client exists, later params are ignored; after release() the next caller's params
        // build the new one.
        if (client == null) {
            client = getClient(params);
        }
        return client;
    }

    public static synchronized void prepare() {
        if (client != null) {
            // Drops pooled connections whose keep-alive has run out before new requests go out;
            // does nothing if no shared client exists yet.
            client.getConnectionManager().closeExpiredConnections();
        }
    }

    /**
     * Uses the static client without locking; if getSharedClient was never called, client is null,
     * execute throws and the catch reports code -1.
     */
    public static Object requestGet(HttpGet get) {
        ResponseInfo info = new ResponseInfo();
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                // EntityUtils.toString decodes with the entity's declared charset, or ISO-8859-1
                // when none is given.
                info.setContent(EntityUtils.toString(response.getEntity()));
                info.setCode(1);
            } else {
                // Consuming a non-200 body returns the connection to the pool; unread, it would
                // keep that pooled connection busy.
                if (response.getEntity() != null) response.getEntity().consumeContent();
                info.setCode(0);
            }
        } catch (Exception e) {
            Log.i("XFMain", "CacheUtils->requestGet-e:" + e.getMessage());
            info.setCode(-1);
        }
        return info;
    }

    public static Object requestGetAndCache(HttpGet get) {
        ResponseInfo info = (ResponseInfo) requestGet(get);
        // Only a code-1 reply is written, so a failed request never replaces a good cached copy;
        // with no mounted external storage the reply is returned without caching.
        if (info.getCode() == 1 && FileUtils.isExternalStorageMounted()) {
            String dir = Environment.getExternalStorageDirectory().getPath() + PathConfig.dataDir;
            FileUtils.createDirectory(dir);
            FileOutputStream fos = null;
            try {
                // The name is the hash of the full URI, query included, so the same path with
                // different parameters gets separate files.
                fos = new FileOutputStream(dir + HashUtils.hash(get.getURI().toString()));
                // Written as UTF-8, the same charset getHttpCache decodes with, so the text
                // round-trips.
                fos.write(info.getContent().getBytes("UTF-8"));
            } catch (Exception e) {
                // A write failure is only logged; the caller still gets the network reply with
                // code 1.
                Log.i("XFMain", "CacheUtils->requestGetAndCache-e:" + e.getMessage());
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (Exception e) {
                }
            }
        }
        return info;
    }

    /**
     * Instance wrapper over the static reader, for callers holding the singleton.
     */
    public final String getCache(String url) {
        return getHttpCache(url);
    }

    /**
     * The body last kept for this URL, or null.
     */
    public static String getHttpCache(String url) {
        // Builds the same path as requestGetAndCache, so the string must equal the GET URI's
        // toString exactly for the file to be found.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + PathConfig.dataDir + HashUtils.hash(url));
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads in 4 KB chunks; for example, a 10,000-byte file takes reads of 4096, 4096 and
            // 1808 bytes before -1.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (Exception e) {
            // Any read or decode error is treated the same as having no copy.
            return null;
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception e) {
            }
        }
    }

    public static synchronized void clear() {
        // Only forgets the singleton; the shared client is left alone, and release() handles that.
        instance = null;
    }

    /**
     * Shuts the shared GET client down; the next GET makes a new one.
     */
    public static synchronized void release() {
        if (client != null) {
            // shutdown closes every pooled connection, so a GET in progress on another thread can
            // end with code -1.
            client.getConnectionManager().shutdown();
            client = null;
        }
    }
}
