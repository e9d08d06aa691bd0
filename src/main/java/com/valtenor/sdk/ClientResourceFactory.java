/*
 * Keeps the SDK's auth token, API base URL and shared request headers, and gives each new
 * HttpClientResource the current header map. setAuthToken or setCredentials stores the token and
 * then rebuilds the headers, while the base URL follows the SDK config through the listener
 * registered in the constructor. Token, URL and headers each have their own lock, so reading the
 * URL does not wait on a header rebuild.
 */
package com.valtenor.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/*
Creates HTTP resources that carry the SDK's authentication and client headers.
 */
class ClientResourceFactory implements SdkConfig.Listener
{
	private final Object tokenLock = new Object();
	private final Object urlLock = new Object();
	private final Object headersLock = new Object();

	private String authToken;
	private String baseUrl;
	private Map<String, String> headerMap;

	public ClientResourceFactory()
	{
		setBaseUrl(SdkHolder.getInstance().getConfig().getApiUrl());
		SdkHolder.getInstance().getConfig().addListener(this);
	}

	private void storeToken(String str)
	{
		synchronized (tokenLock)
		{
			authToken = str;
		}
	}

	public String getBaseUrl()
	{
		synchronized (urlLock)
		{
			return baseUrl;
		}
	}

	public void setBaseUrl(String str)
	{
		synchronized (urlLock)
		{
			// Strips every trailing slash so a path can be appended with a single one; for example
			// "a/b//" becomes "a/b". A null URL is stored as null.
			while (str != null && str.endsWith("/"))
			{
				str = str.substring(0, str.length() - 1);
			}

			baseUrl = str;
		}
	}

	public HttpClientResource createResource()
	{
		synchronized (headersLock)
		{
			HttpClientResource resource = new HttpClientResource();
			// The resource gets this same map object, so a later buildHeaders or clearHeaders
			// changes the headers of resources already created; before any token is set the map is
			// null.
			resource.setHeaders(headerMap);
			return resource;
		}
	}

	public void setAuthToken(String authToken)
	{
		storeToken(authToken);
		buildHeaders(authToken);
	}

	public void setCredentials(String authToken, String accountId, String userToken)
	{
		storeToken(authToken);
		// The signed value is the three parts joined by colons: "t", "a" and "u" give "t:a:u",
		// which buildHeaders then Base64-encodes using the platform default charset.
		final String sign = authToken + ":" + accountId + ":" + userToken;
		buildHeaders(sign);
	}

	public void clearHeaders()
	{
		synchronized (headersLock)
		{
			if (headerMap != null)
			{
				headerMap.clear();
			}
		}
	}

	private void buildHeaders(String str)
	{
		synchronized (headersLock)
		{
			// With the API disabled the map stays as it was, or null, although the token has
			// already been stored.
			if (!SdkHolder.getInstance().getConfig().isApiEnabled())
			{
				return;
			}

			if(headerMap == null)
			{
				headerMap = new HashMap<>();
			}

			headerMap.put("Authorization", "ValteNor " + new String(Base64.encode(str.getBytes(), Base64.NO_WRAP)));
			headerMap.put("X-Api-Version", "3");
			headerMap.put("X-BC-InstallationID", getInstallationId());
			headerMap.put("X-BC-SDKVersion", "2.1.3");
			addUserAgent();
		}
	}

	private String getInstallationId()
	{
		return SdkHolder.getInstance().getInstallation().getId();
	}


	private void addUserAgent()
	{
		// If the system agent, the service context or the package info is missing, User-Agent is
		// skipped and any value from an earlier build stays in the map.
		String systemUserAgent = System.getProperty("http.agent");
		if (StringUtil.isNullOrEmpty(systemUserAgent))
		{
			return;
		}

		Context context = ValteNorSDKService.getServiceContext();
		if (context == null)
		{
			return;
		}
		String packageName = context.getPackageName();

		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if (packageInfo != null)
			{
				String versionName = packageInfo.versionName;
				headerMap.put("User-Agent", systemUserAgent + " " + packageName + "/" + versionName + " (ValteNorSDK 2.1.3)");
			}
		}
		catch (PackageManager.NameNotFoundException ignored)
		{}
	}

	@Override
	public void onConfigChanged()
	{
		setBaseUrl(SdkHolder.getInstance().getConfig().getApiUrl());
	}
}
