/*
 * Supplies rows for a list of strings, each shown as-is in the text view of the projecttype_list
 * layout. The same list is handed to ArrayAdapter, so the adapter's count and items come from it.
 */
package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProjectTypeAdapterClass extends ArrayAdapter<String> {
    Context context;
    private final ArrayList<String> itemsArrayList;
    /**
     * The resource argument is ignored; the layout is always R.layout.projecttype_list.
     */
    public ProjectTypeAdapterClass(Context context, int resource, ArrayList<String> itemsArrayList) {
        super(context, R.layout.projecttype_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call rather than reusing the recycled view argument.
        View rowView = inflater.inflate(R.layout.projecttype_list, parent, false);
        TextView project_estimate_list_item = rowView.findViewById(R.id.textpmayfinancialyearlistitem);
        project_estimate_list_item.setText(itemsArrayList.get(position));
        return rowView;
    }
}
