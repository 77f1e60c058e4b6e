/*
 * Spinner adapter that colours rows and can draw a flag beside each label. Three constructors pick
 * the mode: plain text, text with a parallel list of drawable resource ids, or text with a title
 * inserted at position 0 and drawn in gray. In flag mode the stored locale preference puts the
 * flag on the right for ar and on the left otherwise.
 */
package com.tortelio.satfinder.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortelio.satfinder.R;
import com.tortelio.satfinder.data.local.preferences.MyPreferences;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private final MyPreferences preferences;
    /**
     * Drawable ids indexed like the items; the list needs at least as many entries as there are
     * items, or flags.get throws.
     */
    private List<Integer> flags;
    /**
     * Set only by the title constructor, where position 0 holds the title.
     */
    private boolean hasTitle;

    public SpinnerAdapter(final Context context, final int textViewResourceId, final List<String> objects) {
        super(context, textViewResourceId, objects);
        preferences = new MyPreferences(context);
    }

    public SpinnerAdapter(final Context context, final int textViewResourceId, final List<String> objects, final List<Integer> flags) {
        super(context, textViewResourceId, objects);
        this.flags = flags;
        preferences = new MyPreferences(context);
    }

    public SpinnerAdapter(final Context context, final int textViewResourceId, final String specialItem, final List<String> objects) {
        super(context, textViewResourceId, addTitleToList(specialItem, objects));
        preferences = new MyPreferences(context);
        hasTitle = true;
    }

    private static List<String> addTitleToList(String title, List<String> values) {
        // Changes the caller's list in place, so the caller also sees the title at index 0; an
        // unmodifiable list throws UnsupportedOperationException.
        values.add(0, title);
        return values;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final TextView view = (TextView) super.getView(position, convertView, parent);
        // The title row is gray and every other row black; without a title all rows are black.
        view.setTextColor(getContext().getResources().getColor(hasTitle && position == 0 ? R.color.gray : R.color.black));
        if (flags != null)
            if (preferences.getPreference("locale").equals("ar"))
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, flags.get(position), 0);
            else
                view.setCompoundDrawablesWithIntrinsicBounds(flags.get(position), 0, 0, 0);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        final TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // Same styling as getView, so the open drop-down matches the closed spinner.
        view.setTextColor(getContext().getResources().getColor(hasTitle && position == 0 ? R.color.gray : R.color.black));
        if (flags != null)
            if (preferences.getPreference("locale").equals("ar"))
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, flags.get(position), 0);
            else
                view.setCompoundDrawablesWithIntrinsicBounds(flags.get(position), 0, 0, 0);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, the title included, stays selectable.
        return true;
    }
}
