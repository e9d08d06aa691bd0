package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.CCILAddToCartBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Add to cart from the product page, the mini cart with the session's cart, a protection agreement, removal. */
@RunWith(RobolectricTestRunner.class)
public class CCILMiniCartDialogFragmentTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void openHome() throws Exception {
        // A new process's state: a guest, and no quantity typed on an earlier product page (the page keeps the last
        // quantity in statics and checks the stock of the next page for it).
        AppDriver.signOut();
        CCILAddToCartBuilder.quantityCount = 1;
        ProductDetailFragment.prevSelectedQnt = 1;
        ProductDetailFragment.prevSelectedPartNumber = "";
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Popular right now")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private ProductDetailFragment openProduct(String name) {
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, name)));
        assertTrue(AppDriver.settle(() -> page() != null && AppDriver.shownText(page().getView()).contains(name)
                && AppDriver.shownText(page().getView()).contains("Shipping is available")));
        return page();
    }

    private ProductDetailFragment page() {
        return (ProductDetailFragment) home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** What the dialog of that tag shows, "" while it has no view. */
    private String shown(String tag) {
        DialogFragment dialog = dialog(tag);
        return dialog == null || dialog.getView() == null ? "" : AppDriver.shownText(dialog.getView());
    }

    /** Types the quantity (the page checks the stock for it anew), then taps Add to Cart. */
    private void addToCart(ProductDetailFragment product, String quantity) {
        addToCart(product, quantity, View.NO_ID);
    }

    /** Types the quantity, taps the radio button of the fulfilment mode (where one is given), then taps Add to Cart. */
    private void addToCart(ProductDetailFragment product, String quantity, int mode) {
        EditText field = product.getView().findViewById(R.id.quantity);
        if (!field.getText().toString().equals(quantity)) {
            long checks = inventoryChecks();
            // The page takes the fulfilment options down and builds them anew from the stock check's answer.
            field.setText(quantity);
            assertTrue(AppDriver.settle(() -> inventoryChecks() > checks
                    && AppDriver.shownText(product.getView()).contains("Store Pickup")));
        }
        if (mode != View.NO_ID) {
            product.getView().findViewById(mode).performClick();
        }
        assertTrue(AppDriver.tap(product.getView(), "Add to Cart"));
    }

    @Test
    public void addsToTheCartChoosesAProtectionAgreementAndRemoves() {
        addToCart(openProduct("Counter-Depth Refrigerator"), "1");
        assertTrue(AppDriver.settle(() -> shown(FragmentsTags.MINI_CART_SREEN).contains("3 Year Protection Agreement")));
        View miniCart = dialog(FragmentsTags.MINI_CART_SREEN).getView();
        String shown = AppDriver.shownText(miniCart);
        assertTrue(shown, shown.contains("Frostline Counter-Depth Refrigerator 22 cu. ft.\n$1899.99\nQty: 1"));
        assertTrue(shown.contains("Cart Subtotal (1 item):\n$1899.99"));
        // The protection agreements offered for the item's price, and the cart total with the one chosen.
        assertTrue(shown.contains("3 Year Protection Agreement"));
        miniCart.findViewWithTag("5 Year Protection Agreement").findViewById(R.id.rb_protection_agreement_item).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(miniCart).contains("$2241.98")));
        TextView badge = home.findViewById(R.id.cartCountBubble);
        assertEquals("1", badge.getText().toString());

        assertTrue(AppDriver.tap(miniCart, "Remove"));
        assertTrue(AppDriver.settle(() -> shown(FragmentsTags.REMOVE_CART_SREEN).contains("Remove")));
        assertTrue(AppDriver.tap(dialog(FragmentsTags.REMOVE_CART_SREEN).getView(), "Remove"));
        assertTrue(AppDriver.settle(() -> dialog(FragmentsTags.MINI_CART_SREEN) == null));
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(backend.requests().stream().anyMatch(r -> r.matches("DELETE /sal/v1/carts/\\d+/items/\\d+\\?fullCartResponse=true 200")));
    }

    @Test
    public void aQuantityOverTheLimitOrTheStockIsRefused() {
        ProductDetailFragment product = openProduct("Counter-Depth Refrigerator");
        // Delivery comes first of the modes the item has; the user picks pickup at the nearest store.
        assertTrue(((RadioButton) product.getView().findViewById(R.id.delivery_radio)).isChecked());
        // The nearest store has two, and the product is sold one to an order.
        addToCart(product, "3", R.id.pickup_radio);
        assertTrue(AppDriver.settle(() -> alert().contains("Sold Out")));
        addToCart(product, "2", R.id.pickup_radio);
        assertTrue(AppDriver.settle(() -> alert().contains("You've exceeded the item limit for this product")));
    }

    @Test
    public void aQuantityTypedAfterClearingTheFieldGoesToTheCart() {
        ProductDetailFragment product = openProduct("Cordless Drill Kit");
        // The user clears the quantity field before typing the new quantity.
        ((EditText) product.getView().findViewById(R.id.quantity)).setText("");
        addToCart(product, "2");
        assertTrue(AppDriver.settle(() -> shown(FragmentsTags.MINI_CART_SREEN).contains("Qty: 2")));
        assertTrue(shown(FragmentsTags.MINI_CART_SREEN).contains("Ironhand 20V Cordless Drill Kit"));
    }

    @Test
    public void theItemsAmountIsRoundedToTheCent() {
        addToCart(openProduct("Cordless Drill Kit"), "3");
        // 3 x $99.99 is $299.97 (a double a hair below it).
        assertTrue(AppDriver.settle(() -> shown(FragmentsTags.MINI_CART_SREEN).contains("Qty: 3")));
        assertTrue(shown(FragmentsTags.MINI_CART_SREEN).contains("Ironhand 20V Cordless Drill Kit\n$299.97\nQty: 3"));
    }

    @Test
    public void theTotalKeepsTheAgreementWhenASmartPlanIsChosenToo() throws Exception {
        // The cart offers a smart plan besides the protection agreements: 5% of the item's price.
        assertEquals(200, AppDriver.admin("/admin/cart",
                "{\"smartPlans\": [{\"name\": \"1 Year Smart Plan\", \"years\": 1, \"rate\": 0.05, \"minPrice\": 100}]}"));
        addToCart(openProduct("Counter-Depth Refrigerator"), "1");
        assertTrue(AppDriver.settle(() -> shown(FragmentsTags.MINI_CART_SREEN).contains("1 Year Smart Plan")));
        View miniCart = dialog(FragmentsTags.MINI_CART_SREEN).getView();
        TextView total = miniCart.findViewById(R.id.totalamounttext);
        miniCart.findViewWithTag("5 Year Protection Agreement").findViewById(R.id.rb_protection_agreement_item).performClick();
        assertTrue(AppDriver.settle(() -> total.getText().toString().equals("$2241.98")));
        miniCart.findViewWithTag("1 Year Smart Plan").findViewById(R.id.rb_protection_agreement_item).performClick();
        // $1899.99, the agreement's $341.99 and the plan's $94.99, as the cart has them now.
        assertTrue(AppDriver.settle(() -> !total.getText().toString().equals("$2241.98")));
        assertEquals("$2336.97", total.getText().toString());
    }

    private long inventoryChecks() {
        return backend.requests().stream().filter(r -> r.startsWith("POST /sal/v3/inventory/check")).count();
    }

    /** The text of the dialog shown last. */
    private static String alert() {
        return ShadowDialog.getLatestDialog() == null ? ""
                : AppDriver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
