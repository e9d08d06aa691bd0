// Stand-in for com.sears.android.enterprisepattern.TextViews.EnterpriseButton of the maker's in-house
// UI library (not in any registry): a plain button with the app theme's look.
package com.sears.android.enterprisepattern.TextViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class EnterpriseButton extends AppCompatButton {

    public EnterpriseButton(Context context) {
        super(context);
    }

    public EnterpriseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterpriseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
