/*
 * Sends one GET to the stored URL when CallForCAValidation is called and discards the response,
 * status included. Protocol and I/O failures are printed rather than thrown, so callers learn
 * nothing about the outcome.
 */
package com.android.sears.parser;

import android.content.Context;

import com.android.sears.corenative.net.RestClient;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;

public class VersionsParser {

	String parseUrl="";
	String currentVersion="";
	String app="";
	
	Context context;
	
	public VersionsParser(String url,Context context, String currentVerson, String app)
	{
		this.context=context;
		this.app=app;
		this.parseUrl = url;
		this.currentVersion=currentVerson;
	}
	public void CallForCAValidation()
	{
		try
		{
			
			RestClient.httpGet(parseUrl);
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
	}
}
