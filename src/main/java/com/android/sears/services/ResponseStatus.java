/*
 * A LiveData that posts itself. Status, message and data are public mutable fields, and the static
 * factories build fresh holders. Each setter changes the fields and then calls postValue(this), so
 * observers receive this same object. Because the object is shared, an observer reads whatever the
 * fields hold when delivery happens.
 */
package com.android.sears.services;

import androidx.lifecycle.MutableLiveData;

/**
 * Implementation class for response status wrapper to convert it to livedata
 */
public class ResponseStatus<T> extends MutableLiveData<ResponseStatus<T>> {
    public Status status;
    public String message;
    public T data;


    public ResponseStatus(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> ResponseStatus<T> success(T data) {
        return new ResponseStatus<>(Status.SUCCESS, data, null);
    }

    public static <T> ResponseStatus<T> error(String msg, T data) {
        return new ResponseStatus<>(Status.ERROR, data, msg);
    }

    public static <T> ResponseStatus<T> loading(T data) {
        return new ResponseStatus<>(Status.LOADING, data, null);
    }

    /**
     * The message is left unchanged, so a message from an earlier setError survives a later
     * setSuccess or setLoading.
     */
    public void setSuccess(T data) {
        this.data = data;
        this.status = Status.SUCCESS;
        postValue(this);
    }

    public void setError(String msg, T data) {
        this.data = data;
        this.status = Status.ERROR;
        this.message = msg;
        postValue(this);

    }
    public void setLoading(T data) {
        this.data = data;
        this.status = Status.LOADING;
        postValue(this);

    }


   /**
    * Compares class, status, message and data by value instead of identity, so two distinct
    * holders with equal fields are equal.
    */
   @Override
    public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ResponseStatus<?> resp = (ResponseStatus<?>) o;

            if (status != resp.status) return false;
            if (message != null ? !message.equals(resp.message) : resp.message != null) return false;
            return data != null ? data.equals(resp.data) : resp.data == null;

        }


        @Override
        public int hashCode() {
            int result = status.hashCode();
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }

        /**
         * With status SUCCESS, a null message and data d, this gives
         * ResponseStatus{status=SUCCESS, message='null', data=d}.
         */
        @Override
        public String toString() {
            return "ResponseStatus{" +
                    "status=" + status +
                    ", message='" + message + '\'' +
                    ", data=" + data +
                    '}';
        }
    }
