/*
 * Visits views depth-first in pre-order, each child before its own children. observe visits the
 * root first, then walks it; forEachView visits only the descendants.
 */
package com.bribetra.sdk.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Walks view trees.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void forEachView(ViewGroup group, ViewVisitor visitor) {
        // getChildCount is read on every pass, so a visitor that changes the group changes which
        // children are reached.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            visitor.visit(child);
            if (child instanceof ViewGroup) {
                forEachView((ViewGroup) child, visitor);
            }
        }
    }

    public static void observe(ViewGroup group, ViewVisitor visitor) {
        visitor.visit(group);
        forEachView(group, visitor);
    }

    public interface ViewVisitor {

        void visit(View view);
    }
}
