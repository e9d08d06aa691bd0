package com.adobe.target.mobile;

/**
 * Mutable product data passed along with Target requests. With the one-argument constructor,
 * categoryId stays null until set.
 */
public class TargetProduct
{
  private String categoryId;
  private String id;

  public TargetProduct(String id)
  {
    this.id = id;
  }

  public TargetProduct(String id, String categoryId)
  {
    this.id = id;
    this.categoryId = categoryId;
  }

  /**
   * Gets the category ID associated with the product.
   *
   * @return The product category ID.
   */
  public String getCategoryId()
  {
    return categoryId;
  }

  /**
   * Gets the ID of the product.
   *
   * @return The product ID.
   */
  public String getId()
  {
    return id;
  }

  /**
   * Sets the category ID associated with the product.
   *
   * @param categoryId The category ID associated with the product.
   */
  public void setCategoryId(final String categoryId)
  {
    this.categoryId = categoryId;
  }

  /**
   * Sets the ID of the product.
   *
   * @param id The product ID.
   */
  public void setId(final String id)
  {
    this.id = id;
  }
}
