/*
 * Shows a full-screen, untitled dialog with the keyboard open, where the user names a new list.
 * Blank, reserved and already used names are refused. Otherwise the dialog closes and a presenter
 * creates the list. The text watcher only resets the field's border and dims or brightens Create;
 * the real checks happen in onClick.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.List;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Dialog for naming a new list. Creation goes to the first non-null of manageListsPresenter,
 * listDetailsPresenter and listPresenter, in that order. context, which fonts and backgrounds use,
 * is the dialog's own activity, so it is there after the system recreates the dialog too.
 */
public class CreateListDialog extends DialogFragment implements View.OnClickListener {
    private ListPresenter listPresenter;
    private BaseActivity context;
    private ListDetailsPresenter listDetailsPresenter;
    private ManageListsPresenter manageListsPresenter;
    private EditText listName;
    /**
     * Existing lists from setmListArrayList. Their names join listNames once, in onViewCreated, so
     * this must be set before the view is created.
     */
    private ArrayList<List> mListArrayList=new ArrayList<List>() ;
    /**
     * Object-typed so that reserved literals and the lists' names share one list. contains matches
     * exact, case-sensitive text.
     */
    private ArrayList<Object> listNames;
    private TextView tvCross;

    public static CreateListDialog newInstance() {
        CreateListDialog createListDialog= new CreateListDialog();
        // The style is set before the dialog is built, so the dialog uses ListCustomDialog.
        createListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ListCustomDialog);
        Bundle bundle = new Bundle();
        createListDialog.setArguments(bundle);
        return createListDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (BaseActivity) getActivity();
        // Recreated by the system (e.g. after a rotation) the setters' presenters are gone and
        // Create would make no list, so the dialog closes.
        if (savedInstanceState != null)
            dismiss();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, and DialogFragment sets the
        // content after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The keyboard is shown whenever the window gets focus, ready for typing the name.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after the view is attached, so the window is stretched to full screen each time
            // the dialog starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout root's own params are dropped, and the size comes from
        // onStart.
        return inflater.inflate(R.layout.create_a_new_list_dialog, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button create = (Button) view.findViewById(R.id.create_list);
        listName=(EditText)view.findViewById(R.id.et_create_list_name);
        create.setOnClickListener(this);
        tvCross=(TextView)view.findViewById(R.id.tv_cross);
        tvCross.setOnClickListener(this);

        // The Create font depends on the store name. Loading it needs context, which onCreate has
        // already set.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/pt-sans-narrow-bold.ttf");
            create.setTypeface(typeface);
        }
        else{
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
            create.setTypeface(typeface);
        }

        // Dimmed until text is typed. Alpha is only a visual cue; onClick never checks it, so
        // tapping with an empty field still runs the checks.
        create.setAlpha(0.5f);

        // Reserved names plus the names of the user's existing lists
        listNames = new ArrayList<>();
        listNames.add("cart");
        listNames.add("layaway");
        listNames.add("Save for later");
        listNames.add("Save For Later Cart");
        listNames.add("Save For Later Cart Brivatia");
        // Reads mListArrayList only here; lists set after the view exists are not added.
        for (List list : mListArrayList) {
            listNames.add(list.getListName());
        }

        listName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Length counts untrimmed text, so typing only spaces brightens Create even though
                // onClick refuses it as blank.
                int length = s.toString().length();
                // The border returns to normal once the text is not an exact existing or reserved
                // name. A matching name keeps whatever border it had.
                if (!listNames.contains(s.toString().trim())) {
                    listName.setBackground(ContextCompat.getDrawable(context, R.drawable.create_wishlist_edittext_bg));
                }
                if (length > 0) {
                    create.setAlpha(1.0f);
                } else {
                    create.setAlpha(0.5f);
                }
            }
        });

        }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_list:
                // Blank names and six reserved names are refused, ignoring case. For example, "
                // Cart " trims to Cart and is refused.
                if (!TextUtils.isEmpty(listName.getText().toString().trim()) && !listName.getText().toString().trim().equalsIgnoreCase("cart")  && !listName.getText().toString().trim().equalsIgnoreCase("layaway") && !listName.getText().toString().trim().equalsIgnoreCase("save for later") && !listName.getText().toString().trim().equalsIgnoreCase("save for later cart") && !listName.getText().toString().trim().equalsIgnoreCase("save for later cart brivatia") && !listName.getText().toString().trim().equalsIgnoreCase("saveforlater")) {
                    // A name already in listNames leaves the dialog open without calling any
                    // presenter. The match is case-sensitive, so gifts passes when a list is named
                    // Gifts.
                    if (!listNames.contains(listName.getText().toString().trim())){
                        // Closes first; if no presenter was set, no list is created.
                        dismiss();
                        if (manageListsPresenter!=null)
                        manageListsPresenter.createList(listName.getText().toString().trim());
                        else if (listDetailsPresenter!=null)
                            listDetailsPresenter.createList(listName.getText().toString().trim());
                        else if (listPresenter!=null)
                            listPresenter.createList(listName.getText().toString().trim());
                    }

                } else {
                    // Blank and reserved names both end up here, and both branches set the same
                    // error border.
                    if(!listName.getText().toString().trim().equalsIgnoreCase("cart")  && !listName.getText().toString().trim().equalsIgnoreCase("layaway") && !listName.getText().toString().trim().equalsIgnoreCase("save for later") && !listName.getText().toString().trim().equalsIgnoreCase("save for later cart") && !listName.getText().toString().trim().equalsIgnoreCase("save for later cart brivatia") && !listName.getText().toString().trim().equalsIgnoreCase("saveforlater"))
                        listName.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_border_error_color));
                    else
                        listName.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_border_error_color));
                }
                break;
            case R.id.tv_cross:
                dismiss();
                break;
        }
    }

    /**
     * onCreate overwrites this with getActivity(), so a value set before then does not last.
     */
    public void setContext(BaseActivity context) {
        this.context = context;
    }
    public void setListPresenter(ListPresenter presenter) {
        this.listPresenter = presenter;
    }
    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter){
        this.listDetailsPresenter=listDetailsPresenter;
    }
    public void setManageListsPresenter(ManageListsPresenter manageListsPresenter){
        this.manageListsPresenter=manageListsPresenter;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setmListArrayList(ArrayList<List> arrayList){
        this.mListArrayList=arrayList;
    }
}
