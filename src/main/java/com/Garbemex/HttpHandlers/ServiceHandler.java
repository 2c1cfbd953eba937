/*
 * Performs one blocking HTTP request with the Apache client and returns the response body as a
 * string. When the device is offline or the request fails, it returns a short message containing
 * the marker !Error! instead. The two-argument form checks connectivity and then delegates with no
 * parameters; the three-argument form skips that check. Because a call can block for up to the
 * timeouts, RequestServer calls it from worker threads.
 */
package com.Garbemex.HttpHandlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {
 
    public final static int GET = 1;
    public final static int POST = 2;
    private Context mContext;
    public ServiceHandler(Context context)
    {
    	mContext=context;
    }
 
    /**
     * Making service call
     * @url - url to make request
     * @method - http request method
     * */
    public String makeServiceCall(String url, int method) {
    	if(isOnline()){
    		return this.makeServiceCall(url, method, null);
    	}else return "Network Connection !Error!";
       
    }
 

    /**
     * Making service call
     * @url - url to make request
     * @method - http request method
     * @params - http request params
     * */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
    	// Returned for any I/O failure not caught by a more specific clause.
    	String result="I/O !Error! Check your Internet connection";
    	// Local to this call, so concurrent calls on other threads cannot overwrite it.
    	String response = null;
        try {
            // http client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpparams=httpClient.getParams();
            // Both limits are 5000 ms: one for opening the connection, one for the wait between
            // data packets once connected.
            HttpConnectionParams.setConnectionTimeout(httpparams, 5000);
            HttpConnectionParams.setSoTimeout(httpparams, 5000);
            HttpEntity httpEntity = null;
            HttpResponse httpResponse = null;
             
            // Checking http request method type
            if (method == POST) {
                HttpPost httpPost = new HttpPost(url);
                // adding post params
                if (params != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                }
 
                httpResponse = httpClient.execute(httpPost);
 
            } else if (method == GET) {
                // appending params to url
                if (params != null) {
                    // Pairs are form-encoded and joined with &, so a=1 and b="x y" become
                    // ?a=1&b=x+y on the URL.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "?" + paramString;
                }
                HttpGet httpGet = new HttpGet(url);
 
                httpResponse = httpClient.execute(httpGet);
 
            }
            httpEntity = httpResponse.getEntity();
            // The HTTP status is not checked, so an error page's body is returned like any other.
            response = EntityUtils.toString(httpEntity);
             
        } catch (UnsupportedEncodingException e) {
        	// This clause and the next two must stay above the IOException one. Each of their
        	// exceptions is a subclass of IOException, so they would otherwise be unreachable.
        	return "unsuporrtedEncoding !Error! "+e.toString();
        } catch (ClientProtocolException e) {
        	return "ClientProtocol !Error! "+e.toString();
        } catch(SocketTimeoutException e){
        	
        	return "SocketTimeout !Error! "+e.toString();
        	
        }
        catch (IOException e) {
           return result;
        }
 
        return response;
 
    }
    /**
     * Returns false when there is no active network, which getActiveNetworkInfo reports as null,
     * and also when one exists but is not connected. Reading it needs the network-state
     * permission.
     */
    public boolean isOnline() {
    	ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    	return (networkInfo != null && networkInfo.isConnected());
        }
    
    
}
