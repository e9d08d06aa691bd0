/*
 * Holds the custom and profile key/value maps plus an optional product and order that travel with
 * a request; instances are made through the nested Builder or through merge. The private
 * constructor swaps null maps for empty HashMaps, so getters return non-null maps right after
 * build(), though the public setters can later store null. The builder's maps are kept by
 * reference. merge folds several instances into a new one, with later arguments overriding earlier
 * ones.
 */
package com.adobe.target.mobile;

import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.core.util.TargetLog;

import java.util.HashMap;
import java.util.Map;

public class TargetParameters
{
  private static final String TAG = TargetParameters.class.getName();

  // Target parameters
  private Map<String, String> parameters;
  /**
   * Defaulted to an empty map when the builder left it null, like parameters.
   */
  private Map<String, String> profileParameters;
  private TargetProduct product;
  private TargetOrder order;

  /**
   * Builder class used to create an instance of {@link TargetParameters}.
   * <p>
   * Intended to be used in a chained manner as demonstrated:
   *
   * <pre>
   * {
   *   &#64;code
   *   TargetParameters parameters = new TargetParameters.Builder(customParameters)
   *   .product(targetProduct)
   *   .order(targetOrder)
   *   .build();
   * }
   * </pre>
   */
  public static class Builder
  {
    /**
     * Fields are read directly by the private TargetParameters constructor; any left null are
     * defaulted there (maps) or kept null (product, order).
     */
    private Map<String, String> parameters;
    private Map<String, String> profileParameters;
    private TargetProduct product;
    private TargetOrder order;

    public Builder(final Map<String, String> parameters)
    {
      this.parameters = parameters;
    }

    public Builder()
    {
    }

    public TargetParameters build()
    {
      return new TargetParameters(this);
    }

    public Builder order(final TargetOrder order)
    {
      this.order = order;
      return this;
    }

    public Builder parameters(final Map<String, String> parameters)
    {
      this.parameters = parameters;
      return this;
    }

    public Builder product(final TargetProduct product)
    {
      this.product = product;
      return this;
    }

    public Builder profileParameters(final Map<String, String> profileParameters)
    {
      this.profileParameters = profileParameters;
      return this;
    }
  }

  private TargetParameters(final Builder builder)
  {
    // Null maps become empty HashMaps, so callers such as merge can iterate without null checks; a
    // non-null map is stored as the same instance, not copied.
    this.parameters = builder.parameters == null ? new HashMap<>() : builder.parameters;
    this.profileParameters = builder.profileParameters == null ? new HashMap<>() : builder.profileParameters;
    this.product = builder.product;
    this.order = builder.order;
  }

  /**
   * Null arguments are skipped and calling with no arguments yields an instance with two empty
   * maps and no product or order. Example: a with {x=1, y=2} and product P, then b with {y=3} and
   * no product, merge(a, b) gives {x=1, y=3} and product P.
   */
  public static TargetParameters merge(final TargetParameters... targetParametersArray)
  {
    TargetParameters.Builder builder = new Builder();
    Map<String, String> mergedParameters = new HashMap<>();
    Map<String, String> mergedProfileParameters = new HashMap<>();
    TargetProduct mergedProduct = null;
    TargetOrder mergedOrder = null;

    for (TargetParameters targetParameters : targetParametersArray)
    {
      if (targetParameters != null)
      {
        // A failure while reading or copying one map is logged and that map is skipped for this
        // argument; the other map, product and order of the same argument are still merged.
        try
        {
          if (!CommonUtils.isEmpty(targetParameters.parameters))
          {
            mergedParameters.putAll(targetParameters.parameters);
          }
        }
        catch (Exception exp)
        {
          TargetLog.warning(TAG, "Failed to merge parameters");
        }

        try
        {
          if (!CommonUtils.isEmpty(targetParameters.profileParameters))
          {
            mergedProfileParameters.putAll(targetParameters.profileParameters);
          }
        }
        catch (Exception exp)
        {
          TargetLog.warning(TAG, "Failed to merge profile parameters");
        }

        // Last non-null product wins; a null product in a later argument never clears one taken
        // from an earlier argument.
        if (targetParameters.product != null)
        {
          mergedProduct = targetParameters.product;
        }

        if (targetParameters.order != null)
        {
          mergedOrder = targetParameters.order;
        }

    }
    }

    // The result owns fresh HashMaps, so changing its maps does not alter the input instances'
    // maps.
    return builder.parameters(mergedParameters)
      .profileParameters(mergedProfileParameters)
      .product(mergedProduct)
      .order(mergedOrder)
      .build();
  }

  public TargetOrder getOrder()
  {
    return order;
  }

  /**
   * Gets the custom parameters.
   *
   * @return A {@code Map} containing the custom parameters specified.
   */
  public Map<String, String> getParameters()
  {
    return parameters;
  }

  /**
   * Gets the product that is associated with the {@link TargetParameters} instance.
   *
   * @see TargetProduct
   *
   * @return {@link TargetProduct} A product instance, may be {@code null}.
   */
  public TargetProduct getProduct()
  {
    return product;
  }

  /**
   * Gets a {@code Map} containing profile parameters.
   *
   * @return A {@code Map} containing profile parameters as specified.
   */
  public Map<String, String> getProfileParameters()
  {
    return profileParameters;
  }

  public void setOrder(TargetOrder order)
  {
    this.order = order;
  }

  public void setParameters(Map<String, String> parameters)
  {
    this.parameters = parameters;
  }

  public void setProduct(TargetProduct product)
  {
    this.product = product;
  }

  public void setProfileParameters(Map<String, String> profileParameters)
  {
    this.profileParameters = profileParameters;
  }
}
