package com.android.sears.KYC.obj;

/**
 * Reply of a KYC activity call, parsed with Gson. The callers only test it against null.
 */
public class WebServiceResponseObj {
}
