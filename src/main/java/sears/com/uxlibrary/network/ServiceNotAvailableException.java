/*
 * Checked exception holding only a detail message, named in invokeJSONService's throws clause.
 */
package sears.com.uxlibrary.network;

public class ServiceNotAvailableException extends Exception {
  private static final long serialVersionUID = 8229971342488504475L;

  public ServiceNotAvailableException(String detailMessage) {
    super(detailMessage);
  }

}
