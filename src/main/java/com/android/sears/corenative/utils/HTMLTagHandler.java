/*
 * Html.TagHandler that keeps list state across handleTag calls: parent and index describe the
 * innermost open list, and the two deques stack the outer lists while a nested one is open.
 * Because this state lives in fields, reusing one instance carries leftover list state into the
 * next parse.
 */
package com.android.sears.corenative.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lists for Html.fromHtml, which drops ul/ol/li on older platforms: each list item starts on a new
 * line with a bullet (or its number in an ordered list).
 */
public class HTMLTagHandler implements Html.TagHandler {

    private String parent = null;
    private int index = 1;
    private final Deque<String> parents = new ArrayDeque<>();
    private final Deque<Integer> indices = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                // Saves the outer list so its numbering resumes after the nested list closes: an
                // ol that has written "2." holds index 3, pushes 3, and its next item after the
                // inner list prints "3.".
                if (parent != null) {
                    parents.push(parent);
                    indices.push(index);
                }
                parent = tag.toLowerCase();
                index = 1;
            } else {
                // Empty deques mean the outermost list has closed, so no list is open and index
                // resets to 1.
                parent = parents.isEmpty() ? null : parents.pop();
                index = indices.isEmpty() ? 1 : indices.pop();
                output.append("\n");
            }
        } else if (tag.equalsIgnoreCase("li") && opening) {
            // Starts each item on a fresh line, unless output is empty or already ends with a
            // newline.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            if ("ol".equals(parent)) {
                output.append(String.valueOf(index++)).append(". ");
            } else {
                output.append("\u2022 ");
            }
        }
    }
}
