/*
 * Keeps one process-wide stack of BackStackRecord entries, each built from a flag and a URL. The
 * three static methods push onto it and pop from it, skipping a push when the URL matches the top
 * entry, ignoring case. Because the stack is a static field, every caller shares it.
 */
package com.android.sears.corenative.helpers;

import com.android.sears.corenative.modals.app.BackStackRecord;

import java.util.Stack;

public class NavigationHelper {
    public static Stack<BackStackRecord> backStack = new Stack<>();
    public static void addbackStackRecord(String url) {
        BackStackRecord backStackRecord = new BackStackRecord(true, url);
        // Also refuses a record equal to one already stored, as BackStackRecord defines equality.
        // With zero or one entries, the top URL is not compared.
        if (backStack != null && !backStack.contains(backStackRecord)){
            if(backStack.size() > 1){
                if(!backStack.peek().getUrl().equalsIgnoreCase(url)){
                    backStack.add(backStackRecord);
                }
            }else{
                backStack.add(backStackRecord);
            }
        }
    }

    public static void addWebViewbackStackRecord(String url) {
        BackStackRecord backStackRecord = new BackStackRecord(false, url);
        if (backStack.empty()){
            backStack.add(backStackRecord);
        }else{
            if(!backStack.peek().getUrl().equalsIgnoreCase(url)) {
                backStack.add(backStackRecord);
            }
        }
    }

    public static void popFromBackStack(String url) {
        // Pops only when the given URL is on top; otherwise the stack is left untouched.
        if (!backStack.empty() && backStack.peek().getUrl().equalsIgnoreCase(url)){
            backStack.pop();
        }
    }
}
