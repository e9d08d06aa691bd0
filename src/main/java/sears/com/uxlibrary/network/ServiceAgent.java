package sears.com.uxlibrary.network;

import android.content.ContentValues;
import android.content.Context;

import java.io.IOException;
import java.util.Map;

/**
 * Contract for agents that call a JSON service. Callers of invokeJSONService must handle both
 * ServiceNotAvailableException and IOException.
 */
public interface ServiceAgent {

	public void init(String apiName, String groupName, String detaCenter, int serviceVersion, String host, Context activity);

	/**
	 * Invoke service and get response
	 * 
	 * @param endpoint
	 *            service endpoint url
	 * @param params
	 *            service parameters
	 * @param RetryConnect
	 *            true or false to attempt retry connect
	 * @param headers
	 *            Map of headers
	 * @param postData
	 *            Post Data
	 * @return String service response
	 * @throws ServiceNotAvailableException
	 * @throws IOException
	 */
	public String invokeJSONService(String endpoint, ContentValues params, boolean RetryConnect, Map<String, String> headers, String postData)
			throws ServiceNotAvailableException, IOException;

}
