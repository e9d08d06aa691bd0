// Stand-in for com.sears.android.enterprisepattern.TextViews.EnterpriseTextView of the maker's in-house
// UI library (not in any registry): a plain text view with the app theme's look.
package com.sears.android.enterprisepattern.TextViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EnterpriseTextView extends AppCompatTextView {

    public EnterpriseTextView(Context context) {
        super(context);
    }

    public EnterpriseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterpriseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
