/*
 * Supplies rows for a list of strings, each shown as-is in the text view of the
 * project_by_finyear_list layout. The same list is handed to ArrayAdapter, so the adapter's count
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

public class ProjectByFinYearAdapterClass extends ArrayAdapter<String> {
    Context context;
    private final ArrayList<String> itemsArrayList;
    /**
     * The resource argument is ignored; the layout is always R.layout.project_by_finyear_list.
     */
    public ProjectByFinYearAdapterClass(Context context, int resource, ArrayList<String> itemsArrayList) {
        super(context, R.layout.project_by_finyear_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call rather than reusing the recycled view argument.
        View rowView = inflater.inflate(R.layout.project_by_finyear_list, parent, false);
        TextView textpmayfinyearlistitem = rowView.findViewById(R.id.textpmayfin_year_listitem);
        textpmayfinyearlistitem.setText(itemsArrayList.get(position));
        return rowView;
    }
}
