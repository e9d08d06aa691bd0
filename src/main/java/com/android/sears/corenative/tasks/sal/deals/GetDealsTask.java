/*
 * Requests the deals list with a GET to the getdeals endpoint, whose query string comes from
 * getQueryParams, and parses the reply with GetDealsTaskParser. The query comes either from a map
 * given to the constructor or from the positional urlParams. The promos-flow flag is kept as "Y"
 * or "N" and handed to the parser, so the same task serves both flows.
 */
package com.android.sears.corenative.tasks.sal.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GetDealsTaskParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * <h>GetDealsTask</h>
 * It hits get deals api and get all deals
 *
 */
public class GetDealsTask extends SALApiTask{

  HashMap<String,String> queryParams;
  /**
   * Defaults to "N", which the no-argument constructor keeps.
   */
  String isFromPromosFlow = "N";

  public GetDealsTask(){
    super();
  }

  /**
   * Uses the given query params instead of the url params when they are not empty.
   * */
  public GetDealsTask(HashMap<String, String> queryParams,boolean isFromPromosFlow){
    super();
    this.queryParams = queryParams;
    if(isFromPromosFlow){
      this.isFromPromosFlow = "Y";
    }else{
      this.isFromPromosFlow ="N";
    }
  }


  @Override
  protected String getUrl() {
    return RoutingConstants.getApiIndex() + "/v2/dod/getdeals?" + getQueryString(getQueryParams());
  }

  @Override
  protected RestClientResponseModel serviceAPI() {
    RestClientResponseModel response = null;
    try {
      response = RestClient.httpGet(getUrl(),getRequestHeaders());
    } catch (IOException e) {
      Logger.e(e);
    }
    return response;
  }

  @Override
  protected SALResponseModel parse() {
    GetDealsTaskParser parser = new GetDealsTaskParser(isFromPromosFlow);
    SALResponseModel responseModel = null;
    RestClientResponseModel restResponse = serviceAPI();
    // A 200 response is parsed as ServiceNames.GET_DEALS; a null response after an IOException in
    // serviceAPI, or any other code, goes to parseErrorResponse.
    if (null != restResponse && restResponse.responseCode == 200) {
      int methodType = ServiceNames.GET_DEALS;
      responseModel = parser.parse(methodType, restResponse);
    } else {
      responseModel = parser.parseErrorResponse(restResponse);
    }
    return responseModel;
  }


  public HashMap<String, String> getQueryParams(){
    HashMap<String, String> queryParamsMap = new HashMap<String, String>();
    // A non-empty supplied map is returned itself, not copied, so the caller's map builds the URL;
    // a null or empty map falls back to urlParams.
    if(queryParams!=null && queryParams.size()>0) {
      queryParamsMap = queryParams;
    }else {
      queryParamsMap.put("store", urlParams[0]);
      queryParamsMap.put("feed", urlParams[1]);
      queryParamsMap.put("start", urlParams[2]);
      queryParamsMap.put("end", urlParams[3]);
      // sortBy is optional: urlParams of store, feed, start and end send four keys, and a fifth
      // entry adds sortBy.
      if(urlParams!=null && urlParams.length>4) {
        queryParamsMap.put("sortBy", urlParams[4]);
      }
    }
    return queryParamsMap;
  }
}
