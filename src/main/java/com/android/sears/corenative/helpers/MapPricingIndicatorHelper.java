/*
 * Turns two codes, an indicator from "1" to "8" and a pricing story of "R", "M" or anything else,
 * into a JSON object of display flags and texts for showing a price. The constructor stores both
 * codes and creates one empty JSONObject. getMapValues fills that object through a nested switch,
 * outer on the indicator and inner on the story, and returns it. Which keys get written depends on
 * the branch: every "R" branch adds mapDescription, and every "M" branch adds showSalePrice and,
 * except under "8", strikeThroughSale. So branches differ in which keys they set, not only in
 * their values.
 */
package com.android.sears.corenative.helpers;

import org.json.JSONException;
import org.json.JSONObject;

public class MapPricingIndicatorHelper {

    /**
     * Inner switch key, compared exactly, so only the uppercase codes "R" and "M" have their own
     * branches and every other non-null value takes the default branch.
     */
    private String mapPricingStory;
    /**
     * Outer switch key. A null value skips all filling, and any value outside "1" to "8" matches
     * no case, so either way getMapValues returns an empty object.
     */
    private String mapInd;
    /**
     * Created once per helper and filled in place, so repeated getMapValues calls overwrite the
     * same keys and hand back the same instance each time.
     */
    private JSONObject mapObject;


    /**
     * Label texts chosen per indicator: "1" and "4" use the cart text, "2" the checkout text, "3"
     * and "6" the plain see-price text, and "5" and "8" the checkout-details text. "7" uses no
     * label.
     */
    String add_to_cart_to_see_price = "See price in cart";
    String go_to_checkout_to_see_price = "See price in checkout";
    String see_price = "See price";
    String go_to_checkout_for_details = "See details in checkout";
    String why_is_this_price_different = "Why is this price different?";

    /**
     * Longer texts written under mapDescription, and only by "R" branches. Each begins with a span
     * element holding a heading, which is empty in see_price_description. "2" and "5" share the
     * checkout description.
     */
    String see_price_in_cart_description = "<span>Why do I have to do this?</span> We have lowered the price of this item below what the manufacturer allows us to advertise. Add it to cart to see how much you can save. If you decide not to buy this item, just remove it from your cart and keep shopping.";
    String see_price_checkout_description = "<span>Why do I have to wait for the price?</span> We have lowered the price of this item below what the manufacturer allows us to advertise. We can only show you the price in checkout.";
    String see_price_description = "<span></span> We have lowered the price of this item below what the manufacturer allows us to advertise. The sale price above will be  reflected in your cart.";
    /**
     * Same wording as see_price_in_cart_description; only the "8"/"R" branch uses it.
     */
    String see_details_description = "<span>Why do I have to do this?</span> We have lowered the price of this item below what the manufacturer allows us to advertise. Add it to cart to see how much you can save. If you decide not to buy this item, just remove it from your cart and keep shopping.";

    /**
     * Only stores the two codes; nothing is checked or parsed until getMapValues runs.
     */
    public MapPricingIndicatorHelper(String mapPricingStory, String mapInd) {
        this.mapPricingStory = mapPricingStory;
        this.mapInd = mapInd;
        mapObject = new JSONObject();

    }

