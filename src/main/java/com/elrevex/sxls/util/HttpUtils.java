/*
 * Sends HTTP requests through Apache HttpClient and wraps each outcome in a ResponseInfo holding a
 * body and a status code, with a toast helper that turns error codes into messages. A GET builds
 * an HttpGet, calls createClient(2) and CacheUtils.prepare, then hands the request to a
 * GetRequestHandler. A POST builds its own client, form-encodes the pairs as UTF-8 and fills the
 * ResponseInfo itself. In that POST result, code 1 means a 200 response and 0 means another status
 * or an exception.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CacheUtils;
import com.elrevex.sxls.entity.ResponseInfo;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * 处理http请求
 *
 */
public final class HttpUtils {
	/**
	 * 统一展现消息
	 * 
	 * @return toast
	 */
	public static Toast showToast(Context context, Toast toast, int code) {
		String message = null;
		// Codes 0 and -1 map to the two error strings; any other code shows nothing and returns
		// the toast exactly as passed in, possibly null.
		if (code == 0) {
			message = context.getResources().getString(R.string.error_2);
		} else if (code == -1) {
			message = context.getResources().getString(R.string.error_3);
		}
		if (message != null) {
			// Reusing the passed toast replaces its text instead of stacking a second toast, so
			// callers keep the returned one for their next call.
			if (toast == null) {
				toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}
			toast.show();
		}
		return toast;
	}
	
	public static ResponseInfo httpGet(String urlString) {
		return (ResponseInfo) executeGet(urlString, new DefaultGetHandler());
	}
	
	public static ResponseInfo httpGetCached(String urlString) {
		return (ResponseInfo) executeGet(urlString, new CachingGetHandler());
	}
	
	private static Object executeGet(String urlString, GetRequestHandler handler) {
		HttpGet get = new HttpGet(urlString);
		createClient(2);
		CacheUtils.prepare();
		return handler.execute(get);
	}
	
	public static ResponseInfo httpPost(List data, String urlString) {
		ResponseInfo result = new ResponseInfo();
		String body = null;
		// Starts at 1 and drops to 0 only for a non-200 status; exceptions return early with code
		// 0 and null content instead.
		int status = 1;
		HttpPost post = new HttpPost(urlString);
		post.setHeader("referer", "http://203.0.113.1");
		HttpClient httpClient = createClient(1);
		try {
			post.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));
			// Turns off the Expect: 100-continue handshake so the form body is sent together with
			// the request.
			post.getParams().setBooleanParameter("http.protocol.expect-continue",
					false);
			HttpResponse httpResponse = httpClient.execute(post);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				body = EntityUtils.toString(httpResponse.getEntity());
			} else {
				status = 0;
				Log.i("XFMain",
						"httpByPost-e>"+ httpResponse.getStatusLine().getStatusCode()
						+ "->"+ EntityUtils.toString(httpResponse.getEntity()));
			}
		} catch (Exception e) {
			Log.i("XFMain", "httpByPost-e>" + e.getMessage());
			result.setContent(null);
			result.setCode(0);
			return result;
		} finally {
			if (httpClient != null) {
				// Runs on every path, including the early return from the catch block, so each
				// POST shuts its client's connection manager down.
				httpClient.getConnectionManager().shutdown();
			}
		}
		result.setContent(body);
		result.setCode(status);
		return result;
	}
	
	//创建请求httpclient
	public static DefaultHttpClient createClient(int type){
		DefaultHttpClient httpclient = null;
		
    	BasicHttpParams httpParameters = new BasicHttpParams();
        // Both the read timeout and the connect timeout are 10000 ms.
        HttpConnectionParams.setSoTimeout(httpParameters, 10000);
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        HttpProtocolParams.setUserAgent(httpParameters, "ANDROID");
        // Types 1 and 2 get clients from CacheUtils built with these params; any other type gets a
        // plain new client without them, so these timeouts and the user agent are not applied.
        if(type == 1){
            httpclient = CacheUtils.getClient(httpParameters);
        }else if(type == 2){
        	httpclient = CacheUtils.getSharedClient(httpParameters);
        }else{
        	httpclient=new DefaultHttpClient();
        }
      		
		return httpclient;
	}
}
