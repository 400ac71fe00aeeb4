package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists plain land-type strings. The resource argument is ignored in favour of
 * R.layout.landtype_list. Each call inflates a fresh row instead of reusing the given view.
 */
public class LandTypeAdapterClass extends ArrayAdapter<String> {
    Context context;
    private final ArrayList<String> itemsArrayList;
    public LandTypeAdapterClass(Context context, int resource, ArrayList<String> itemsArrayList) {
        super(context, R.layout.landtype_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.landtype_list, parent, false);
        TextView list_item = rowView.findViewById(R.id.textpmayfinancialyearlistitem);
        list_item.setText(itemsArrayList.get(position));
        return rowView;
    }
}
