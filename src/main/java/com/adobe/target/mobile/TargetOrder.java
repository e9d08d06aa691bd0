package com.adobe.target.mobile;

import java.math.BigDecimal;
import java.util.List;

/**
 * Mutable order data passed along with Target requests. Fields stay null unless set by a
 * constructor or setter.
 */
public class TargetOrder
{
  private String id;
  private List<String> purchasedProductIds;
  private BigDecimal total;

  public TargetOrder(String id)
  {
    this.id = id;
  }

  public TargetOrder(String id, BigDecimal total)
  {
    this.id = id;
    this.total = total;
  }

  /**
   * The list is stored by reference, not copied, so later changes the caller makes to it show
   * through getPurchasedProductIds.
   */
  public TargetOrder(String id, BigDecimal total, List<String> purchasedProductIds)
  {
    this.id = id;
    this.total = total;
    this.purchasedProductIds = purchasedProductIds;
  }

  /**
   * Gets the ID of the order.
   */
  public String getId()
  {
    return id;
  }

  /**
   * Gets the list of purchased product IDs.
   */
  public List<String> getPurchasedProductIds()
  {
    return purchasedProductIds;
  }

  /**
   * Gets the total order amount.
   *
   * @return The total order amount.
   */
  public BigDecimal getTotal()
  {
    return total;
  }

  /**
   * Sets the ID of the order.
   *
   * @param id The ID of the order.
   */
  public void setId(final String id)
  {
    this.id = id;
  }

  /**
   * Sets the list of purchased product IDs.
   *
   * @param purchasedProductIds The list of purchased product IDs.
   */
  public void setPurchasedProductIds(final List<String> purchasedProductIds)
  {
    this.purchasedProductIds = purchasedProductIds;
  }

  /**
   * Sets the total order amount.
   *
   * @param total The total order amount.
   */
  public void setTotal(final BigDecimal total)
  {
    this.total = total;
  }
}
