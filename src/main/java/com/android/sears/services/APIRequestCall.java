/*
 * Wraps one Retrofit call for a single request. Creating a subclass at once builds the request
 * through getNetworkRequest and enqueues it, so the request is sent before the constructor
 * returns. The outcome goes to the optional ResponseCallback and to a ResponseStatus that starts
 * out loading. A subclass's own field initializers have not run when getNetworkRequest is called
 * from this constructor.
 */
package com.android.sears.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class APIRequestCall<T> {

  Call<T> mRequest;
  private ResponseCallback<T> listener;
  /**
   * Starts as loading with no data; onSuccess or onFailure later moves it to success or error.
   */
  private ResponseStatus<T> responseStatus = ResponseStatus.loading(null);


  public APIRequestCall() {
    callNetworkAPI();
  }


  private void callNetworkAPI() {
    mRequest = getNetworkRequest();
    mRequest.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, Response<T> response) {
         // By default success means an HTTP 2xx code; subclasses can override isSuccessful and
         // parseResponse to change this.
         if(isSuccessful(response)){
           T body = parseResponse(response);
            onSuccess(body);
        } else {
           try {
             // the error body can only be read once
             String errorBody = response != null ? response.errorBody().string() : null;
             if(errorBody!=null)
               APIRequestCall.this.onFailure(errorBody, response);
             else
             APIRequestCall.this.onFailure("Cannot Parse error response", response);
           } catch (Exception e) {
             APIRequestCall.this.onFailure("Cannot Parse error response", response);
           }
        }
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        // Transport failures have no response, so only the throwable's message is passed, with a
        // null response.
        APIRequestCall.this.onFailure(t.getMessage(), null);
      }
    });
  }


  protected abstract Call<T> getNetworkRequest();




  protected boolean isSuccessful(Response<T> response) {
    return response.isSuccessful();
  }

  /**
   * The listener is attached after construction, so a result handled before that reaches only the
   * ResponseStatus.
   */
  protected void onFailure(String message, Response<T> errorResponse) {
    if(listener!=null){

      listener.onFailure(message, errorResponse);
    }
    responseStatus.setError(message,null);
  }

  protected void onSuccess(T body) {
    if(listener!=null){

      listener.onSuccess(body);
    }
    responseStatus.setSuccess(body);
  }

  protected T parseResponse(Response<T> response) {
    return response.body();

  }

  /**
   * Returns true whenever a request was created, even if it has already finished.
   */
  protected boolean cancelRequest() {
    if (null != mRequest) {
      mRequest.cancel();
      return true;
    }
    return false;
  }

  public ResponseStatus<T> getResponseStatus() {
    return responseStatus;
  }


  /**
   * Returns the status so the caller can watch it as well as receive callbacks.
   */
  public ResponseStatus<T> listener(ResponseCallback<T> callback){
    this.listener = callback;

    return responseStatus;

  }
}
