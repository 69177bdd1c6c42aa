package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs on the thread TrackFetcher starts. It posts the fetcher's requestBody as UTF-8 to a track
 * endpoint chosen by market. On HTTP 200 it hands the response stream to parseResponse; any other
 * status goes to notifyError, and any exception becomes notifyError(-1). When the body is empty it
 * does nothing and sends no callback.
 */
class TrackRequestTask implements Runnable {
	final TrackFetcher fetcher;
	
	TrackRequestTask(TrackFetcher fetcher) {
		this.fetcher = fetcher;
	}
	
	public void run() {
		// This reads the static requestBody that every fetcher shares.
		if (!fetcher.requestBody.equals("")) {
			try {
				String url;
				
				// The path is query/track unless Quadetec.isChinaMarket() is true, in which case
				// it is query/cntrack.
				if (Quadetec.isChinaMarket() == false)
					url = Client.getQueryUrl() + "query/track";
				else{
					url = Client.getQueryUrl() + "query/cntrack";
				}
				HttpPost httpPost = new HttpPost(url);
				
				
				StringEntity sEntity = new StringEntity(fetcher.requestBody, "UTF-8");
				httpPost.setEntity(sEntity);
				
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpPost);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					// parseResponse and the listener's onResults run on this worker thread.
					fetcher.parseResponse(response.getEntity().getContent());
				}  else {
					fetcher.notifyError(statusCode);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				fetcher.notifyError(-1);
				
			} catch (IOException e) {
				e.printStackTrace();
				fetcher.notifyError(-1);
				
			} catch(Exception e) {
				e.printStackTrace();
				fetcher.notifyError(-1);
			}
		}
	}
}
