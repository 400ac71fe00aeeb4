package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists locations by their location name. The resource argument is ignored in favour of
 * R.layout.location_annexure_list. Each call inflates a fresh row instead of reusing the given view.
 */
public class LocationAnnexureAdapterClass extends ArrayAdapter<LocationAnnextureBeanFile> {
    Context context;
    private final ArrayList<LocationAnnextureBeanFile> itemsArrayList;
    public LocationAnnexureAdapterClass(Context context, int resource, ArrayList<LocationAnnextureBeanFile> itemsArrayList) {
        super(context, R.layout.location_annexure_list, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.location_annexure_list, parent, false);
        TextView list_item = rowView.findViewById(R.id.textpmaylocationannexurelistitem);
        list_item.setText(itemsArrayList.get(position).getLocationname());
        return rowView;
    }
}
