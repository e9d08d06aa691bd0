/*
 * Serializable response type returned by TecApiTask subclasses; it adds no members of its own.
 */
package com.android.sears.basemodule.models;

import java.io.Serializable;

public class TecResponseModel extends BasicResponseModel implements Serializable {

}
