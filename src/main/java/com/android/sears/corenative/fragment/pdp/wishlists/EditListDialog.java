/*
 * Renames an existing list in a full-screen dialog with the keyboard shown, starting from the
 * current name. Before showing the dialog, the caller must supply the presenter, the host
 * activity, the current name and the user's lists through the four setters. Typing only adjusts
 * the error marks and the Update button's dimming. onClick refuses blank, reserved and already
 * used names with a message; otherwise it closes the dialog and asks the presenter to rename the
 * old name to the new one.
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
import com.android.sears.corenative.list.modal.List;
import com.brivatia.android.R;

import java.util.ArrayList;

public class EditListDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Used for fonts, drawables and colors. It is set only through setBaseActivity, never from
     * getActivity().
     */
    private BaseActivity baseActivity;
    private ListDetailsPresenter listDetailsPresenter;
    private EditText listName;
    /**
     * The name before the edit: it prefills the field and is the old name passed to
     * renameListName.
     */
    private String mlistName;
    /**
     * Shown when the typed name matches an existing list, and hidden again once it no longer does.
     */
    private TextView sameList;
    /**
     * Holds the terms text, which is swapped for an error message when a name is refused.
     */
    private TextView terms;
    private Button update;
    private TextView tvCross;

    private ArrayList<List> mListArrayList;
    /**
     * Names from mListArrayList, built once in onViewCreated and matched exactly, with case.
     */
    private ArrayList<Object> listNames;

    public static EditListDialog newInstance() {
        EditListDialog editListDialog= new EditListDialog();
        // The style is set before the dialog exists, so ListCustomDialog applies.
        editListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ListCustomDialog);
        Bundle bundle = new Bundle();
        editListDialog.setArguments(bundle);
        return editListDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after a rotation) the setters' activity, lists and
        // presenter are gone, so the dialog closes instead of running without them.
        if (listDetailsPresenter == null)
            dismiss();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before DialogFragment sets the content, as window features require.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root drops the layout root's params; onStart sizes the window.
        return inflater.inflate(R.layout.edit_this_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listDetailsPresenter == null)
            return; // recreated without the setters: dismissed in onCreate
        update=(Button)view.findViewById(R.id.update_list);
        listName=(EditText)view.findViewById(R.id.create_list_name);
        sameList=(TextView)view.findViewById(R.id.same_list);
        terms=(TextView)view.findViewById(R.id.condition_terms);
        tvCross=(TextView)view.findViewById(R.id.tv_cross);
        tvCross.setOnClickListener(this);
        // Set before the watcher is added, so the prefill does not run afterTextChanged and Update
        // keeps its layout alpha.
        listName.setText(mlistName);

        // The Update font depends on the store name, and loading it needs baseActivity from
        // setBaseActivity.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            Typeface typeface = Typeface.createFromAsset(baseActivity.getAssets(), "fonts/pt-sans-narrow-bold.ttf");
            update.setTypeface(typeface);
        }
        else{
            Typeface typeface = Typeface.createFromAsset(baseActivity.getAssets(), "fonts/OpenSans-Semibold.ttf");
            update.setTypeface(typeface);
        }

        update.setOnClickListener(this);

        listNames = new ArrayList<>();
        // If mListArrayList includes the list being edited, its own name is in listNames, so
        // submitting it unchanged shows sameList.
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
                // Untrimmed length: spaces alone brighten Update, but onClick treats them as
                // blank.
                int length = s.toString().length();
                // An exact existing name leaves sameList and the border as they were; any other
                // text clears both.
                if (!listNames.contains(s.toString().trim())) {
                    sameList.setVisibility(View.GONE);
                    listName.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.create_wishlist_edittext_bg));
                }
                if (length > 0) {
                    update.setAlpha(1.0f);
                } else {
                    update.setAlpha(0.5f);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cross:
                dismiss();
                break;
            case R.id.update_list:
                // Uses the same six reserved names as creating a list, compared trimmed and
                // ignoring case; blank names also fail here.
                if (!TextUtils.isEmpty(listName.getText().toString().trim()) && !listName.getText().toString().trim().equalsIgnoreCase("cart")  && !listName.getText().toString().trim().equalsIgnoreCase("layaway") && !listName.getText().toString().trim().equalsIgnoreCase("save for later") && !listName.getText().toString().trim().equalsIgnoreCase("save for later cart") && !listName.getText().toString().trim().equalsIgnoreCase("save for later cart brivatia") && !listName.getText().toString().trim().equalsIgnoreCase("saveforlater")){
                    // Exact, case-sensitive match: with only Gifts in the lists, renaming to gifts
                    // is allowed.
                    if (listNames.contains(listName.getText().toString().trim())){
                        sameList.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE, so the terms line keeps its space while
                        // sameList shows.
                        terms.setVisibility(View.INVISIBLE);
                    }
                    else {
                        // Closes first, then renames mlistName to the trimmed text.
                        dismiss();
                        listDetailsPresenter.renameListName(mlistName,listName.getText().toString().trim());
                    }
                }else{
                    // Reserved names get list_create_list_error. Anything else that reaches here
                    // is blank and gets whislist_space_error.
                    if(listName.getText().toString().trim().equalsIgnoreCase("cart")  || listName.getText().toString().trim().equalsIgnoreCase("layaway") || listName.getText().toString().trim().equalsIgnoreCase("save for later") || listName.getText().toString().trim().equalsIgnoreCase("save for later cart") || listName.getText().toString().trim().equalsIgnoreCase("save for later cart brivatia") || listName.getText().toString().trim().equalsIgnoreCase("saveforlater")){
                        terms.setVisibility(View.GONE);
                        terms.setText(R.string.list_create_list_error);
                        terms.setVisibility(View.VISIBLE);
                        terms.setTextColor(ContextCompat.getColor(baseActivity, R.color.whislist_error));
                        listName.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.edit_text_border_error_color));
                        // setTextSize(float) takes sp, so the error text is 14sp.
                        terms.setTextSize(14);
                    }
                    else {
                        terms.setVisibility(View.GONE);
                        terms.setText(R.string.whislist_space_error);
                        terms.setVisibility(View.VISIBLE);
                        terms.setTextColor(ContextCompat.getColor(baseActivity, R.color.whislist_error));
                        listName.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.edit_text_border_error_color));
                        terms.setTextSize(14);
                    }
                }
        }

    }

    /**
     * All four setters must run before the dialog is shown; none of them is stored in the
     * arguments.
     */
    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter){
        this.listDetailsPresenter=listDetailsPresenter;
    }

    public void setListName(String listName){
        this.mlistName=listName;
    }

    public void setBaseActivity(BaseActivity baseActivity){
        this.baseActivity=baseActivity;
    }

    public void setmListArrayList(ArrayList<List> arrayList){
        this.mListArrayList=arrayList;
    }

}
