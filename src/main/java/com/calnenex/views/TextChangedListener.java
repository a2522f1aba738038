package com.calnenex.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Listens for text changed events and passes the edited text, together with a target, to a callback
 */
public abstract class TextChangedListener<T> implements TextWatcher {
    /**
     * Set once at construction and passed unchanged to every callback.
     */
    public final T target;

    public TextChangedListener(T target) {
        this.target = target;
    }

    /**
     * Final and empty, so subclasses cannot react before or during an edit. Only the after-change
     * hook reaches them.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no activity, leave it empty
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        //no activity, leave it empty
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Subclasses get the whole Editable. The start, count and before values from the other
        // hooks are not passed on.
        onEditableChanged(target, s);
    }

    public abstract void onEditableChanged(T target, Editable s);
}
