/*
 * Supplies rows for a list of QuarterBeanFile items, each row showing only the item's getQuarter
 * text in the quarter_list layout. The same list is handed to ArrayAdapter, so the adapter's count
 * and items come from it.
 */
package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class QuarterAdapterClass extends ArrayAdapter<QuarterBeanFile> {
    Context context;
    private final ArrayList<QuarterBeanFile> itemsArrayList;
    /**
     * The resource argument is ignored; the layout is always R.layout.quarter_list.
     */
    public QuarterAdapterClass(Context context, int resource, ArrayList<QuarterBeanFile> itemsArrayList) {

        super(context, R.layout.quarter_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call rather than reusing the recycled view argument.
        View rowView = inflater.inflate(R.layout.quarter_list, parent, false);
        TextView quater_list_item = rowView.findViewById(R.id.textpmayquarterlistitem);
        quater_list_item.setText(itemsArrayList.get(position).getQuarter());
        return rowView;
    }
}