    /**
     * Declared to throw JSONException, but every put sits inside a try that catches it and prints
     * the stack trace. A failed put therefore keeps the keys written before it, and the method
     * still returns the object.
     */
    public JSONObject getMapValues() throws JSONException {

        if(mapInd != null) {
            try {
                // Each outer case picks the label text; the inner switch on the story then decides
                // which price rows are shown and which are struck through.
                switch (mapInd) { // MAP INDICATOR

                    // Example: new MapPricingIndicatorHelper("R", "1").getMapValues() gives
                    // displayMessage "See price in cart", strikeThroughRegular true,
                    // showRegularPrice true, showSalePrice false, clickToSeePriceLink false and
                    // the cart mapDescription.
                    case "1":
                        // A null story reaching this switch throws NullPointerException, which the
                        // JSONException catch does not handle. The story must therefore be
                        // non-null whenever the indicator is one of the eight codes.
                        switch (mapPricingStory){ // MAP Pricing Story
                            // Regular price shown and struck through, sale price hidden, with an
                            // explanation text attached.
                            case "R":
                                mapObject.put("displayMessage",add_to_cart_to_see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription", see_price_in_cart_description);
                                break;
                            // Both prices shown and both struck through, with no mapDescription
                            // key.
                            case "M":
                                mapObject.put("displayMessage",add_to_cart_to_see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            // Any other story: the default message here is a single space, while
                            // the defaults under "2" to "8" use an empty string. No sale-price
                            // keys are written.
                            default:
                                mapObject.put("displayMessage"," ");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        // Without this break, control would fall into case "2", whose puts would
                        // overwrite displayMessage and the other keys with checkout values.
                        break;

                    // Mirrors "1" key for key, but with the checkout label and the checkout
                    // description.
                    case "2":
                        switch (mapPricingStory){ // MAP Pricing Story
                            case "R":
                                mapObject.put("displayMessage",go_to_checkout_to_see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription",see_price_checkout_description);
                                break;
                            case "M":
                                mapObject.put("displayMessage",go_to_checkout_to_see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;

                    // Mirrors "1" with the plain see-price label and a description whose span
                    // heading is empty.
                    case "3":
                        switch (mapPricingStory){ // MAP Pricing Story
                            case "R":
                                mapObject.put("displayMessage",see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription",see_price_description);
                                break;
                            case "M":
                                mapObject.put("displayMessage",see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;
                    // Writes the same keys and values as "1", except that its default message is
                    // an empty string rather than a space.
                    case "4":
                        switch (mapPricingStory){ // MAP Pricing Story
                            case "R":
                                mapObject.put("displayMessage",add_to_cart_to_see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription",see_price_in_cart_description);
                                break;
                            case "M":
                                mapObject.put("displayMessage",add_to_cart_to_see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;

                    // Pairs the checkout-details label with the same description that "2" uses.
                    case "5":
                        switch (mapPricingStory){ // MAP Pricing Story
                            case "R":
                                mapObject.put("displayMessage",go_to_checkout_for_details);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription",see_price_checkout_description);
                                break;
                            case "M":
                                mapObject.put("displayMessage",go_to_checkout_for_details);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;
                    // Produces the same output as "3" for every story.
                    case "6":
                        switch (mapPricingStory){ // MAP Pricing Story
                            case "R":
                                mapObject.put("displayMessage",see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription",see_price_description);
                                break;
                            case "M":
                                mapObject.put("displayMessage",see_price);
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;
                    // Writes no label text; its flags differ from all the other indicators.
                    case "7":
                        switch (mapPricingStory){ // MAP Pricing Story
                            case "R":
                                // Hides the regular price and clears its strikethrough, and writes
                                // mapDescription as a single space rather than omitting it.
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",false);
                                mapObject.put("showRegularPrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                mapObject.put("mapDescription", " ");
                                break;
                            // Shows both prices but strikes through only the regular one, with
                            // strikeThroughSale set explicitly to false.
                            case "M":
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",true);
                                mapObject.put("strikeThroughSale",false);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("showSalePrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            // Shows the regular price without strikethrough, whereas the defaults
                            // under "1" to "6" set strikeThroughRegular to true.
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("strikeThroughRegular",false);
                                mapObject.put("showRegularPrice",true);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;
                    // No branch of "8" writes strikeThroughRegular, so none of its objects carry
                    // that key.
                    case "8":
                        switch (mapPricingStory){ // MAP Pricing Story
                            // The only branch that sets clickToSeePriceLink to true; the regular
                            // price is hidden and the details description is attached.
                            case "R":
                                mapObject.put("displayMessage", go_to_checkout_for_details);
                                mapObject.put("showRegularPrice", false);
                                mapObject.put("clickToSeePriceLink", true);
                                mapObject.put("mapDescription", see_details_description);
                                break;
                            // Hides both prices and writes no strikethrough keys.
                            case "M":
                                mapObject.put("displayMessage",go_to_checkout_for_details);
                                mapObject.put("showRegularPrice",false);
                                mapObject.put("showSalePrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                            default:
                                mapObject.put("displayMessage","");
                                mapObject.put("showRegularPrice",false);
                                mapObject.put("clickToSeePriceLink",false);
                                break;
                        }
                        break;
                }
            } catch (JSONException e) {
                // Errors are only printed; the partly filled object is still returned below.
                e.printStackTrace();
            }

        }
        // Returns the shared instance, so a caller that changes it also changes what later calls
        // return.
        return mapObject;
    }
}
