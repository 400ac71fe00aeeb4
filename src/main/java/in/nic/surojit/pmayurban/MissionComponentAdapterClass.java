package in.nic.surojit.pmayurban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MissionComponentAdapterClass extends ArrayAdapter<MissionComponentBeanFile> {

	/** The context. */

	Context context;

	/** The itemsArrayList. */
	private final ArrayList<MissionComponentBeanFile> itemsArrayList;

	public MissionComponentAdapterClass(Context context, int resource,ArrayList<MissionComponentBeanFile> itemsArrayList) {

		super(context, R.layout.mission_component_list, itemsArrayList);

		this.context = context;
		this.itemsArrayList = itemsArrayList;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/** Create inflater */
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/** Get rowView from inflater */
		View rowView = inflater.inflate(R.layout.mission_component_list, parent, false);
		
		 /*Get name from MissionComponentBeanFile array in appropriate position*/
		/** Get the xml object TextView from rowview */
		TextView txtCategory = rowView.findViewById(R.id.textMissionComponent);
		txtCategory.setText(itemsArrayList.get(position).getMissionname());

		return rowView;
	}
}
