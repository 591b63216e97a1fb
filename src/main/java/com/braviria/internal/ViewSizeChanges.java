/*
 * An immutable value for a view layout change. It holds the new and the previous edges in the
 * order of View.OnLayoutChangeListener's arguments, with derived width and height and equality
 * based on the values.
 */
package com.braviria.internal;

/**
 * Object to hold view size change events.
 */
public final class ViewSizeChanges {
    public final int bottom;
    public final int left;
    public final int oldBottom;
    public final int oldLeft;
    public final int oldRight;
    public final int oldTop;
    public final int right;
    public final int top;

    public ViewSizeChanges(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.oldLeft = oldLeft;
        this.oldTop = oldTop;
        this.oldRight = oldRight;
        this.oldBottom = oldBottom;
    }

    /** The new width, right minus left. */
    public final int getWidth() {
        // For left 10 and right 310 this gives 300; the old edges are not used, and right less
        // than left gives a negative width.
        return this.right - this.left;
    }

    /** The new height, bottom minus top. */
    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final String toString() {
        return "ViewSizeChanges(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ", oldLeft=" + this.oldLeft + ", oldTop=" + this.oldTop + ", oldRight=" + this.oldRight + ", oldBottom=" + this.oldBottom + ')';
    }

    public final int hashCode() {
        // Folds all eight fields into a multiply-by-31 chain that starts from left, so equal
        // objects hash equally; Integer.hashCode of an int is the int itself.
        return Integer.hashCode(this.oldBottom) + ((Integer.hashCode(this.oldRight) + ((Integer.hashCode(this.oldTop) + ((Integer.hashCode(this.oldLeft) + ((Integer.hashCode(this.bottom) + ((Integer.hashCode(this.right) + ((Integer.hashCode(this.top) + (Integer.hashCode(this.left) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewSizeChanges)) {
            return false;
        }
        ViewSizeChanges viewSizeChanges = (ViewSizeChanges) obj;
        // All eight edges must match, so two changes with the same new bounds but different old
        // bounds are unequal.
        return this.left == viewSizeChanges.left && this.top == viewSizeChanges.top && this.right == viewSizeChanges.right && this.bottom == viewSizeChanges.bottom && this.oldLeft == viewSizeChanges.oldLeft && this.oldTop == viewSizeChanges.oldTop && this.oldRight == viewSizeChanges.oldRight && this.oldBottom == viewSizeChanges.oldBottom;
    }
}
