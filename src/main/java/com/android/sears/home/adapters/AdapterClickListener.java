/*
 * Callback through which the image slider reports the position of a tapped page.
 */
package com.android.sears.home.adapters;

public interface AdapterClickListener {
	void onClick(int position);
}
