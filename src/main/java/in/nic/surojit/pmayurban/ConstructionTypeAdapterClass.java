package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists construction types by their type name. The resource argument is ignored in favour of
 * R.layout.construction_type_list. Each call inflates a fresh row instead of reusing the given view.
 */
public class ConstructionTypeAdapterClass extends ArrayAdapter<ConstructionTypeBeanFile> {
    Context context;
    private final ArrayList<ConstructionTypeBeanFile> itemsArrayList;
    public ConstructionTypeAdapterClass(Context context, int resource, ArrayList<ConstructionTypeBeanFile> itemsArrayList) {
        super(context, R.layout.construction_type_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.construction_type_list, parent, false);
        TextView list_item = rowView.findViewById(R.id.textpmayconstructiontypelistitem);
        list_item.setText(itemsArrayList.get(position).getConstructiontype());
        return rowView;
    }
}
