/*
 * A menu drawer screen that replaces its content with the user preference layout after the
 * parent's onCreate has run. onResume only calls the parent's onResume.
 */
package com.android.sears.activity;

import android.os.Bundle;

import com.brivatia.android.R;

public class UserPreferenceActivity extends MenuDrawerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_pref_layout);
	}

	@Override
	public void onResume() {

		super.onResume();
	}
}
