/*
 * Fetches JSON, images and multipart uploads over HTTP for an Android app, retrying failed
 * attempts and switching between a direct connection and an HTTP proxy on port 80. Each request
 * method runs the same loop: open a direct or proxied connection, send, and on status 200 read the
 * body (gunzipping it when the response says gzip) and return. An IOException other than a timeout
 * or malformed URL retries up to three more times, while other failures end the loop and the last
 * error message is thrown unchecked through sneakyThrow. The static flags proxyInUse and
 * lastProxyUsed are shared by every method: the first marks the current attempt as proxied, and
 * the second makes the request after a successful proxied one start through the proxy. JSON
 * responses can be cached as files on external storage; loadJson reads them before going to the
 * network, and requestJson reads them again as a fallback after a failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.peldevik.client2791147.R;

public final class HttpHelper {
	/**
	 * Connect and read timeout, in milliseconds, used by requestJson and downloadImageFile. The
	 * multipart methods pick their own connect timeouts instead.
	 */
	private static int timeoutMillis = 10000;
	/**
	 * True while the current attempt goes through the proxy. Every request method sets it to false
	 * on entry. The IOException handlers flip it, and on success it is copied into lastProxyUsed.
	 */
	private static boolean proxyInUse = false;
	/**
	 * Set to proxyInUse after a successful request. The next request then opens its first attempt
	 * through the proxy and clears this flag, so the preference lasts only until that request
	 * succeeds again and sets it anew.
	 */
	private static boolean lastProxyUsed = false;
	/**
	 * Proxy host used for every proxied attempt, always on port 80. It is public and mutable, so
	 * changing it affects all later requests.
	 */
	public static String proxyHost = "10.0.0.172";

	/**
	 * Returns the JSON for url. When caching applies, a fresh cache file is read first; otherwise
	 * the work is delegated to requestJson, which handles retries, proxy switching, cache writing
	 * and the cache fallback.
	 */
	public static JsonObject loadJson(Context mContext,String url, int cacheTime, boolean cache,boolean isMain) throws IOException, JsonException {
		JsonObject tempObject;
		// The cache is only read before the network when a positive cacheTime is given, caching is
		// on and isMain is false. Main requests therefore always reach the network first and use
		// the cache only as the fallback inside requestJson.
		if((cacheTime>0) && (cache==true) && (isMain==false)){
			String tempURL = url;
			// The file name is built from DensityUtil.toCacheKey(url), so the same url maps to the
			// same file. requestJson builds the name the same way from the url it receives.
			String tempString = "ZHUI_JSONCACHE"+"_"+ DensityUtil.toCacheKey(url);
			tempURL = tempString + ".json";
			if ( Environment.getExternalStorageState().equals( "mounted" ) ){
				// The path is under the app's Android/data/<package>/files folder on external
				// storage. It is used only when the storage state reports "mounted".
				String tempPath=  Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "Android/data/" + mContext.getPackageName() + "/files/" + tempURL;
				File f = new File(tempPath);
				if(f.exists()){
					// Age is measured from the file's last-modified time and truncated to whole
					// seconds. For example, a file written 90.7 s ago gives 90; with cacheTime 120
					// it is returned, and with cacheTime 60 it is skipped and the network is used.
					long tempTime = System.currentTimeMillis() - f.lastModified();
					tempTime = TimeUnit.MILLISECONDS.toSeconds(tempTime);
					if(tempTime<cacheTime){
						FileInputStream tempStream = new FileInputStream(f);
						 JsonObject jsonCache;
						 try {
						 // Now read the JSON into a JsonObject:
						 JsonReader jsonReader = new JsonReader(new InputStreamReader(tempStream, "UTF-8"));
						 jsonCache = new JsonObject(jsonReader);
						 } finally {
						 tempStream.close();
						 }
						 ApiClient.logDebug("ZhuiDebug","Load From Cache,CacheTime:"+tempTime);	
						 return jsonCache;
					}
					else{
						ApiClient.logDebug("ZhuiDebug","Outof CahceTime:"+tempTime);
					}
				}		 
			}else{
				ApiClient.logDebug("ZhuiDebug","NoSDCard");
			}
		}

		int t = url.indexOf("?");
		if ((t > 0) && (url.length() > 1000)) {
			String baseurl = url.substring(0, url.indexOf("?"));
			String param = url.substring(url.indexOf("?") + 1);
			tempObject = requestJson(mContext,baseurl, param, cacheTime, cache);
		} else {
			tempObject = requestJson(mContext,url, "", cacheTime, cache);
		}
		return tempObject;
	}

	/**
	 * Performs the request with up to four attempts. On success it may write the cache file. If
	 * every attempt fails and cache is true, it falls back to a fresh cache file; otherwise it
	 * throws errorMsg unchecked.
	 */
	private static JsonObject requestJson(Context mContext,String url, String param, int cacheTime, boolean cache) throws IOException, JsonException {
		boolean hasError = true;
		String errorMsg = "";
		int failCount = 0;
		// Each call starts direct unless lastProxyUsed forces the first attempt through the proxy
		// in the branch below.
		proxyInUse = false;
		// Both system properties apply to the whole process. They turn off HttpURLConnection
		// keep-alive and make name lookups prefer IPv4 addresses.
		System.setProperty("http.keepAlive", "false");	
		while (hasError) {
			System.setProperty("java.net.preferIPv6Addresses", "false");		    
			ApiClient.logDebug("ZhuiDebug", "proxy:"+proxyInUse+":retryCount:"+failCount+":GetJSONObject:"+url+":param:"+param);
			try {
				JsonObject tempObject = null;
				URL mURL = new URL(url);
				HttpURLConnection urlConnection;
				// There are three ways in. Direct when neither flag is set. Proxy when only
				// lastProxyUsed is set, and that flag is cleared so it is used once. Proxy when
				// the previous attempt's error handler set proxyInUse.
				if (!proxyInUse) {
					if (!lastProxyUsed) {
						urlConnection = (HttpURLConnection)mURL.openConnection();
					} else {
						proxyInUse = true;
						lastProxyUsed = false;
						Log.d("ZhuiDebug","尝试使用代理连接");
						urlConnection = (HttpURLConnection)mURL.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, 80)));
					}
				} 
				else {
					proxyInUse = true;
					Log.d("ZhuiDebug","尝试使用代理连接");
					urlConnection = (HttpURLConnection)mURL.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, 80)));
				}
				// Set the timeout in milliseconds until a connection is established.
				// The default value is zero, that means the timeout is not used.
				urlConnection.setConnectTimeout(timeoutMillis);
				// Set the default socket timeout (SO_TIMEOUT) in milliseconds 
				// which is the timeout for waiting for data.
				urlConnection.setReadTimeout(timeoutMillis);

				// A non-empty param makes this a form-encoded POST with doOutput enabled. An empty
				// param keeps it a plain GET with no body.
				if(!param.equals("")){
					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);
					urlConnection.setRequestMethod("POST");
	    	    	urlConnection.setRequestProperty("Content-Type",
	    	    	"application/x-www-form-urlencoded");
				}
				else{//if no param,changed to GET
					urlConnection.setRequestMethod("GET");
				}
    	    	urlConnection.setUseCaches(false);
    	    	urlConnection.setRequestProperty("Charset", "UTF-8");
    	    	
    	    	// The server may answer gzip-compressed. The reader below wraps the stream only
    	    	// when Content-Encoding says gzip.
    	    	urlConnection.setRequestProperty("Accept-Encoding","gzip");
    	    	
				// The body is written with writeBytes, which keeps only the low byte of each char.
				// The param is therefore expected to be already URL-encoded ASCII.
				if(!param.equals("")){
					DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
					wr.writeBytes(param);
					wr.flush();
					wr.close();
				}
				
				ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_EndLinkStart");
				
				urlConnection.connect();
				int status = urlConnection.getResponseCode();
				
				ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_MiddleLinkEnd");
				
				// Only status 200 counts as success. Recording proxyInUse here makes the next
				// request of any method start through the proxy when this one succeeded through
				// it.
				if (status == 200) {
					lastProxyUsed = proxyInUse;
			    	
			        InputStream in = urlConnection.getInputStream();
			        String ce = urlConnection.getContentEncoding(); 
			        if(ce!=null && ce.equalsIgnoreCase("gzip"))
			        	in = new GZIPInputStream(in);
			        
			        ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_JSONStart");
			        try {
			        
			        JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));
			        tempObject = new JsonObject(jsonReader);
			        
			        ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_JSONEnd");
			        
			        // A response is cached only when caching time is positive and the JSON has
			        // StatusInfo.Status equal to "1". Other replies are returned but not stored.
			        // The cache flag is not checked here, so cacheTime alone controls writing.
			        if((cacheTime>0) &&(tempObject.has("StatusInfo"))){
				        if (tempObject.getObject("StatusInfo").getString("Status").equals("1")) {
				        	String tempURL = url;
							String tempString = "ZHUI_JSONCACHE"+"_"+ DensityUtil.toCacheKey(url);
							tempURL = tempString + ".json";
							if ( Environment.getExternalStorageState().equals( "mounted" ) ){
								String tempPath=  Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "Android/data/" + mContext.getPackageName() + "/files/" + tempURL;
								try{
									 File tf = new File(tempPath);
									 // tf and dir point to the same path. The parent folders are
									 // created before the file when it does not exist yet.
									 File dir = new File(tempPath);
									 if(!tf.exists()){
										dir.getParentFile().mkdirs();
										tf.createNewFile();
									 }
									 // append is false, so each successful response replaces the
									 // previous cache contents. This also resets the file's age
									 // used by the freshness checks.
									 FileOutputStream tempfout = new FileOutputStream(tf,false);
									 byte[] buffer = tempObject.toString().getBytes("UTF-8");
									 tempfout.write(buffer);
									 tempfout.close();
								}
								catch (Exception e) {
									e.printStackTrace();
								} 		 
							}
				        }
			        }
			        
			        } finally {
			        in.close();
			        urlConnection.disconnect();
			        }
				} else {
					// A non-200 status is not retried. Clearing hasError and continuing ends the
					// loop, which leads to the cache fallback or the throw.
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring1) + status;
					urlConnection.disconnect();
					continue;
				}
				// Reached only for status 200, after the finally block has closed the stream and
				// disconnected.
				return tempObject;
			} 
			catch (MalformedURLException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring2) + url;
			} 
			catch (SocketTimeoutException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "SocketTimeoutException:" + ex.getMessage()+ ",当前proxy：" + proxyInUse);
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring3);
			} 
			catch (IOException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "IOException:" + ex.getMessage());
				// failCount goes 1, 2, 3 with retries. The fourth IOException makes it 4 and stops
				// the loop, so at most four attempts are made.
				failCount++;
				if (failCount <= 3) {
					hasError = true;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring4);
				}
				// The proxy is switched on when a direct attempt fails with a message containing
				// "unreachable" or "unresolved". Any IOException during a proxied attempt switches
				// back to direct. For example: direct "Network is unreachable", then the proxy,
				// then a proxy failure, then direct again. String.valueOf turns a null message
				// into "null", which matches neither word.
				if (((String.valueOf(ex.getMessage()).toLowerCase().indexOf("unreachable") >= 0) || (String.valueOf(ex.getMessage()).toLowerCase().indexOf("unresolved") >= 0))&& !proxyInUse) {
					Log.d("ZhuiDebug", "尝试使用代理连接");
					proxyInUse = true;
				}
				else if (proxyInUse) {
					proxyInUse = false;
				}
			} 
			catch (JsonException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring5);
				ex.printStackTrace();
			} 
			catch (Exception ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring6);
				ex.printStackTrace();
			}
 
		}
		//出错即从缓存，如缓存也没有抛出异常。
		if(cache==true){
			// Runs after every failure path once caching is enabled. The same freshness rule as in
			// loadJson applies, so with cacheTime 0 or less no file qualifies and the method
			// throws.
			ApiClient.logDebug("ZhuiDebug", "NetWork Error:"+errorMsg);
			String tempURL = url;
			String tempString = "ZHUI_JSONCACHE"+"_"+ DensityUtil.toCacheKey(url);
			tempURL = tempString + ".json";
			if ( Environment.getExternalStorageState().equals( "mounted" ) ){
				String tempPath=  Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "Android/data/" + mContext.getPackageName() + "/files/" + tempURL;
				File f = new File(tempPath);
				if (f.exists()) {
					long tempTime = System.currentTimeMillis() - f.lastModified();
					tempTime = TimeUnit.MILLISECONDS.toSeconds(tempTime);
					if (tempTime < cacheTime) {
						FileInputStream tempStream = new FileInputStream(f);
						JsonObject jsonCache;
						try {
						// Now read the JSON into a JsonObject:
						JsonReader jsonReader = new JsonReader(new InputStreamReader(tempStream, "UTF-8"));
						jsonCache = new JsonObject(jsonReader);
						} finally {
						tempStream.close();
						}
						ApiClient.logDebug("ZhuiDebug", "Load From Cache,CacheTime:" + tempTime);
						return jsonCache;
					} else {
						ApiClient.logDebug("ZhuiDebug", "Outof CahceTime:" + tempTime);
					}
				}
			}else{
				ApiClient.logDebug("ZhuiDebug","NoSDCard");
			}	
		}
		// errorMsg holds the message of the last failure. sneakyThrow throws the checked Exception
		// without this method declaring it.
		throw sneakyThrow(new Exception(errorMsg));
	}

	/*
	 * 下载图片
	 */
	public static String downloadImageFile(Context mContext,String url, String filename)
	{
		// Downloads url with GET into a local file named filename plus an extension taken from the
		// Content-Type. It returns the final path and throws on failure, with the same retry and
		// proxy rules as requestJson.
		boolean hasError = true;
		String errorMsg = "";
		int failCount = 0;
		proxyInUse = false;
		System.setProperty("http.keepAlive", "false");
		HttpURLConnection urlConnection = null;
		
		ApiClient.logDebug("ZhuiDebug", "DownloadImageToFile url = "+url);

		// The caller's name is kept so that every attempt starts from it.
		String baseName = filename;
		while (hasError) {
			String contentType = "";
			// Resetting here stops a retry from appending a second extension, which would
			// otherwise produce a name like "a.png.png".
			filename = baseName;
			try {
				URL mURL = new URL(url);
				if (!proxyInUse) {
					if (!lastProxyUsed) {
						urlConnection = (HttpURLConnection) mURL.openConnection();
					} else {
						proxyInUse = true;
						lastProxyUsed = false;
						Log.d("ZhuiDebug","尝试使用代理连接");
						urlConnection = (HttpURLConnection) mURL.openConnection(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(proxyHost, 80)));
					}
				} else {
					proxyInUse = true;
					Log.d("ZhuiDebug","尝试使用代理连接");
					urlConnection = (HttpURLConnection) mURL.openConnection(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(proxyHost, 80)));
				}
				// Set the timeout in milliseconds until a connection is established.
				// The default value is zero, that means the timeout is not used.
				urlConnection.setConnectTimeout(timeoutMillis);
				// Set the default socket timeout (SO_TIMEOUT) in milliseconds 
				// which is the timeout for waiting for data.
				urlConnection.setReadTimeout(timeoutMillis);

				urlConnection.setRequestMethod("GET");
				urlConnection.setUseCaches(false);
				urlConnection.setRequestProperty("Charset", "UTF-8");
		    	urlConnection.setRequestProperty("Accept-Encoding","gzip");
				urlConnection.connect();

				int status = urlConnection.getResponseCode();
				// The content type is read before the status check, but it is only used on a 200.
				contentType = urlConnection.getContentType();
				if (status == 200) {
					lastProxyUsed = proxyInUse;

					InputStream is = urlConnection.getInputStream();
					String ce = urlConnection.getContentEncoding(); 
					if(ce!=null && ce.equalsIgnoreCase("gzip"))
						is = new GZIPInputStream(is);
					
					// The extension comes from the end of the lower-cased type. "image/png" gives
					// ".png" and "image/jpeg" gives ".jpeg". A type that matches none of the five
					// leaves the name without an extension.
					if (contentType.toLowerCase().endsWith("png")) {
						filename += ".png";
					} else if (contentType.toLowerCase().endsWith("jpg")) {
						filename += ".jpg";
					} else if (contentType.toLowerCase().endsWith("jpeg")) {
						filename += ".jpeg";
					} else if (contentType.toLowerCase().endsWith("bmp")) {
						filename += ".bmp";
					} else if (contentType.toLowerCase().endsWith("gif")) {
						filename += ".gif";
					}
					// The name is used as given, so a relative name resolves against the process's
					// working directory rather than app storage.
					File f = new File(filename);
					FileOutputStream out = new FileOutputStream(f);
					try {
					// The body is copied in 5000-byte chunks until read returns -1, which marks
					// the end of the stream.
					byte[] buf = new byte[5000];
					int len;
					while ((len = is.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					out.flush();
					} finally {
					out.close();
					is.close();
					urlConnection.disconnect();
					}
				} else {
					// A non-200 status ends the loop without retrying and leads straight to the
					// throw below.
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring1) + status;
					urlConnection.disconnect();
					continue;
				}
				// Returns the name with its extension, which may differ from the name the caller
				// passed.
				return filename;
			} catch (MalformedURLException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring2) + url;
			} 
			catch (SocketTimeoutException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "SocketTimeoutException:" + ex.getMessage()+ ",当前proxy：" + proxyInUse);
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring3);
			} 
			catch (IOException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "IOException:" + ex.getMessage());
				// Same retry limit and proxy switching as requestJson: at most four attempts
				// through IOExceptions.
				failCount++;
				if (failCount <= 3) {
					hasError = true;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring4);
				}
				if (((String.valueOf(ex.getMessage()).toLowerCase().indexOf("unreachable") >= 0) || (String.valueOf(ex.getMessage()).toLowerCase().indexOf("unresolved") >= 0))&& !proxyInUse) {
					Log.d("ZhuiDebug", "尝试使用代理连接");
					proxyInUse = true;
				}
				else if (proxyInUse) {
					proxyInUse = false;
				}
			} 
			catch (Exception ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring6) + ex.getMessage();
				ex.printStackTrace();
			}
		}
		// Reached for any failure other than success. No file result is returned in that case.
		throw sneakyThrow(new Exception(errorMsg));
	}
	
	/**
	 * @param url 下载地址
	 * @param out 输出流
	 */
	public static void streamImage(Context mContext,String url,final FileOutputStream out)
	{
		// Writes the body of a GET on url into out, using the Apache HttpClient instead of
		// HttpURLConnection. On success it closes out. It shares the retry and proxy rules of the
		// other methods.
		boolean hasError = true;
		String errorMsg = "";
		int failCount = 0;
		proxyInUse = false;
		System.setProperty("http.keepAlive", "false");
		
		ApiClient.logDebug("ZhuiDebug", "ImageshowURL = "+url);

		while (hasError) {
			try {
				// A new client is created for every attempt and shut down after it, so no
				// connection carries over between retries.
				HttpGet httpRequest = new HttpGet(url);
				HttpClient client = new DefaultHttpClient(); 
				// Either flag sends this attempt through the proxy. lastProxyUsed is cleared so
				// that only one request inherits the previous proxy choice.
				if (proxyInUse || lastProxyUsed) {
					proxyInUse = true;
					lastProxyUsed = false;
		        	HttpHost proxy = new HttpHost(proxyHost, 80);
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				}
				HttpResponse httpResponse;
				BufferedHttpEntity bufferedEntity;
				try {
				httpResponse = client.execute(httpRequest);
				HttpEntity entity = httpResponse.getEntity();
				// The whole entity is buffered in memory before the finally block shuts the
				// connection manager down. Reading it afterwards still works because the content
				// no longer depends on the open connection.
				bufferedEntity = new BufferedHttpEntity(entity);
				} finally {
					client.getConnectionManager().shutdown();
				}
			    InputStream inputStream = bufferedEntity.getContent();
			    // The status is checked after buffering, so a non-200 body is downloaded but
			    // discarded.
			    if(httpResponse.getStatusLine().getStatusCode()==200) {
					byte[] data=new byte[5000];        
					int count=-1;  
					// Copying stops when read returns 0 or -1, in 5000-byte chunks.
					while((count=inputStream.read(data))>0)
					{  
						out.write(data, 0, count);     
					} 
					out.flush();
					// out belongs to the caller but is closed here on success. After a failure it
					// is left open.
					out.close();	
					inputStream.close();
					return;
				} 
			    else {
			    	// A non-200 status ends the loop without retrying, and the method then throws.
			    	hasError = false;
			    	errorMsg = mContext.getString(R.string.errorstring1);
			    }
			} 
			catch (MalformedURLException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring2) + url;
			} 
			catch (SocketTimeoutException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "SocketTimeoutException:" + ex.getMessage()+ ",当前proxy：" + proxyInUse);
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring3);
			} 
			catch (IOException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "IOException:" + ex.getMessage());
				// Same at-most-four-attempts rule and proxy switching as the other methods.
				failCount++;
				if (failCount <= 3) {
					hasError = true;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring4);
				}
				if (((String.valueOf(ex.getMessage()).toLowerCase().indexOf("unreachable") >= 0) || (String.valueOf(ex.getMessage()).toLowerCase().indexOf("unresolved") >= 0))&& !proxyInUse) {
					Log.d("ZhuiDebug", "尝试使用代理连接");
					proxyInUse = true;
				}
				else if (proxyInUse) {
					proxyInUse = false;
				}
			} 
			catch (Exception ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring6) + ex.getMessage();
				ex.printStackTrace();
			}
		}
		throw sneakyThrow(new Exception(errorMsg));
	}
	
	/**
	 * Downloads url with a buffered Apache HttpClient request and decodes the body into a Bitmap.
	 * It returns null on a non-200 status instead of throwing, and throws only when the loop gives
	 * up.
	 */
	public static Bitmap fetchBitmap(Context mContext,String url) {
		Bitmap bm;
		boolean hasError = true;
		String errorMsg = "";
		int failCount = 0;
		proxyInUse = false;
		System.setProperty("http.keepAlive", "false");
		while (hasError) {
			try {
				HttpGet httpRequest = new HttpGet(url);
				HttpClient client = new DefaultHttpClient(); 
				// Same one-shot proxy preference as streamImage: either flag routes this attempt
				// through the proxy.
				if (proxyInUse || lastProxyUsed) {
					proxyInUse = true;
					lastProxyUsed = false;
		        	HttpHost proxy = new HttpHost(proxyHost, 80);
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				}
				HttpResponse httpResponse;
				BufferedHttpEntity bufferedEntity;
				try {
				httpResponse = client.execute(httpRequest);
				HttpEntity entity = httpResponse.getEntity();
				bufferedEntity = new BufferedHttpEntity(entity);
				} finally {
					client.getConnectionManager().shutdown();
				}
				InputStream inputStream = bufferedEntity.getContent();
				if (httpResponse.getStatusLine().getStatusCode() == 200) {		
					// BitmapFactory.decodeStream returns null when the data is not a decodable
					// image, so callers can get null even for status 200.
					bm = BitmapFactory.decodeStream(inputStream);
				} else {
					// errorMsg is set but not thrown here. A non-200 status reaches the return
					// below with a null bitmap.
					bm = null;
					errorMsg = mContext.getString(R.string.errorstring1);
				}
				inputStream.close();
				// Runs for both 200 and non-200 replies, so either outcome records the proxy
				// choice for the next request.
				lastProxyUsed = proxyInUse;
				return bm;
			} 
			catch (MalformedURLException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring2) + url;
			} 
			catch (SocketTimeoutException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "SocketTimeoutException:" + ex.getMessage()+ ",当前proxy：" + proxyInUse);
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring3);
			} 
			catch (IOException ex) {
				ApiClient.logDebug("ZhuiNetworkError", "IOException:" + ex.getMessage());
				// IOExceptions retry up to three times, and the proxy switches as in the other
				// methods.
				failCount++;
				if (failCount <= 3) {
					hasError = true;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring4);
				}
				if (((String.valueOf(ex.getMessage()).toLowerCase().indexOf("unreachable") >= 0) || (String.valueOf(ex.getMessage()).toLowerCase().indexOf("unresolved") >= 0))&& !proxyInUse) {
					Log.d("ZhuiDebug", "尝试使用代理连接");
					proxyInUse = true;
				}
				else if (proxyInUse) {
					proxyInUse = false;
				}
			} 
			catch (Exception ex) {
				ex.printStackTrace();
				errorMsg = "Exception ex：" + ex.getMessage();
				hasError = false;
			}
		}
		throw sneakyThrow(new Exception(errorMsg));
	}
	
	/**
	 * Sends param as form fields and each UploadFile as a file part in one multipart/form-data
	 * POST. It returns the JSON reply for status 200 and otherwise throws the last error.
	 */
	public static JsonObject postMultipart(Context mContext,String url, String param, UploadFile[] files) {
		boolean hasError = true;
		String errorMsg = "";
		int failCount = 0;
		proxyInUse = false;
		System.setProperty("http.keepAlive", "false");
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		// The boundary is fixed. It must not appear inside any field value or file data, or the
		// server may split the body wrongly.
		String boundary = "7d4a6d158c9sf";
		while (hasError) {
			try {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection;
				// The proxy is used when the previous attempt switched to it or the last request
				// succeeded through it. In the second case lastProxyUsed is cleared.
				if (proxyInUse || lastProxyUsed) {
					proxyInUse = true;
					lastProxyUsed = false;
					Log.d("ZhuiDebug","尝试使用代理连接");
					ApiClient.logDebug("CheckNewService","ImageShow Proxy Mode");
					urlConnection = (HttpURLConnection) mURL.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, 80)));
				} else {
					ApiClient.logDebug("CheckNewService","ImageShow No Proxy Mode");
					urlConnection = (HttpURLConnection) mURL.openConnection();
				}
				// Set the timeout in milliseconds until a connection is established.
				// The default value is zero, that means the timeout is not used.
				ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
		        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		        // Wi-Fi gets a 60 s connect timeout. Any other network, or none reported, gets 120
		        // s. No read timeout is set here.
		        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
		        	urlConnection.setConnectTimeout(60000);
		        }
		        else {
		        	urlConnection.setConnectTimeout(120000);
				}

				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
    	    	urlConnection.setUseCaches(false);

    	    	urlConnection.setRequestMethod("POST");
    	    	// Asks the server to close the connection after the reply, matching keep-alive
    	    	// being turned off for the process.
    	    	urlConnection.setRequestProperty("Connection","Close");
    	    	urlConnection.setRequestProperty("Charset", "UTF-8");//设置编码
    	    	urlConnection.setRequestProperty("Content-Type","multipart/form-data" + "; boundary=" + boundary );
				urlConnection.connect();
				StringBuilder sb = new StringBuilder();
		        // Only pieces with exactly one '=' become fields. "a=1&b=x%20y&c&d=1=2" gives
		        // a="1" and b="x y"; c and d are skipped, and so is "e=", because split drops the
		        // trailing empty value.
		        String[] params = param.split("&");
		        for (String p : params) {
		            String[] ps = p.split("=");
		            if (ps.length == 2) {
		                sb.append(twoHyphens).append(boundary).append(lineEnd);
		                sb.append("Content-Disposition: form-data; name=\"" + ps[0] + "\"" + lineEnd + lineEnd);
		                // Values arrive URL-encoded and are decoded as UTF-8 before being written
		                // raw into the part body.
		                sb.append(URLDecoder.decode(ps[1], "UTF-8"));
		                sb.append(lineEnd);
		            }
		        }
				DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
				// getBytes() with no argument uses the platform default charset for the field
				// section.
				wr.write(sb.toString().getBytes());
				// Each file part carries its field name, the file name and its Content-Type,
				// followed by the raw bytes. The single-argument URLEncoder.encode encodes the
				// file name with the platform default charset.
				for (UploadFile file : files) {
					wr.writeBytes(twoHyphens + boundary + lineEnd);
					wr.writeBytes("Content-Disposition: form-data;name=\"" + file.fieldName + "\";filename=\""+ URLEncoder.encode(file.fileName) + "\"" + lineEnd);
					wr.writeBytes("Content-Type: "+ file.contentType + lineEnd + lineEnd);
					wr.write(file.data, 0, file.data.length);
					wr.writeBytes(lineEnd);
				}
				// The closing boundary adds "--" after the boundary, which ends the multipart
				// body.
				wr.writeBytes(twoHyphens + boundary +twoHyphens+ lineEnd);
				wr.flush();
				wr.close();

				// getResponseCode waits for the reply after the body has been flushed and closed.
				int status = urlConnection.getResponseCode();
				if (status == 200) {
					JsonObject tempObject;
					lastProxyUsed = proxyInUse;
					
			        InputStream in = urlConnection.getInputStream();
			        String ce = urlConnection.getContentEncoding(); 
			        if(ce!=null && ce.equalsIgnoreCase("gzip"))
			        	in = new GZIPInputStream(in);
			        
			        JsonReader jsonReader = new JsonReader(new BufferedReader(new InputStreamReader(in, "UTF-8")));
					tempObject = new JsonObject(jsonReader);
					in.close();
					urlConnection.disconnect();
					return tempObject;
				} else {
					// A non-200 status ends the loop without retrying, and the method then throws.
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring1) + status;
					urlConnection.disconnect();
				}
			} 
			catch (MalformedURLException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring2) + url;
			} 
			catch (SocketTimeoutException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring3);
			} 
			catch (IOException ex) {
				// IOExceptions, including those raised while writing the body, resend the whole
				// request up to three more times.
				failCount++;
				if (failCount <= 3) {
					hasError = true;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring4);
				}
				if (((String.valueOf(ex.getMessage()).toLowerCase().indexOf("unreachable") >= 0) || (String.valueOf(ex.getMessage()).toLowerCase().indexOf("unresolved") >= 0))&& !proxyInUse) {
					Log.d("ZhuiDebug", "尝试使用代理连接");
					proxyInUse = true;
				}
				else if (proxyInUse) {
					proxyInUse = false;
				}
			} 
			catch (JsonException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring5) + ex.getMessage();
				ex.printStackTrace();
			} 
			catch (Exception ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring6) + ex.getMessage();
				ex.printStackTrace();
			}
		}
		throw sneakyThrow(new Exception(errorMsg));
	}
	
	/**
	 * Works like postMultipart but reports progress through pro and posts tasks built from vv to
	 * mHandler. A single file's bytes are tracked one by one, and several files are tracked one
	 * file at a time.
	 */
	public static JsonObject postMultipartWithProgress(Context mContext,String url, String param, UploadFile[] files,Handler mHandler,PicGridAdapter vv,ProgressHolder pro) {
		boolean hasError = true;
		String errorMsg = "";
		int failCount = 0;
		proxyInUse = false;
		System.setProperty("http.keepAlive", "false");
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String boundary = "7d4a6d158c9sf";
		while (hasError) {
			try {
				URL mURL = new URL(url);
				HttpURLConnection urlConnection;
				if (proxyInUse || lastProxyUsed) {
					proxyInUse = true;
					lastProxyUsed = false;
					Log.d("ZhuiDebug","尝试使用代理连接");
					ApiClient.logDebug("CheckNewService","ImageShow Proxy Mode");
					urlConnection = (HttpURLConnection) mURL.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, 80)));
				} else {
					ApiClient.logDebug("CheckNewService","ImageShow No Proxy Mode");
					urlConnection = (HttpURLConnection) mURL.openConnection();
				}
				// Set the timeout in milliseconds until a connection is established.
				// The default value is zero, that means the timeout is not used.
				ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
		        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
		        	urlConnection.setConnectTimeout(60000);
		        }
		        else {
		        	urlConnection.setConnectTimeout(120000);
				}

				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
    	    	urlConnection.setUseCaches(false);

    	    	urlConnection.setRequestMethod("POST");
    	    	urlConnection.setRequestProperty("Connection","Close");
    	    	urlConnection.setRequestProperty("Charset", "UTF-8");//设置编码
    	    	urlConnection.setRequestProperty("Content-Type","multipart/form-data" + "; boundary=" + boundary );
				urlConnection.connect();
				
				StringBuilder sb = new StringBuilder();
		        String[] params = param.split("&");
		        for (String p : params) {
		            String[] ps = p.split("=");
		            if (ps.length == 2) {
		                sb.append(twoHyphens).append(boundary).append(lineEnd);
		                sb.append("Content-Disposition: form-data; name=\"" + ps[0] + "\"" + lineEnd + lineEnd);
		                sb.append(URLDecoder.decode(ps[1], "UTF-8"));
		                sb.append(lineEnd);
		            }
		        }
				DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
				wr.write(sb.toString().getBytes());
				// The condition reduces to exactly one file. Zero files fall through to the loop
				// below, which then writes no file parts.
				if(files.length > 0 && files.length==1) {
					int size = files[0].data.length;
					wr.writeBytes(twoHyphens + boundary + lineEnd);
					wr.writeBytes("Content-Disposition: form-data;name=\"" + files[0].fieldName + "\";filename=\""+ URLEncoder.encode(files[0].fileName) + "\"" + lineEnd);
					wr.writeBytes("Content-Type: "+ files[0].contentType + lineEnd + lineEnd);
					int per = -1;
					// write byte by byte so the progress can be reported
					for (int i = 0; i < files[0].data.length; i++) {
						// Writing one byte per call lets progress be updated, at the cost of one
						// stream call per byte.
						wr.writeByte(files[0].data[i]);
						// Progress is the integer percent of bytes written before this one. For
						// 1000 bytes, i=0..9 gives 0 and i=10 gives 1, reaching at most 99 because
						// i stays below size.
						pro.progress = i*100/size;
						// A task is posted only when the percent goes up, so there are at most 100
						// posts, one for each value from 0 to 99, however large the file.
						if(pro.progress>per){
							per = pro.progress;
							mHandler.post(new FileProgressTask(vv));
						}
					}
					wr.writeBytes(lineEnd);
				} else {
					// With several files, progress moves by whole files. For 4 files it is set to
					// 0, 25, 50 and 75 after each file's bytes.
					int size = files.length;
					for (int i = 0; i < size; i++) {
						wr.writeBytes(twoHyphens + boundary + lineEnd);
						wr.writeBytes("Content-Disposition: form-data;name=\"" + files[i].fieldName + "\";filename=\""+ URLEncoder.encode(files[i].fileName) + "\"" + lineEnd);
						wr.writeBytes("Content-Type: "+ files[i].contentType + lineEnd + lineEnd);
						wr.write(files[i].data, 0, files[i].data.length);
						pro.progress = i*100/size;
						// A completion task is posted once per file, after that file's bytes and
						// before its trailing line break.
						mHandler.post(new FileCompleteTask(vv));

						wr.writeBytes(lineEnd);
					}
				}
				wr.writeBytes(twoHyphens + boundary +twoHyphens+ lineEnd);
				wr.flush();
				wr.close();

				int status = urlConnection.getResponseCode();
				if (status == 200) {
					JsonObject tempObject;
					lastProxyUsed = proxyInUse;
					
			        InputStream in = urlConnection.getInputStream();
			        String ce = urlConnection.getContentEncoding(); 
			        if(ce!=null && ce.equalsIgnoreCase("gzip"))
			        	in = new GZIPInputStream(in);
			        
			        JsonReader jsonReader = new JsonReader(new BufferedReader(new InputStreamReader(in, "UTF-8")));
					tempObject = new JsonObject(jsonReader);
					in.close();
					urlConnection.disconnect();
					return tempObject;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring1) + status;
					urlConnection.disconnect();
				}
			} 
			catch (MalformedURLException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring2) + url;
			} 
			catch (SocketTimeoutException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring3);
			} 
			catch (IOException ex) {
				// A retry resends the whole body, so progress values and posted tasks start again
				// from zero.
				failCount++;
				if (failCount <= 3) {
					hasError = true;
				} else {
					hasError = false;
					errorMsg = mContext.getString(R.string.errorstring4);
				}
				if (((String.valueOf(ex.getMessage()).toLowerCase().indexOf("unreachable") >= 0) || (String.valueOf(ex.getMessage()).toLowerCase().indexOf("unresolved") >= 0))&& !proxyInUse) {
					Log.d("ZhuiDebug", "尝试使用代理连接");
					proxyInUse = true;
				}
				else if (proxyInUse) {
					proxyInUse = false;
				}
			} 
			catch (JsonException ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring5) + ex.getMessage();
				ex.printStackTrace();
			} 
			catch (Exception ex) {
				hasError = false;
				errorMsg = mContext.getString(R.string.errorstring6) + ex.getMessage();
				ex.printStackTrace();
			}
		}
		throw sneakyThrow(new Exception(errorMsg));
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at runtime, so the original Throwable is thrown as it
		// is. The compiler infers T as an unchecked type, so callers need no throws clause. The
		// method never returns; the RuntimeException return type only lets callers write "throw
		// sneakyThrow(...)" so their own control flow ends there.
		throw (T) thrown;
	}
}
