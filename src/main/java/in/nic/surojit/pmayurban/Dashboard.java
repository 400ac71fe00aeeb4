/*
 * Shows the signed-in user's profile and a list of mission components, then opens either a photo
 * upload screen or a photo status screen for the chosen component. onCreate reads the stored login
 * and, when a connection is present, starts UserInfoDetails, whose background step getUserDetails
 * POSTs the user ID and parses the profile into string fields. Its onPostExecute fills the header
 * views and only then starts MissionComponentList, whose getMissionComponentList GETs a JSON array
 * into missioncomponentarr. The two tasks pass results through activity fields (strresult,
 * strresult2 and the parsed strings), so each onPostExecute reads what its own doInBackground
 * wrote. Picking a component, after internet and GPS checks, stores its code and name in
 * preferences and moves on.
 */
package in.nic.surojit.pmayurban;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends Activity
{

	/**
	 * One Intent is shared by every navigation in this activity; each use calls setClass again and
	 * the link buttons overwrite the same WebsiteLink extra.
	 */
	Intent                    itn                    = new Intent();

	/**
	 * Filled on the background thread by getMissionComponentList and handed to the list adapter
	 * only afterwards in onPostExecute.
	 */
	ArrayList<MissionComponentBeanFile> missioncomponentarr;
	MissionComponentBeanFile mcbf;
	MissionComponentAdapterClass mcac;

	TextView persionname,persionaddress,state_name_tv,district_name_tv,city_name_tv;
	String   persionname1,persionaddress1,missioncode1,missionname1,City_Name,State_Name,District_Name;
	ListView missioncomponentlist;
	ImageView helplink,faqlink,facebooklink,twiterlink;

	SharedPreferences sharedPreferencesMissionCompnent;
	SharedPreferences.Editor editorMissionCompnent;

	final Context context = this;
	Dialog                    dialog;
	AlertDialog               aldialog;
	DialogListAdapterClass    dla;

	/**
	 * Endpoint URLs come from string resources in onCreate; strresult and strresult2 hold the raw
	 * response bodies and stay null until a request returns HTTP 200.
	 */
	String url_userinfo_sent,url_missioncomponent_sent;
	String strresult,strresult2;

	SharedPreferences sharedPreferences;//login preferences
	String            sharemobno,shareotpno,shareuserid,sharemissioncode,sharemissionname;

	/**
	 * buttInternetcheck is re-evaluated on each list click, while isInternetPresent is read once
	 * in onCreate.
	 */
	Boolean buttInternetcheck=false,isInternetPresent=false;
	ConnectionDetector cd;
	LocationManager lm;

	static String      TAG;

	/**
	 * Two images for the selection dialog; index 0 leads to UploadPhoto and index 1 to
	 * ViewPhotoStatus, so this order must match the branches in the dialog click handler.
	 */
	Integer[] selectcomponentarr={R.drawable.upload_photo_survyors,R.drawable.view_photo_status};
	boolean doubleBackToExitPressedOnce = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// TAG is static, so it is set here before any task or helper method logs with it.
		TAG=this.getClass().getSimpleName();
		url_userinfo_sent        = getResources().getString(R.string.url_userinfo_sent);
		url_missioncomponent_sent= getResources().getString(R.string.url_missioncomponent_sent);

		missioncomponentarr      = new ArrayList<MissionComponentBeanFile>();

		// Built once and reused each time the selection dialog is shown.
		dla = new DialogListAdapterClass(getApplicationContext());

		persionname         = findViewById(R.id.textpmaydashboardname);
		persionaddress      = findViewById(R.id.textpmaydashboardaddress);
		state_name_tv       = findViewById(R.id.textpmaydashboard_statename);
		district_name_tv    =findViewById(R.id.textpmaydashboard_districtname);
		city_name_tv        =findViewById(R.id.textpmaydashboard_cityname);
		missioncomponentlist=findViewById(R.id.listviewpmaydashboardcomponentname);
		helplink            =findViewById(R.id.imageViewDashboardHelp);
		faqlink             =findViewById(R.id.imageViewDashboardFAQ);
		facebooklink        =findViewById(R.id.imageViewDashboardFacebook);
		twiterlink          =findViewById(R.id.imageViewDashboardTwiter);

		//User ID and OTP Retrivel
		sharedPreferences = context.getSharedPreferences("in.nic.pmayurban.userlogin", Context.MODE_PRIVATE);//user login
		// Missing keys fall back to an empty string, so with no saved login the user-info request
		// is sent with an empty userID.
		sharemobno      =sharedPreferences.getString("MobNo","");
		shareuserid     =sharedPreferences.getString("UserID","");
		// The OTP is stored encrypted and decrypted here with the Crypto helper; it is never
		// written to the log in readable form.
		shareotpno      =new Crypto().decrypt(sharedPreferences.getString("OTPNo",""),"KEY_PLACEHOLDER_","IV_PLACEHOLDER__");

		Log.d("Login ID:-",shareuserid);
		Log.d("OTP Number:-","<hidden>");

		//GPS Activeted or not
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		cd = new ConnectionDetector(this);
		// Without a connection only a toast is shown and neither task runs, so the header and
		// component list stay empty until the activity is created again.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent)
		{
			new UserInfoDetails().execute();
		}
		else
		{
			Toast.makeText(Dashboard.this,"No Internet Connection", Toast.LENGTH_LONG).show();
		}

		//Buttons and Links
		helplink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Each link opens the same WebUrlPage and differs only in the WebsiteLink value it
				// passes.
				itn.setClass(Dashboard.this, WebUrlPage.class);
				itn.putExtra("WebsiteLink","Help");
				startActivity(itn);
			}
		});


		faqlink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				itn.setClass(Dashboard.this, WebUrlPage.class);
				itn.putExtra("WebsiteLink","FAQ");
				startActivity(itn);
			}
		});

		facebooklink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				itn.setClass(Dashboard.this, WebUrlPage.class);
				itn.putExtra("WebsiteLink","Facebook");
				startActivity(itn);
			}
		});

		twiterlink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				itn.setClass(Dashboard.this, WebUrlPage.class);
				itn.putExtra("WebsiteLink","Twitter");
				startActivity(itn);
			}
		});

	}

	//User personal Information
	class UserInfoDetails extends AsyncTask<Void, Void, Void>
	{
		/**
		 * A modal progress dialog covers the screen while the request runs and is cancelled first
		 * thing in onPostExecute.
		 */
		ProgressDialog pd;

		@Override
		protected void onPreExecute()
		{
			pd = new ProgressDialog(Dashboard.this);
			pd.setMessage("Please wait....");
			pd.show();
			pd.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			pd.cancel();
			try
			{
				// A body that begins with the text null means the server found no user. If the
				// request failed, strresult is still null, startsWith throws, and the catch below
				// shows the not-responding toast.
				if(strresult.startsWith("null",0))
				{
					Toast.makeText(Dashboard.this, "No User Information!", Toast.LENGTH_LONG).show();
				}
				else
				{
					//Parsing and text fill
					persionname.setText(persionname1);
					// Line breaks in the address are removed so it shows as a single line.
					persionaddress.setText(persionaddress1.replace("\n", ""));
					state_name_tv.setText(State_Name);
					district_name_tv.setText(District_Name);
					// The component list is fetched only after the profile has loaded, so a failed
					// profile request also leaves the list unfilled.
					city_name_tv.setText(City_Name);

					//Mission Component List
					new MissionComponentList().execute();
				}
			}catch(Exception e)
			{
				Toast.makeText(Dashboard.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected Void doInBackground(Void... params)
		{
			getUserDetails();
			return null;
		}
	}

	/**
	 * Runs on the background thread; it writes strresult and the five profile fields and reports
	 * nothing to the caller except through those fields.
	 */
	public void getUserDetails()
	{
		HttpURLConnection 		httpcon 		= null;
		BufferedReader 			reader 			= null;
		OutputStreamWriter 		outputStreamWriter 	= null;
		int 					response_code 	= 0;

		try
		{
			URL url 				= new URL(url_userinfo_sent);
			httpcon 	        	=(HttpURLConnection) url.openConnection();
			httpcon.setDoInput(true);
			httpcon.setDoOutput(true);
			httpcon.setUseCaches(false);
			httpcon.setRequestMethod("POST");
			httpcon.addRequestProperty("Accept","application/json");
			httpcon.setRequestProperty("Content-Type","application/json");
			httpcon.setRequestProperty("Connection", "Keep-Alive");

			// Request headers and method must be set before connect; the JSON body is written
			// after it.
			httpcon.connect();

			//Send JSON Object Data to Server
			JSONObject sent_data	= new JSONObject();
			// The request body is a single object, for example {"userID":"..."}, built from the
			// stored user ID.
			sent_data.put("userID",shareuserid);
			outputStreamWriter      = new OutputStreamWriter(httpcon.getOutputStream());
			outputStreamWriter.write(sent_data.toString());
			outputStreamWriter.flush();

			// For an error status HttpURLConnection throws here, so control jumps to the catch and
			// strresult keeps its earlier value.
			InputStream inputStream = httpcon.getInputStream();
			response_code           = httpcon.getResponseCode();
			Log.d(TAG, "Response code: "+response_code);
			Log.d(TAG,"JSON Object: "+sent_data.toString());

			if(response_code==HttpURLConnection.HTTP_OK)
			{
				reader 			= new BufferedReader(new InputStreamReader(inputStream));
				StringBuilder buffer = new StringBuilder();
				String 			 line = null;
				while ((line = reader.readLine()) != null)
				{
					buffer.append(line);
					Log.d("String Buffer Length:-",String.valueOf(buffer.length()));
					if (buffer.length() > Integer.MAX_VALUE)
						throw new Exception("received data is too long");
				}
				// Lines are joined without separators, so newlines in the response are dropped
				// before parsing.
				strresult=buffer.toString();
				Log.d(TAG,strresult);
			}
		} catch (Exception ex)
		{
			Log.d(TAG,"Exception");
		}
		finally
		{
			try
			{
				// Closing the writer and reader in finally releases the streams even when the
				// request throws.
				if(outputStreamWriter!=null)
					outputStreamWriter.close();
				if(reader!=null)
					reader.close();
			} catch (IOException e)
			{
				Log.d(TAG,"IO Exception");
			}
		}
		// Parsing runs even when the request failed; any error is only logged and leaves the
		// profile fields as they were, null on the first run.
		try
		{
			//Parsing the user details
			JSONObject json = new JSONObject(strresult);
			persionname1    = json.getString("ContactPerson");
			persionaddress1 = json.getString("Address");
			City_Name       = json.getString("City_Name");
			State_Name      = json.getString("State_Name");
			// getString throws if any of these keys is absent, so the fields after the missing one
			// are not set.
			District_Name   = json.getString("District_Name");
		}
		catch (JSONException e)
		{
			Log.d(TAG,"Exception JSON");
		}
		catch (Exception e)
		{
			Log.d(TAG,"Exception");
		}
	}

	//Mission Component List
	class MissionComponentList extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pd;


		@Override
		protected void onPreExecute()
		{
			pd = new ProgressDialog(Dashboard.this);
			pd.setMessage("Please wait....");
			pd.show();
			pd.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			pd.cancel();
			try
			{
				// As with the profile, a literal null body means no components, and a null
				// strresult2 after a failed request lands in the catch.
				if(strresult2.startsWith("null",0))
				{
					Toast.makeText(Dashboard.this, "Mission Component list not found!", Toast.LENGTH_LONG).show();
				}
				else
				{
					//Mission Component List ListView populate
					mcac = new MissionComponentAdapterClass(Dashboard.this, 0, missioncomponentarr);    //setting the MissionComponentList adapter
					// Adapter and click listener are attached only after a successful load; the
					// list rows use missioncomponentarr directly.
					missioncomponentlist.setAdapter(mcac);
					missioncomponentlist.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{

						@Override
						public void onItemClick(final AdapterView<?> parent, final View view,
												final int position,
												final long id)
						{

							// Connectivity is checked again at click time because it may have
							// changed since onCreate.
							buttInternetcheck=cd.isConnectingToInternet();
							if(buttInternetcheck)
							{
								// The GPS provider must be enabled before either photo screen can
								// be opened; otherwise the user is sent to the GPS prompt.
								if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
								{
									// The dialog's content comes from a layout resource, so its
									// ListView exists only after show has created the window.
									AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
									builder.setTitle("Please Select!");
									builder.setView(R.layout.select_component_list_dialog);
									builder.setCancelable(true);
									aldialog = builder.create();
									aldialog.show();
									// This lookup has to follow show; called before it,
									// findViewById would return null.
									ListView list = aldialog.findViewById(R.id.list_SelectComponent);
									list.setAdapter(dla);
									list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
											// i is the row in the selection dialog while position,
											// captured from the outer click, is the component row
											// in the main list.
											if(i==0)
											{
												// getItem(position) returns the bean from
												// missioncomponentarr that was tapped.
												mcbf = mcac.getItem(position);
												sharemissioncode =mcbf.getMissioncode().toString();
												sharemissionname =mcbf.getMissionname().toString();
												//Storing missioncode
												sharedPreferencesMissionCompnent = context.getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE);//Mission Component
												editorMissionCompnent=sharedPreferencesMissionCompnent.edit();
												editorMissionCompnent.putString("ComponentCode", sharemissioncode);//Mission Component
												editorMissionCompnent.putString("ComponentName", sharemissionname);//Mission Component
												// apply writes the preferences asynchronously; the
												// next screen reads ComponentCode and ComponentName
												// from this same preferences file.
												editorMissionCompnent.apply();
												itn.setClass(Dashboard.this, UploadPhoto.class);
												startActivity(itn);
												aldialog.dismiss();
												// The dashboard finishes after starting the next
												// screen, so going back from there does not return
												// here.
												Dashboard.this.finish();
											}
											else if(i==1)
											{
												mcbf = mcac.getItem(position);
												sharemissioncode =mcbf.getMissioncode().toString();
												sharemissionname =mcbf.getMissionname().toString();
												//Storing missioncode
												sharedPreferencesMissionCompnent = context.getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE);//Mission Component
												editorMissionCompnent=sharedPreferencesMissionCompnent.edit();
												editorMissionCompnent.putString("ComponentCode", sharemissioncode);//Mission Component
												editorMissionCompnent.putString("ComponentName", sharemissionname);//Mission Component
												editorMissionCompnent.apply();
												//Intent
												itn.setClass(Dashboard.this, ViewPhotoStatus.class);
												startActivity(itn);
												aldialog.dismiss();
												Dashboard.this.finish();
											}
										}
									});
								}
								else
								{
									Toast.makeText(Dashboard.this, "GPS is Disabled in your device!", Toast.LENGTH_SHORT).show();
									showGPSDisabledAlertToUser();
								}
							}
							else
							{
								Toast.makeText(Dashboard.this,"No Internet Connection", Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}catch(Exception e)
			{
				Toast.makeText(Dashboard.this, "Server Not Responding!", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			getMissionComponentList();
			return null;
		}
	}

	/**
	 * Runs on the background thread and fills strresult2 and missioncomponentarr; no request body
	 * or method is set, so it is a plain GET.
	 */
	public void getMissionComponentList()
	{
		int 				response_code 	= 0;
		HttpURLConnection 		httpcon 		= null;
		BufferedReader 			reader 			= null;
		try
		{

			URL url 				= new URL(url_missioncomponent_sent);
			httpcon 	        	=(HttpURLConnection) url.openConnection();
			// getResponseCode opens the connection itself, so no explicit connect call is needed.
			response_code = httpcon.getResponseCode();
			Log.d(TAG, "Response code: "+response_code);
			if(response_code==HttpURLConnection.HTTP_OK)
			{
				reader 			     = new BufferedReader(new InputStreamReader(httpcon.getInputStream()));
				StringBuilder buffer = new StringBuilder();
				String 			 line = null;
				while ((line = reader.readLine()) != null)
				{
					buffer.append(line);
					Log.d("String Buffer Length:-",String.valueOf(buffer.length()));
					if (buffer.length() > Integer.MAX_VALUE)
						throw new Exception("received data is too long");
				}
				// Only a 200 response replaces strresult2; any other status leaves it unchanged.
				strresult2=buffer.toString();
				Log.d(TAG,strresult2);
			}
		} catch (Exception ex)
		{
			Log.d(TAG,"Exception");
		}
		finally
		{
			try
			{
				if(reader!=null)
					reader.close();
			} catch (IOException e)
			{
				Log.d(TAG,"IO Exception");
			}
		}

		try
		{
			//Parsing the mission component list
			missioncomponentarr.clear();
			// The list is cleared before parsing, so a failed or empty response leaves it empty
			// rather than stale. Each element is expected to look like
			// {"Name":"...","Code":"..."}.
			JSONArray ja = new JSONArray(strresult2);
			// For a two-element array this adds two beans in the array's order, which is also the
			// order of the rows shown.
			for(int i=0;i<ja.length();i++)
			{
				JSONObject json = ja.getJSONObject(i);
				missionname1 = json.getString("Name");
				missioncode1 = json.getString("Code");
				mcbf         = new MissionComponentBeanFile(missionname1,missioncode1);
				missioncomponentarr.add(mcbf);
			}
		}
		catch (JSONException e)
		{
			Log.d(TAG,"Exception JSON");
		}
		catch (Exception e)
		{
			Log.d(TAG,"Exception");
		}
	}

	/**
	 * Installs the platform's default trust managers as the default socket factory for every later
	 * HttpsURLConnection in the process; failures are only logged.
	 */
	private static void useDefaultTrustManagers()
	{
		// Install the platform's default certificate validation
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, tmf.getTrustManagers(), new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e)
		{
			Log.d(TAG,"Socket Leayer Exception");
		}
	}
	/**
	 * Adapter for the selection dialog; it shows one image per entry of selectcomponentarr and
	 * uses the row position as both item and id.
	 */
	public class DialogListAdapterClass extends BaseAdapter
	{
		private LayoutInflater mInflater;
		Context                context;


		public DialogListAdapterClass(Context context)

		{
			this.context = context;
		}

		@Override
		public int getCount() {
			// Always two rows, matching the two branches in the dialog click handler.
			return selectcomponentarr.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListContent contentList;
			// Recycled rows reuse the ImageView cached in the tag, so inflation and lookup happen
			// only for new rows.
			if(convertView==null){
				mInflater   =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView =mInflater.inflate(R.layout.image_list_dialog, null);
				contentList =new ListContent();

				contentList.image_list= convertView.findViewById(R.id.imageMComponentDialogList);
				convertView.setTag(contentList);
			}
			else
			{
				contentList = (ListContent) convertView.getTag();
			}
			// Set on every call, including recycled rows, so a reused view shows the image for its
			// current position.
			contentList.image_list. setImageResource(selectcomponentarr[position]);
			return convertView;

		}

	}

	/**
	 * View holder stored in each dialog row's tag to skip repeated findViewById calls.
	 */
	static class ListContent
	{
		ImageView image_list;
	}

	//Show Alert GPS is disabled.
	private void showGPSDisabledAlertToUser()
	{
		// Not cancelable by tapping outside; the user must pick Enable GPS or Cancel.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("GPS is disabled in your device. Please enable it to proceed!").setCancelable(false)
				.setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Opens the system location settings; the user has to tap a component
						// again on returning, since nothing here re-checks GPS.
						Intent callGPSSettingIntent = new Intent(	android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(callGPSSettingIntent);
					}
				});
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	//Press Back button alert Logout or Cancel
	@Override
	public void onBackPressed()
	{
			// Back shows a dialog instead of leaving at once; both buttons close the dashboard.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);


			builder.setMessage("Do you want logout!");
			builder.setCancelable(false);

			builder.setPositiveButton("Logout",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which)
				{
					dialog.cancel();
					// Logout clears both the stored login and the stored component before
					// finishing.
					getSharedPreferences("in.nic.pmayurban.userlogin", Context.MODE_PRIVATE).edit().clear().apply();//user login
					getSharedPreferences("com.pmayapp.missioncomponent", Context.MODE_PRIVATE).edit().clear().apply();//Mission Component
					Dashboard.this.finish();
				}
			});

			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
					Dashboard.this.finish();
					// This path clears only the stored component; the login preferences are kept.
					getSharedPreferences("com.pmayapp.missioncomponent",Context.MODE_PRIVATE).edit().clear().apply();//Mission Component
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
}
