package com.android.sears.corenative.fragment.pdp.wishlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Lists: the drawer's "Lists" asks a guest to sign in and shows a member's lists; creating a list, opening one
 * with its items and prices, renaming it, moving, removing and carting its items; adding a product from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageListsFragmentTest {

    private static final String ALL_LISTS = "/sal/v1/universallist/lists";

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        AppDriver.signOut();
        backend.stop();
    }

    /** A guest is asked to sign in, then sees the lists; with the save-for-later flag off there is no such list. */
    @Test
    public void guestSignsInFromTheListsScreen() throws Exception {
        assertEquals(200, AppDriver.admin("/admin/config", "{\"appFlags\": {\"flags\": {\"saveForLater\": \"false\"}}}"));
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability"));
        openLists();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home)
                .contains("My Lists\n+ Create a new list\nSign in or join free to see your lists")));

        assertTrue(AppDriver.tap(home, "+ Create a new list"));
        ListSigninDialog prompt = dialog(ListSigninDialog.class);
        assertTrue(AppDriver.tap(prompt.getView(), "Sign In"));
        signInOnTheForm();

        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("My Lists\n+ Create a new list\nGarage Makeover\nsee list\nBedroom")));
        assertTrue(shown() instanceof ManageListsFragment);
        assertFalse(AppDriver.shownText(home).contains("Save for Later"));
    }

    @Test
    public void memberSeesTheirListsAndCreatesOne() {
        home = AppDriver.signedInHome("pat@example.com", "Secret123");
        openLists();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains(
                "My Lists\n+ Create a new list\nSave for Later\nThis list is empty\nGarage Makeover\nsee list\nBedroom\nsee list")));
        assertEquals(3, pictures("Garage Makeover"));
        assertEquals(1, pictures("Bedroom"));

        // an empty name and a name taken stay in the form; the service refuses a taken name in other letters
        long posts = posts();
        assertTrue(AppDriver.tap(home, "+ Create a new list"));
        CreateListDialog form = dialog(CreateListDialog.class);
        assertTrue(AppDriver.tap(form.getView(), "Create"));
        typeAndCreate(form, "Garage Makeover");
        assertTrue(form.isAdded());
        assertEquals(posts, posts());
        typeAndCreate(form, "garage makeover");
        assertTrue(AppDriver.settle(() -> alert().contains("Invalid List Name")));
        assertTrue(backend.requests().contains("POST " + ALL_LISTS + " 406"));
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(AppDriver.tap(home, "+ Create a new list"));
        typeAndCreate(dialog(CreateListDialog.class), "Birthday");
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("You have created the list Birthday")
                && AppDriver.shownText(home).contains("Bedroom\nsee list\nBirthday\nThis list is empty")));
    }

    /** The screen turns while the new-list form is open: the app comes back, without the form that could create nothing. */
    @Test
    public void screenTurnsWithTheNewListFormOpen() {
        ActivityController<MenuDrawerActivity> screen = patOnTheListsOfATurnableScreen();
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "+ Create a new list")));
        dialog(CreateListDialog.class);
        home = screen.recreate().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("What can we help you find?")
                && showing(CreateListDialog.class) == null));
    }

    /** The screen turns, with no network, while the rename form is open: the app comes back, without the form that could rename nothing. */
    @Test
    public void screenTurnsWithTheRenameFormOpen() {
        ActivityController<MenuDrawerActivity> screen = patOnTheListsOfATurnableScreen();
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "Garage Makeover")));
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "Edit list")));
        dialog(EditListDialog.class);
        // The network drops, so the list screen's reload after the turn gets no answer.
        backend.stop();
        home = screen.recreate().get();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("What can we help you find?")
                && showing(EditListDialog.class) == null));
    }

    @Test
    public void memberWorksWithTheItemsOfAList() {
        home = AppDriver.signedInHome("pat@example.com", "Secret123");
        openLists();
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "Garage Makeover")));
        assertTrue(AppDriver.settle(() -> shown() instanceof ListItemDetailsFragment && AppDriver.shownText(home)
                .contains("Ironhand Mechanics Tool Set, 230 pieces\n$ 199.99\nFrom $ 149.99\nMove\nRemove")));
        assertTrue(AppDriver.shownText(home).contains("Your other lists\nSave for Later\nBedroom"));

        // move one item to another list
        assertTrue(tapIn("Mechanics Tool Set", R.id.move_list));
        MoveItemToListDialog move = dialog(MoveItemToListDialog.class);
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(move.getView()).contains("Move 1 item to:")));
        assertTrue(AppDriver.tap(move.getView(), "Save for Later"));
        assertTrue(move.getView().findViewById(R.id.move_to_list_dialog_submit).performClick());
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("The item has been moved.\nSave for Later")));
        assertTrue(backend.requests().contains("POST " + ALL_LISTS + "/item/move 200"));

        // put one in the cart
        assertTrue(tapIn("Riding Lawn Mower", R.id.move_list));
        MoveItemToListDialog toCart = dialog(MoveItemToListDialog.class);
        assertTrue(AppDriver.settle(() -> AppDriver.tap(toCart.getView(), "Cart")));
        assertTrue(toCart.getView().findViewById(R.id.move_to_list_dialog_submit).performClick());
        assertTrue(AppDriver.settle(() -> backend.requests().contains("DELETE " + ALL_LISTS + "/Garage%20Makeover/items/07711111000 200")));
        assertTrue(backend.requests().contains("POST /ccil/api/cart/v1/item/add 200"));
        assertFalse(AppDriver.shownText(home).contains("Riding Lawn Mower"));

        // remove one
        assertTrue(tapIn("Cordless Drill Kit", R.id.tv_remove_item));
        assertTrue(AppDriver.tap(dialog(RemoveItemConfirm.class).getView(), "Remove"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your Item has been removed from:\ngarage makeover")));
        assertTrue(backend.requests().contains("DELETE " + ALL_LISTS + "/Garage%20Makeover/items/00933333000 200"));

        // rename the emptied list: a name taken is refused by the form
        assertTrue(AppDriver.tap(home, "Edit list"));
        EditListDialog rename = dialog(EditListDialog.class);
        ((EditText) rename.getView().findViewById(R.id.create_list_name)).setText("Bedroom");
        assertTrue(AppDriver.tap(rename.getView(), "Update"));
        assertTrue(AppDriver.shownText(rename.getView()).contains("You already have a list with this name."));
        ((EditText) rename.getView().findViewById(R.id.create_list_name)).setText("Workshop");
        assertTrue(AppDriver.tap(rename.getView(), "Update"));
        assertTrue(AppDriver.settle(() -> "List Name Successfully Updated".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppDriver.shownText(home).contains("Workshop\nEdit list"));

        // the moved item is on the save-for-later list (the flag is on)
        assertTrue(AppDriver.tap(home, "Save for Later"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Save for Later\nEdit list")
                && AppDriver.shownText(home).contains("Ironhand Mechanics Tool Set, 230 pieces")));
    }

    @Test
    public void productGoesOnAListFromItsPage() {
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        openProduct("Counter-Depth Refrigerator");
        assertTrue(AppDriver.tap(home, "Add to List"));
        assertTrue(AppDriver.tap(dialog(ListSigninDialog.class).getView(), "Sign In"));
        signInOnTheForm();
        assertTrue(AppDriver.settle(IRPSessionUtils::isMemberLoggedIn));

        // the shell loads the page anew for the member
        assertTrue(AppDriver.settle(this::productPageShown));
        assertTrue(AppDriver.tap(home, "Add to List"));
        AddItemToListDialog add = dialog(AddItemToListDialog.class);
        assertTrue(AppDriver.settle(() -> AppDriver.tap(add.getView(), "Bedroom")));
        assertTrue(AppDriver.tap(add.getView(), "Submit"));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("This item has been added to\nBedroom")));
        assertTrue(backend.requests().contains("POST " + ALL_LISTS + "/Bedroom 200"));

        // the same product a second time: the dialog says it is there
        assertTrue(AppDriver.tap(home, "Add to List"));
        AddItemToListDialog again = dialog(AddItemToListDialog.class);
        assertTrue(AppDriver.settle(() -> AppDriver.tap(again.getView(), "Bedroom")));
        assertTrue(AppDriver.tap(again.getView(), "Submit"));
        assertTrue(alert().contains("already added this item to your list"));

        openLists();
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, "Bedroom")));
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Counter-Depth Refrigerator 22 cu. ft.")));
    }

    /** Signs Pat in on the sign-in form that the shell started, and hands the form's result back to the shell. */
    private void signInOnTheForm() {
        Intent login = AppDriver.nextStarted(home);
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) form.findViewById(R.id.login_email)).setText("pat@example.com");
        ((EditText) form.findViewById(R.id.login_password)).setText("Secret123");
        form.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.settle(form::isFinishing));
        shadowOf(home).receiveResult(login, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Pat signs in and opens Lists, on a screen that the test can turn (recreate). */
    private ActivityController<MenuDrawerActivity> patOnTheListsOfATurnableScreen() {
        ActivityController<MenuDrawerActivity> screen = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup();
        home = screen.get();
        AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability"));
        AppDriver.signIn(home, "pat@example.com", "Secret123");
        assertTrue(AppDriver.settle(IRPSessionUtils::isMemberLoggedIn));
        openLists();
        return screen;
    }

    /** Taps the drawer's "Lists" row. */
    private void openLists() {
        AppDriver.drawer(home, "Lists");
        assertTrue(AppDriver.settle(() -> shown() instanceof ManageListsFragment));
    }

    private void openProduct(String name) {
        assertTrue(AppDriver.settle(() -> AppDriver.tap(home, name)));
        assertTrue(AppDriver.settle(this::productPageShown));
    }

    private boolean productPageShown() {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        return page instanceof ProductDetailFragment && page.isVisible() && page.getView() != null
                && AppDriver.shownText(page.getView()).contains("Add to List");
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    /** The dialog of that class that is showing. */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        assertTrue(AppDriver.settle(() -> showing(type) != null));
        return showing(type);
    }

    private <T extends DialogFragment> T showing(Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void typeAndCreate(CreateListDialog form, String name) {
        ((EditText) form.getView().findViewById(R.id.et_create_list_name)).setText(name);
        assertTrue(AppDriver.tap(form.getView(), "Create"));
    }

    /** The number of pictures in the row of that list. */
    private int pictures(String list) {
        RecyclerView strip = AppDriver.card(home, list).findViewById(R.id.horizontal_recyclerview);
        return strip.getVisibility() == View.VISIBLE ? strip.getAdapter().getItemCount() : 0;
    }

    /** Taps the view of that id in the row of the list item that shows the text. */
    private boolean tapIn(String item, int id) {
        View row = AppDriver.card(home, item);
        return row != null && row.findViewById(id).performClick();
    }

    /** The texts of the dialog shown last. */
    private static String alert() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : AppDriver.shownText(dialog.getWindow().getDecorView());
    }

    private long posts() {
        return backend.requests().stream().filter(r -> r.startsWith("POST " + ALL_LISTS + " ")).count();
    }
}
