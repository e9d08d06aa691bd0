/*
 * Shows the member rewards screen inside the container_fragment view and greets the user by the
 * first name saved in default shared preferences. onCreate first runs the parent's onCreate so
 * that container exists. It then inflates this layout into it, fills the title with a fixed string
 * and puts that name into the welcome line.
 */
package com.android.sears.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.brivatia.android.R;

public class MemberRewardsAcitivity extends MenuDrawerActivity {
    TextViewOpenSansRegular title, welcomeMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout containerView = findViewById(R.id.container_fragment);
        getLayoutInflater().inflate(R.layout.member_rewards_layout, containerView);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String firstName = preferences.getString("FIRST_NAME", "");
        String sywrNumber = preferences.getString("SYWR_NUMBER", "");
        String sywrPin = preferences.getString("pin", "");
        String sywrMemberDate = preferences.getString("membersincedate", "");
        getIntent();

        LinearLayout member_rewards_layout = findViewById(R.id.member_rewards_layout);
        title = findViewById(R.id.shopyour_way_title);
        title.setText("Shop Your Way Membership");
        welcomeMessage = findViewById(R.id.welcomemessage);
        // With no stored first name, the greeting is "Welcome Back " with a trailing space.
        welcomeMessage.setText("Welcome Back " + firstName);
    }
}
