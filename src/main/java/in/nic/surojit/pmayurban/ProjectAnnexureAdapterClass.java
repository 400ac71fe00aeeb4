/*
 * Supplies rows for a list of ProjectAnnextureBeanFile items, each row showing only the item's
 * project name in the project_annexure layout. The same list is handed to ArrayAdapter, so the
 * adapter's count and items come from it.
 */
package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProjectAnnexureAdapterClass extends ArrayAdapter<ProjectAnnextureBeanFile> {
    Context context;
    private final ArrayList<ProjectAnnextureBeanFile> itemsArrayList;
    /**
     * The resource argument is ignored; the layout is always R.layout.project_annexure.
     */
    public ProjectAnnexureAdapterClass(Context context, int resource,ArrayList<ProjectAnnextureBeanFile> itemsArrayList) {
        super(context, R.layout.project_annexure, itemsArrayList);
        this.context=context;
        this.itemsArrayList = itemsArrayList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call rather than reusing the recycled view argument.
        View rowView = inflater.inflate(R.layout.project_annexure, parent, false);
        TextView project_annexure_list_item = rowView.findViewById(R.id.textpmayprojectannexurelistitem);
        project_annexure_list_item.setText(itemsArrayList.get(position).getProjectname());
        return rowView;
    }
}
