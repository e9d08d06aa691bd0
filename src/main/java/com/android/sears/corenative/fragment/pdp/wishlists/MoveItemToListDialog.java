/*
 * Full-screen dialog for picking the list that one or more items from another list should move to;
 * the move itself is handed to a ListDetailsPresenter. newInstance puts the current list name, all
 * lists and the edit mode into the arguments. The presenter, host activity and selected item must
 * be set through the setters before the dialog is shown. onCreate prepares the lists,
 * onViewCreated builds the adapter and registers this dialog with the presenter, and the adapter
 * and presenter then call back through enableSubmit, dismissDialog and goToPdp.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.AddItemToListAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.sears.android.enterprisepattern.TextViews.EnterpriseButton;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 *  class define to show dialog fragment for showing item to move
 */

public class MoveItemToListDialog extends DialogFragment implements
		View.OnClickListener, ListContracts.enableSubmitButton,
		ListContracts.IMoveItemListDialogView, ListContracts.takeMeToPdp {

	private RecyclerView recyclerView;
	private EnterpriseButton submit;
	/**
	 * Unused here.
	 */
	private final String TAG = "MoveItemToListDialog";
	private ArrayList<List> allList;
	private String currentListName;
	private ListDetailsPresenter listDetailsPresenter;
	private Item selectedItem = null;
	private String editMode = null;
	private BaseActivity context;
	private boolean isMoveMultipleItem;
	private TextView tvTitle = null;



	/**
	 * Only these three values go into the arguments; the setters' values do not. The Lists object
	 * is stored as a Serializable, so it must serialize.
	 */
	public static MoveItemToListDialog newInstance(Lists lists, String currentListName, String editMode) {
		MoveItemToListDialog fragment = new MoveItemToListDialog();
		Bundle args = new Bundle();
		args.putString("listName", currentListName);
		args.putSerializable("AllLists", lists);
		args.putString("editMode", editMode);
		fragment.setArguments(args);
		return fragment;


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			currentListName = getArguments().getString("listName");
			editMode = getArguments().getString("editMode");
			if (getArguments().getSerializable("AllLists") != null) {
				Lists lists = (Lists) getArguments().getSerializable("AllLists");
				if (lists != null) {
					// The Lists object is passed through Util.removeLayawayFromListsData before
					// its entries are copied into allList.
					Util.removeLayawayFromListsData(lists);
					allList = new ArrayList<>(lists.getList());
				}
			}
		}
		// Recreated by the system (e.g. after a rotation) the setters' presenter, context and
		// selected item are gone, so the dialog closes instead of running without them.
		if (listDetailsPresenter == null) {
			dismiss();
			return;
		}
		// The presenter gets the copied entries and the current list name, and its result replaces
		// allList. allList is still null here if no lists argument was given.
		allList = listDetailsPresenter.addRemoveListToRecyclerView(allList, currentListName);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A plain titleless Dialog with a white background, stretched to fill the screen both
		// ways. DialogFragment later puts the view from onCreateView in as its content.
		RelativeLayout layout = new RelativeLayout(getActivity());
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		return dialog;
	}



	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.move_to_list_new_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (listDetailsPresenter == null)
			return; // recreated without the setters: dismissed in onCreate
		submit = view.findViewById(R.id.move_to_list_dialog_submit);
		TextView crossButton = view.findViewById(R.id.cross);
		submit.setOnClickListener(this);
		crossButton.setOnClickListener(this);
		submit.setClickable(false);
		submit.setAlpha(0.5f);// our initial state is - not clickable.

		// When the configured store name matches, the button label is shown in capitals.
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
			submit.setAllCaps(true);
		}

		recyclerView = view.findViewById(R.id.recyclerView);
		tvTitle = view.findViewById(R.id.tv_title);
		// Requires setSelectedItems to have been called. A name containing "|" is read as several
		// items; for example, "Lamp|Chair|Desk" gives 3 tokens and "Move 3 items to: ".
		// StringTokenizer skips empty tokens, so "A||B" counts 2.
		if (selectedItem.getItemName().contains("|")) {
			StringTokenizer tokenizer = new StringTokenizer(selectedItem.getItemName(), "|");
			int count = tokenizer.countTokens();
			String str = "Move " + count + " items to: ";
			tvTitle.setText(str);
			isMoveMultipleItem = true;
		} else {
			isMoveMultipleItem = false;
			String str = "Move 1 item to: ";
			tvTitle.setText(str);
		}


		// Same save-for-later display renaming as on the manage-lists screen. It uses the activity
		// set through setContext.
		for (List list : allList) {
			if (list.getListName() != null && list.getListName().equalsIgnoreCase(context.getString(R.string.save_for_later_BE))) {
				list.setListName(context.getString(R.string.save_for_later_FE));
			}
		}

		// The adapter gets this dialog as its callbacks, the edit mode and whether several items
		// move, and is then given the selected item.
		AddItemToListAdapter mMoveItemListAdapter = new AddItemToListAdapter
				(FragmentsTags.LIST_ITEM_DETAILS_SCREEN, allList,
						listDetailsPresenter, this, MoveItemToListDialog.this, editMode,context,isMoveMultipleItem  );
		mMoveItemListAdapter.setSelectedItem(selectedItem);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(mMoveItemListAdapter);

		// Registers this dialog with the presenter, which can later reach it through
		// IMoveItemListDialogView.
		listDetailsPresenter.setMoveDialogView(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.move_to_list_dialog_submit:
				OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_SUBMIT);
				// The button accepts clicks again 3000 ms later. Its alpha is not changed, so it
				// keeps looking enabled.
				listDetailsPresenter.moveItemToSelectedList();
				submit.setClickable(false);
				// re-enable the submit button after a short delay
				submit.postDelayed(new Runnable() {
					@Override
					public void run() {
						submit.setClickable(true);
					}
				}, 3000);
				break;
			case R.id.cross:
				// Clearing the presenter's multi-selection keeps a cancelled selection from
				// carrying over to the next move.
				listDetailsPresenter.setMultipleSelectedItems(null);
				OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_CLOSE);
				dismiss();
				break;


		}

	}

	public void setContext(BaseActivity context) {
		this.context = context;
	}

	public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
		this.listDetailsPresenter = listDetailsPresenter;
	}

	@Override
	public void enableSubmit(boolean bool) {
		submit.setClickable(bool);// setting clickable
		// Full opacity when enabled, dimmed when disabled.
		submit.setAlpha(bool ? 1f : 0.5f);
	}

	@Override
	public void dismissDialog() {
		dismiss();
	}

	public void setSelectedItems(Item selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	public void goToPdp() {
		// The availability check runs only when the item, its details and a part number are all
		// present; the dialog closes in every case.
		if(selectedItem != null && selectedItem.getItemDetails() != null && selectedItem.getItemDetails().getPartNum()!=null)
			listDetailsPresenter.checkItemAvailability(selectedItem.getItemDetails().getPartNum());
		dismiss();
	}
}
