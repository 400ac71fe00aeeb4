package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists construction stages by their stage name. The resource argument is ignored in favour of
 * R.layout.construction_status_list. Each call inflates a fresh row instead of reusing the given view.
 */
public class ConstructionStatusAdapterClass extends ArrayAdapter<ConstructionStatusBeanFile> {
    Context context;
    private final ArrayList<ConstructionStatusBeanFile> itemsArrayList;
    public ConstructionStatusAdapterClass(Context context, int resource, ArrayList<ConstructionStatusBeanFile> itemsArrayList) {
        super(context, R.layout.construction_status_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.construction_status_list, parent, false);
        TextView list_item = rowView.findViewById(R.id.textpmayconstructionstatuslistitem);
        list_item.setText(itemsArrayList.get(position).getConstructionstatus());
        return rowView;
    }
}
