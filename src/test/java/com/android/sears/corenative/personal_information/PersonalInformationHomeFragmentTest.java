package com.android.sears.corenative.personal_information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import java.time.Year;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account menu "Personal Information": profile, mailing address and cards from the profile services, and their edits. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationHomeFragmentTest {

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        AppDriver.signOut();
        backend.stop();
    }

    @Test
    public void memberEditsNameAndEmail() {
        MenuDrawerActivity home = open();
        String shown = AppDriver.shownText(home);
        // The expected strings put a line break between the screen's texts, so each one lists
        // labels, Edit links and values in screen order, with the phone number formatted from its
        // digits.
        assertTrue(shown.contains("Account Email\nEdit\npat@example.com\nContact Phone\nEdit\n(630) 555-0142"));
        // The mailing address has a space after the street's comma, unlike the saved address
        // cards.
        assertTrue(shown.contains("14 Elm Court, \nOak Brook, IL 60523"));
        // Sam Lee's saved address, which the address test below moves to another street.
        assertTrue(shown.contains("Sam Lee\n900 Lake Shore Dr,\nChicago, IL 60611"));

        // The name form is searched inside personal_info_edit_screen, because the address form
        // reuses ids such as info_edit_first_name.
        home.findViewById(R.id.personal_info_edit).performClick();
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.personal_info_edit_screen).isShown()));
        type(home.findViewById(R.id.personal_info_edit_screen), R.id.info_edit_first_name, "Patricia");
        home.findViewById(R.id.personal_info_edit_screen).findViewById(R.id.info_edit_save_btn).performClick();
        // Only the first name was changed, so Patricia joined with the kept last name gives
        // Patricia Lee.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Patricia Lee")));

        // A malformed email is refused by the form; another member's email by the service.
        int before = backend.requests().size();
        // The log size saved just before this line means the count below covers only the two email
        // attempts made before it.
        home.findViewById(R.id.personal_info_account_email_screen).findViewById(R.id.email_info_edit).performClick();
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.personal_info_email_edit_layout).isShown()));
        // pat.example.com has no @, so the form itself should refuse it.
        type(home.findViewById(R.id.personal_info_account_email_screen), R.id.info_edit_email, "pat.example.com");
        home.findViewById(R.id.personal_info_account_email_screen).findViewById(R.id.edit_email_save).performClick();
        // The form's refusal shows as the email field keeping focus, and it is checked at once,
        // with no settle.
        assertTrue(home.findViewById(R.id.personal_info_account_email_screen).findViewById(R.id.info_edit_email).hasFocus());
        type(home.findViewById(R.id.personal_info_account_email_screen), R.id.info_edit_email, "jo@example.com");
        home.findViewById(R.id.personal_info_account_email_screen).findViewById(R.id.edit_email_save).performClick();
        assertTrue(AppDriver.settle(() -> "An account already exists for jo@example.com.".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one update/email POST since the saved size: none from the malformed address and
        // one from the taken one. Matching by prefix ignores the status at the end of the entry.
        assertEquals(1, backend.requests().subList(before, backend.requests().size()).stream()
                .filter(r -> r.startsWith("POST /sal/v2/profile/update/email")).count());
        // A free address is accepted; the same form is reused with its text replaced.
        type(home.findViewById(R.id.personal_info_account_email_screen), R.id.info_edit_email, "patricia@example.com");
        home.findViewById(R.id.personal_info_account_email_screen).findViewById(R.id.edit_email_save).performClick();
        TextView email = home.findViewById(R.id.per_info_usr_email);
        // Success shows as the account email view being shown again and holding the new address.
        assertTrue(AppDriver.settle(() -> email.isShown() && "patricia@example.com".equals(email.getText().toString())));
    }

    @Test
    public void memberAddsEditsAndDeletesAddresses() {
        MenuDrawerActivity home = open();
        // One container serves adding, editing and deleting saved addresses, so it is looked up
        // once and reused.
        View form = home.findViewById(R.id.saved_addresses_edit_container);

        // A new address, its town picked from the suggestions, checked by the validation service and saved.
        home.findViewById(R.id.btn_add_new_address).performClick();
        assertTrue(AppDriver.settle(form::isShown));
        type(form, R.id.info_edit_first_name, "Kim");
        type(form, R.id.info_edit_last_name, "Lee");
        // The street field is an AutoCompleteTextView. It is focused and given a town's name, and
        // two suggestions are expected for oak brook.
        AutoCompleteTextView street = form.findViewById(R.id.et_info_edit_address);
        street.requestFocus();
        street.setText("oak brook");
        assertTrue(AppDriver.settle(() -> street.getAdapter().getCount() == 2));
        // The first suggestion is picked by calling the field's item listener at position 0, with
        // no parent or view passed.
        street.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The pick fills in the rest of the address; the zip code 60523 appearing marks it as
        // done, and the street becomes 2201 York Rd.
        assertTrue(AppDriver.settle(() -> "60523".equals(((TextView) form.findViewById(R.id.et_info_edit_zipcode)).getText().toString())));
        // Ten digits, which the card shows as (312) 555-0188.
        type(form, R.id.et_phone_number, "3125550188");
        form.findViewById(R.id.btn_edit_save).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your address has been added.")));
        // The count rises to (3) and the new card comes after Pat's and Sam's, each card showing
        // its name, address, phone and an Edit link.
        assertTrue(AppDriver.shownText(home).contains("(3)\nPat Lee\n14 Elm Court,\nOak Brook, IL 60523\n(630) 555-0142\nEdit\n"
                + "Sam Lee\n900 Lake Shore Dr,\nChicago, IL 60611\n(312) 555-0123\nEdit\nKim Lee\n2201 York Rd,\nOak Brook, IL 60523\n(312) 555-0188"));

        // Sam's address moves to another street; the zip code short of five digits is refused by the form first.
        AppDriver.card(home, "Sam Lee").findViewById(R.id.tv_edit_saved_address).performClick();
        // The edit form is ready once it is shown prefilled with Sam's first name.
        assertTrue(AppDriver.settle(() -> form.isShown() && "Sam".equals(((TextView) form.findViewById(R.id.info_edit_first_name)).getText().toString())));
        type(form, R.id.et_info_edit_address, "50 W Lake St");
        type(form, R.id.et_info_edit_city, "Chicago");
        // 6060 has four digits, so the zip error view must be shown right after the tap, without a
        // settle.
        type(form, R.id.et_info_edit_zipcode, "6060");
        form.findViewById(R.id.btn_edit_save).performClick();
        assertTrue(form.findViewById(R.id.tv_info_edit_zipcode_error).isShown());
        // Five digits pass the form, and the update goes to the service.
        type(form, R.id.et_info_edit_zipcode, "60601");
        form.findViewById(R.id.btn_edit_save).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your address has been updated.")));
        // Street, town and zip code all change on Sam's card.
        assertTrue(AppDriver.shownText(home).contains("Sam Lee\n50 W Lake St,\nChicago, IL 60601"));

        // Pat's address is deleted.
        AppDriver.card(home, "14 Elm Court,\nOak").findViewById(R.id.tv_edit_saved_address).performClick();
        // The delete link belongs to the edit form that the Edit tap opens, so it is waited for.
        assertTrue(AppDriver.settle(() -> form.findViewById(R.id.tv_delete_saved_address).isShown()));
        form.findViewById(R.id.tv_delete_saved_address).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your address has been deleted.")));
        // The count falls from 3 to 2, and Kim Lee's card now comes directly after it.
        assertTrue(AppDriver.shownText(home).contains("(2)\nKim Lee"));
        assertTrue(backend.requests().contains("DELETE /sal/v1/profile/addresses/1 200"));
    }

    @Test
    public void memberTakesTheSuggestedMailingAddress() {
        MenuDrawerActivity home = open();
        // The mailing address has its own form, separate from the saved addresses' container.
        View form = home.findViewById(R.id.ll_mailing_address_edit_layout);
        home.findViewById(R.id.tv_edit_mailing_address).performClick();
        assertTrue(AppDriver.settle(form::isShown));
        // The typed street number 15 and the town spelled Oakbrook differ from the kept 14 Elm
        // Court, Oak Brook.
        type(form, R.id.et_info_edit_address, "15 Elm Court");
        type(form, R.id.et_info_edit_city, "Oakbrook");
        form.findViewById(R.id.btn_edit_save).performClick();
        // The save brings up an AlertDialog of suggestions; the latest dialog must be that kind
        // and must be showing.
        assertTrue(AppDriver.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog suggestion = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) suggestion.findViewById(R.id.radioButton1)).setChecked(true);
        // radioButton1 is checked by hand before the positive button is tapped, choosing the
        // suggestion over the typed text.
        suggestion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The saved address takes the suggestion's spelling, Oak Brook, with zip code 60523.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("15 Elm Court, \nOak Brook, IL 60523")));
    }

    @Test
    public void memberGivesAPhoneToAnAddressWithout() {
        // A second member, whose saved address has no phone number. The taps after this repeat
        // those of open() for this account.
        MenuDrawerActivity home = AppDriver.signedInHome("jo@example.com", "Secret456");
        home.findViewById(R.id.profile_header_info_layout).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.card(home, "Personal Information") != null));
        AppDriver.card(home, "Personal Information").performClick();
        // Jo Park's card shows no phone line yet.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Jo Park\n100 E Randolph St,\nChicago, IL 60601")));
        View form = home.findViewById(R.id.saved_addresses_edit_container);
        AppDriver.card(home, "100 E Randolph St,").findViewById(R.id.tv_edit_saved_address).performClick();
        assertTrue(AppDriver.settle(form::isShown));
        // The empty phone field gets ten digits.
        type(form, R.id.et_phone_number, "3125550199");
        form.findViewById(R.id.btn_edit_save).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your address has been updated.")));
        // The phone now follows the address, formatted as (312) 555-0199.
        assertTrue(AppDriver.shownText(home).contains("Jo Park\n100 E Randolph St,\nChicago, IL 60601\n(312) 555-0199"));
    }

    @Test
    public void memberManagesCards() {
        MenuDrawerActivity home = open();
        // Saved cards show the type in capitals, then the holder, then the number masked as 24
        // asterisks before its last four digits.
        assertTrue(AppDriver.shownText(home).contains("VISA\nPat Lee\n************************1111"));

        // The Mastercard becomes the default card.
        AppDriver.card(home, "MASTERCARD").findViewById(R.id.tvEdit).performClick();
        // The same payment form container serves both editing and adding cards.
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.personal_info_payment_edit_container).isShown()));
        ((CheckBox) home.findViewById(R.id.personal_info_payment_edit_container).findViewById(R.id.set_default_payment)).setChecked(true);
        // set_default_payment is ticked before saving, so the save sets the preferred payment.
        home.findViewById(R.id.personal_info_payment_edit_container).findViewById(R.id.btn_payment_edit_save).performClick();
        // Success is read from the log alone: the preferred payment POST answered 200.
        assertTrue(AppDriver.settle(() -> backend.requests().contains("POST /sal/v2/profile/setpreferredpayment 200")));

        // The Visa card is deleted.
        quiet();
        // quiet() first lets the requests that follow the default change finish before the Visa
        // card's Edit link is looked up.
        AppDriver.card(home, "VISA").findViewById(R.id.tvEdit).performClick();
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.personal_info_payment_edit_container).isShown()));
        home.findViewById(R.id.personal_info_payment_edit_container).findViewById(R.id.tv_delete_saved_payment).performClick();
        // The message, its close X and the new count (1) must appear in that order.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your payment method has been deleted.\nX\n(1)")));
        assertFalse(AppDriver.shownText(home).contains("VISA"));
        quiet();

        // A new card with too short a number is refused by the form.
        home.findViewById(R.id.btn_add_new_payment_type).performClick();
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.personal_info_payment_edit_container).isShown()));
        View form = home.findViewById(R.id.personal_info_payment_edit_container);
        type(form, R.id.info_payment_card_type, "Visa");
        type(form, R.id.info_payment_card_holder_name, "Pat Lee");
        // Twelve digits are too few, so the error and its text are checked right after the tap.
        type(form, R.id.info_payment_card_number, "411111111111");
        home.findViewById(R.id.personal_info_payment_edit_container).findViewById(R.id.btn_payment_edit_save).performClick();
        TextView error = home.findViewById(R.id.personal_info_payment_edit_container).findViewById(R.id.info_payment_card_number_error);
        assertTrue(error.isShown() && "Please enter a valid card number.".equals(error.getText().toString()));
        // No addpayment POST appears anywhere in the log, so the form stopped the save before any
        // request.
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /sal/v2/profile/addpayment")));

        // A valid number with its expiry month and year is added.
        type(form, R.id.info_payment_card_number, "4012888888881881");
        // The expiry year is three years after the current one, so the card is never expired,
        // whatever day the test runs.
        type(form, R.id.info_payment_card_expiry_month, "09");
        type(form, R.id.info_payment_card_expiry_year, String.valueOf(Year.now().getValue() + 3));
        form.findViewById(R.id.btn_payment_edit_save).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your payment method has been added.")));
        // The new card is masked the same way and ends in 1881.
        assertTrue(AppDriver.shownText(home).contains("VISA\nPat Lee\n************************1881"));
    }

    @Test
    public void memberAddsA15DigitCard() {
        MenuDrawerActivity home = open();
        home.findViewById(R.id.btn_add_new_payment_type).performClick();
        View form = home.findViewById(R.id.personal_info_payment_edit_container);
        assertTrue(AppDriver.settle(form::isShown));
        type(form, R.id.info_payment_card_type, "American Express");
        type(form, R.id.info_payment_card_holder_name, "Pat Lee");
        // A 15-digit number is given to the same form that refused 12 digits.
        type(form, R.id.info_payment_card_number, "378282246310005");
        type(form, R.id.info_payment_card_expiry_month, "09");
        type(form, R.id.info_payment_card_expiry_year, String.valueOf(Year.now().getValue() + 3));
        form.findViewById(R.id.btn_payment_edit_save).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Your payment method has been added.")));
        // The mask keeps 24 asterisks for 15 digits as it does for 16, followed by the last four,
        // 0005; the type shows in capitals.
        assertTrue(AppDriver.shownText(home).contains("AMERICAN EXPRESS\nPat Lee\n************************0005"));
    }

    /**
     * Signs Pat in, taps the profile header and then the Personal Information card. It returns
     * once the name, a saved card and a saved address are all shown, so the profile, card and
     * address sections have loaded before the test acts.
     */
    private MenuDrawerActivity open() {
        MenuDrawerActivity home = AppDriver.signedInHome("pat@example.com", "Secret123");
        home.findViewById(R.id.profile_header_info_layout).performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.card(home, "Personal Information") != null));
        AppDriver.card(home, "Personal Information").performClick();
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pat Lee")
                && AppDriver.shownText(home).contains("MASTERCARD") && AppDriver.shownText(home).contains("Sam Lee")));
        return home;
    }

    /** Lets the screen's follow-up requests finish: until the stand-in has had none for a second. */
    private void quiet() {
        // One-element arrays hold the state the lambda changes, since a lambda may only capture
        // effectively final locals. served starts at -1, so the first poll always records the
        // current count.
        int[] served = {-1};
        long[] since = {System.currentTimeMillis()};
        AppDriver.settle(() -> {
            // Any change in the log's size restarts the one-second clock. With 5 requests at 0 ms
            // and a sixth at 300 ms, the condition holds only after 1300 ms.
            if (backend.requests().size() != served[0]) {
                served[0] = backend.requests().size();
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
    }

    /**
     * Sets the text directly on the field found inside form, with no key events. The cast to
     * TextView covers EditText and AutoCompleteTextView fields alike.
     */
    private static void type(View form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }
}
