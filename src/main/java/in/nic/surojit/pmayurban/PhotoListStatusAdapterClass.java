/*
 * Renders each PhotoListStatusBeanFile as a row with its status text and two images decoded from
 * Base64 strings. The status sets the text colour and whether the update button shows, and only
 * "Reject" (in any letter case) makes it visible. Clicking the button copies that row's fields
 * into the "com.pmayapp.getphotostatus" shared preferences and sets the statusaccess flag. It then
 * opens UpdateRecord and finishes the current activity. No intent extras are attached, so the
 * preferences are the only data handed over.
 */
package in.nic.surojit.pmayurban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoListStatusAdapterClass extends BaseAdapter {

    Context context;
    /**
     * Scratch fields, one per preference value, filled only inside the click handler; every row's
     * listener writes into these same fields of the one adapter.
     */
    String image_name,sharemissioncode,statecode1,districtcode1,ulbcode1,financialyear,quarterid,projectannextureid,locationannexurecode,constructiontypecode,constructionstatuscode,towernumber1,recordid;
    private final ArrayList<PhotoListStatusBeanFile> itemsArrayList;
    String status;
    /**
     * The preferences handle and editor are fetched again on every click.
     */
    SharedPreferences sharedPreferencesGetStaus;
    SharedPreferences.Editor editorGetStaus;
    public PhotoListStatusAdapterClass(Context context, ArrayList<PhotoListStatusBeanFile> itemsArrayList) {
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public int getCount() {
        return itemsArrayList.size();
    }

    /**
     * Returns null for any index; getView and the click handler read row data straight from
     * itemsArrayList by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call and the recycled view argument is ignored, so no
        // state carries over between rows.
        View rowView = inflater.inflate(R.layout.photo_list_item, parent, false);
        Button buttViewStatusUpdate=rowView.findViewById(R.id.buttViewStatusUpdate);
        TextView textImageStatus = rowView.findViewById(R.id.textImageStatus);
        textImageStatus.setText(itemsArrayList.get(position).getImagestatus());
        // Statuses are compared ignoring case, so "REJECT" gives red text and a visible button. A
        // status outside Pending, Approved and Reject keeps the layout's default colour and button
        // visibility.
        if(itemsArrayList.get(position).getImagestatus().equalsIgnoreCase("Pending")){
            textImageStatus.setTextColor(Color.BLUE);
            buttViewStatusUpdate.setVisibility(View.GONE);
        }
        else if(itemsArrayList.get(position).getImagestatus().equalsIgnoreCase("Approved")){
            textImageStatus.setTextColor(Color.parseColor("#006600"));
            buttViewStatusUpdate.setVisibility(View.GONE);
        }
        else if(itemsArrayList.get(position).getImagestatus().equalsIgnoreCase("Reject")){
            textImageStatus.setTextColor(Color.RED);
            buttViewStatusUpdate.setVisibility(View.VISIBLE);
        }

        ImageView imageView1 = rowView.findViewById(R.id.imageListView1);
        ImageView imageView2= rowView.findViewById(R.id.imageListView2);
        // Each image string is decoded with the DEFAULT flag; BitmapFactory.decodeByteArray
        // returns null for bytes that are not an image, which leaves that ImageView without a
        // bitmap.
        byte[] decodedByte1 = Base64.decode(itemsArrayList.get(position).getCaptureimage1().toString(), Base64.DEFAULT);
        imageView1.setImageBitmap(BitmapFactory.decodeByteArray(decodedByte1, 0, decodedByte1.length));
        byte[] decodedByte2 = Base64.decode(itemsArrayList.get(position).getCaptureimage2().toString(), Base64.DEFAULT);
        imageView2.setImageBitmap(BitmapFactory.decodeByteArray(decodedByte2, 0, decodedByte2.length));
        buttViewStatusUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time from the item at this row's captured position, so
                // they reflect the list's contents at that moment.
                status=itemsArrayList.get(position).getImagestatus().toString();
                recordid=itemsArrayList.get(position).getRecordid().toString();
                image_name=itemsArrayList.get(position).getImagename().toString();
                // The item's componenttype is stored below under the key "MissionCode".
                sharemissioncode=itemsArrayList.get(position).getComponenttype().toString();
                statecode1=itemsArrayList.get(position).getStatecode().toString();
                districtcode1=itemsArrayList.get(position).getDistrictcode().toString();
                ulbcode1=itemsArrayList.get(position).getCitycode().toString();
                financialyear=itemsArrayList.get(position).getFinacialyear().toString();
                quarterid=itemsArrayList.get(position).getQuarter().toString();
                projectannextureid=itemsArrayList.get(position).getAnexureid().toString();
                locationannexurecode=itemsArrayList.get(position).getLocationcode().toString();
                constructiontypecode=itemsArrayList.get(position).getConstructiontype().toString();
                constructionstatuscode=itemsArrayList.get(position).getConstructionstatus().toString();
                towernumber1=itemsArrayList.get(position).getTowerno().toString();
                // Keys are written with these exact spellings, such as "Quater" and "Towerno", and
                // any reader of this file must use the same names.
                sharedPreferencesGetStaus = context.getSharedPreferences("com.pmayapp.getphotostatus", Context.MODE_PRIVATE);
                editorGetStaus = sharedPreferencesGetStaus.edit();
                editorGetStaus.putString("RecordID", recordid);
                editorGetStaus.putString("ImageName", image_name);
                editorGetStaus.putString("MissionCode", sharemissioncode);
                editorGetStaus.putString("Statecode", statecode1);
                editorGetStaus.putString("Districtcode", districtcode1);
                editorGetStaus.putString("Citycode", ulbcode1);
                editorGetStaus.putString("Financialyear", financialyear);
                editorGetStaus.putString("Quater", quarterid);
                editorGetStaus.putString("AnnexureID", projectannextureid);
                editorGetStaus.putString("Locationcode", locationannexurecode);
                editorGetStaus.putString("Constructiontype", constructiontypecode);
                editorGetStaus.putString("ConstructionStatus", constructionstatuscode);
                editorGetStaus.putString("Towerno", towernumber1);
                editorGetStaus.putBoolean("statusaccess", true);
                // apply writes to disk in the background, but the values are already in the
                // in-memory preferences, so later getSharedPreferences reads in this process see
                // them at once.
                editorGetStaus.apply();
                context.startActivity(new Intent(context,UpdateRecord.class));
             ((Activity)context).finish();
            }
        });

        return rowView;
    }
}
