/*
 * Makes a spinner start on a prompt row instead of its first real item. Each position is shifted
 * by EXTRA before it reaches the wrapped adapter, and data-change observers go straight to that
 * adapter so its updates redraw the spinner.
 */
package in.nic.surojit.pmayurban;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter with one extra row in front. Row 0 is the given layout inflated as it
 * stands, the "nothing chosen" prompt, and row n is the wrapped adapter's row n-1. The selection
 * listeners subtract one from the position and skip row 0.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    protected static final int EXTRA = 1;
    protected final SpinnerAdapter adapter;
    protected final int nothingSelectedLayout;
    protected final LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        this.adapter = adapter;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The prompt view is inflated fresh each time, because convertView is never reused for
            // either kind of row.
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        // Passing null keeps a recycled prompt view from reaching the wrapped adapter, since
        // getViewTypeCount reports only one type.
        return adapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter still gives a count of 1, the prompt row alone.
        return adapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // Row 0 gets ID -1 (0 - EXTRA), while row 3 gets the wrapped adapter's ID for its row 2.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // This reports empty whenever the wrapped adapter is empty, even though the prompt row is
        // counted.
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The prompt row cannot be picked from the drop-down.
        return position != 0;
    }
}
