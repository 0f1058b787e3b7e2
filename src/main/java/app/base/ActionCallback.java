/*
 * Callback for an item choice by position and for a confirm action.
 */
package app.base;

public interface ActionCallback {
    void onSelect(int position);
    void onConfirm();
}
