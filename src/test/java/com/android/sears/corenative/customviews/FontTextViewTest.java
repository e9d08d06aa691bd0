/*
 * Builds two bold font views, one through each constructor, against the Robolectric application
 * and checks that both hold the same typeface object as the class's static field.
 */
package com.android.sears.corenative.customviews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's font views load their typeface from the app's assets, once, and share it. */
@RunWith(RobolectricTestRunner.class)
public class FontTextViewTest {

    @Test
    public void fontViewsShareTheTypefaceFromAssets() {
        Context context = RuntimeEnvironment.getApplication();
        TextViewOpenSansBold first = new TextViewOpenSansBold(context);
        TextViewOpenSansBold second = new TextViewOpenSansBold(context, null);
        assertNotNull(TextViewOpenSansBold.FONT_NAME);
        // FONT_NAME is compared by identity with getTypeface, so it holds the shared Typeface
        // object itself and not a name.
        assertSame(TextViewOpenSansBold.FONT_NAME, first.getTypeface());
        assertSame(first.getTypeface(), second.getTypeface());
    }
}
