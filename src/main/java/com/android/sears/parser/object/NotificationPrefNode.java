package com.android.sears.parser.object;

/**
 * One push notification topic switch of the preference panel: the same title, description, tag and default state
 * as a location alert switch.
 */
public class NotificationPrefNode extends LocationPrefNode {
}
