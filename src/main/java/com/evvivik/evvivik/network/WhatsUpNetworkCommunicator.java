package com.evvivik.evvivik.network;

import android.util.Log;

import com.evvivik.evvivik.exception.DataAccessException;
import com.evvivik.evvivik.exception.ServiceException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each request method opens its own connection, so requests on different threads don't share one.
 */
public class WhatsUpNetworkCommunicator {
	/**
	 * Sends a request with no body using the given HTTP method and returns the response body as
	 * text. Any failure, including a bad URL, a timeout or an error status whose getInputStream
	 * throws, is rethrown as ServiceException carrying the cause.
	 */
	public static String handleRequest(String url, String requestType)
			throws ServiceException {
		String dataGot = null;
		try {
			URL requestUrl = new URL(url);
			HttpURLConnection urlconn = (HttpURLConnection) requestUrl.openConnection();

			urlconn.setAllowUserInteraction(false);

			urlconn.setInstanceFollowRedirects(true);
			urlconn.setRequestMethod(requestType);
			// Both timeouts are in milliseconds, so 30000 gives 30 seconds to connect and 30
			// seconds between reads.
			urlconn.setConnectTimeout(30000);
			urlconn.setReadTimeout(30000);
			urlconn.setRequestProperty("Content-Type", "text/plain");
			urlconn.connect();
			Log.d("HttpResones", urlconn.getResponseMessage());

			dataGot = readDataFromInputStream(urlconn.getInputStream());

			Log.d("HttpResones", urlconn.getResponseMessage());

		} catch (Exception e) {
			throw new ServiceException(e.getMessage(), e);
		}

		return dataGot;

	}

	/**
	 * Writes data as the request body and returns the response text. A null data makes
	 * writer.write fail, which surfaces as ServiceException.
	 */
	public static String initiateRequest(String url, String requestType,
			String data) throws ServiceException {
		String dataGot = null;
		try {
			URL requestUrl = new URL(url);
			HttpURLConnection urlconn = (HttpURLConnection) requestUrl.openConnection();

			urlconn.setDoInput(true);
			// setDoOutput(true) must come before getOutputStream, which otherwise refuses to hand
			// out a body stream.
			urlconn.setDoOutput(true);
			urlconn.setRequestMethod(requestType);
			urlconn.setConnectTimeout(30000);
			urlconn.setReadTimeout(30000);
			urlconn.setRequestProperty("Content-Type", "application/json");
			OutputStream os = urlconn.getOutputStream();
			// OutputStreamWriter without a charset encodes the body with the platform default
			// charset.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
					os));
			writer.write(data);
			// The body is fully flushed and closed before getInputStream, which sends the request
			// and waits for the reply.
			writer.close();
			os.close();

			dataGot = readDataFromInputStream(urlconn.getInputStream());
			
		} catch (Exception e) {
			throw new ServiceException(e.getMessage(), e);
		}

		return dataGot;

	}

	/**
	 * Read errors close the stream and become DataAccessException with only the message, dropping
	 * the cause.
	 */
	private static String readDataFromInputStream(InputStream is) {
		StringBuffer sb = null;

		try {
			sb = new StringBuffer();
			int ch = 0;
			// read the data from the input stream as UTF-8 text, char by char
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");

			while ((ch = reader.read()) != -1) {
				sb.append((char) ch);
			}

		} catch (Exception e) {
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			throw new DataAccessException(e.getMessage());
		}
		// the stream is already consumed above; this second pass only feeds the log
		BufferedReader testData = null;
		try {
			testData = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuilder content = new StringBuilder();
		// Read response until the end
		String line;
		try {
			while ((line = testData.readLine()) != null) {
				content.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Closing the reader also closes the underlying response stream.
			testData.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("NewBuffer", "content: " + content.toString());

		Log.d("NewBuffer", "TestData: " + testData.toString());

		// The result comes from the first pass only.
		return sb.toString();

	}
}
