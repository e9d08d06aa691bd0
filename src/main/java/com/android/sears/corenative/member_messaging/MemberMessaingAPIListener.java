/*
 * Receives the L2 strategy items found in a member messaging reply.
 */
package com.android.sears.corenative.member_messaging;

import com.android.sears.corenative.modals.tec.member.message.Strategyitem;

import java.util.ArrayList;

public interface MemberMessaingAPIListener {

    void callBackStrategyItems(ArrayList<Strategyitem> strategyItems);
}
