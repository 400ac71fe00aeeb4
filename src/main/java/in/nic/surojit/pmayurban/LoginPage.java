/*
 * Runs a two-step sign-in: the login ID and a 10-character mobile number are POSTed as JSON to one
 * configured endpoint, and a "1" status reveals the OTP field, whose value is then POSTed with
 * both to a second endpoint. Each request runs in an AsyncTask whose doInBackground calls
 * checkMobileNo or checkOTPNo, and those methods write the reply's "response" and "status" strings
 * into activity fields that onPostExecute then reads on the UI thread. The click handlers,
 * background methods and tasks therefore share the input and reply fields, and the OTP step relies
 * on the values captured by the first step. A "1" OTP reply stores the mobile number, login ID,
 * OTP (through Crypto's encrypt) and a loginaccess flag in private preferences, and any later
 * launch with that flag set goes straight to Dashboard.
 */
package in.nic.surojit.pmayurban;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends Activity{
    String strresult,strresult2;
	/**
	 * userid1, phoneno and otpno1 are copied from the edit texts on the UI thread before a task
	 * starts; respmsg, statusmsg and their otp counterparts are filled by the background methods
	 * and read only after doInBackground returns.
	 */
	String respmsg,statusmsg,respmsgotp,statusmsgotp,userid1,phoneno,otpno1; 
    static String TAG;
    ImageView helplink,faqlink,facebooklink,twiterlink;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Intent i = new Intent();
    /**
     * itn is reused by every link click and by the jump to Dashboard; each use resets its target
     * class, and link clicks overwrite the single "WebsiteLink" extra.
     */
    Intent itn = new Intent();
    Button mobilenocheck,otpnocheck,reset;
    EditText editmobileno,editotpno,editloginid;
    LinearLayout linearOTP;
    /**
     * buttInternetcheck is re-read from ConnectionDetector on every button press, so a connection
     * that returns after launch is picked up without restarting.
     */
    Boolean buttInternetcheck=false,isInternetPresent=false,loginaccess=false;
  	ConnectionDetector cd;
  	final Context context = this;
  	String mobnocheck,otp_check_msg;
  	String url_mobileno_sent,url_otpno_sent;
  //------------------------------------------------------------------------------------------------//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.login_page);
	   
	    TAG = getClass().getSimpleName();
	    url_mobileno_sent=getResources().getString(R.string.url_mobileno_sent);
	    url_otpno_sent=getResources().getString(R.string.url_otpno_sent);
    	
        mobilenocheck = findViewById(R.id.buttpmayloginsubmit);
        otpnocheck = findViewById(R.id.buttpmayloginsubmitOTP);
        reset=findViewById(R.id.buttpmayloginreset);
        
        editmobileno = findViewById(R.id.editpmaymobno);
        editotpno = findViewById(R.id.editpmayotpno);
        editloginid=findViewById(R.id.editpmayloginid);
        linearOTP=findViewById(R.id.linearOtp);
        
        helplink=findViewById(R.id.imageViewLoginHelp);
        faqlink=findViewById(R.id.imageViewLoginFAQ);
        facebooklink=findViewById(R.id.imageViewLoginFacebook);
        twiterlink=findViewById(R.id.imageViewLoginTwiter);
        
        // Same preferences file that SendOTPNumber writes; "loginaccess" defaults to false when
        // the key has never been stored.
        sharedPreferences = context.getSharedPreferences("in.nic.pmayurban.userlogin",Context.MODE_PRIVATE);
        loginaccess=sharedPreferences.getBoolean("loginaccess", false);
        
        // Returning users skip the form; finish() removes this page so Back from Dashboard does
        // not come here.
        if(loginaccess){
       	Intent i = new Intent();
       	i.setClass(LoginPage.this, Dashboard.class);
       	startActivity(i);
       	finish();
       }
       
       // The OTP row starts invisible and Reset disabled; both change only after a "1" reply in
       // SendMobileNo.
       linearOTP.setVisibility(View.INVISIBLE);
       reset.setEnabled(false);
	   //------------Check Internet Connection---------------//
       cd = new ConnectionDetector(this);
	   // The startup check only warns; every button press checks connectivity again.
	   isInternetPresent = cd.isConnectingToInternet();
	   if (!isInternetPresent){
	  	 Toast.makeText(LoginPage.this, "No Internet Connection", Toast.LENGTH_LONG).show();
	   }
		
	    mobilenocheck.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
	    	buttInternetcheck = cd.isConnectingToInternet();
	    	  if(buttInternetcheck){
	    		  phoneno= editmobileno.getText().toString();
	    		  userid1=editloginid.getText().toString();
	    		  // equalsIgnoreCase("") is true only for an empty string, so whitespace-only
	    		  // input passes on to the length check.
	    		  if(phoneno.equalsIgnoreCase("")) {
	  				 Toast.makeText(LoginPage.this, "Please enter Register Mobile No!",Toast.LENGTH_LONG).show();
                   }else if(userid1.equalsIgnoreCase("")) {
	  				 Toast.makeText(LoginPage.this, "Please enter Login ID!",Toast.LENGTH_LONG).show();	  				 
                   }else{
	  				 // isValidMobile starts the request itself when the length is right; its
	  				 // boolean result is not used here.
	  				 isValidMobile(phoneno); // Check mobile no Validation.
	  			   }
	    	  }else{
	    		  Toast.makeText(LoginPage.this, "No Internet Connection", Toast.LENGTH_LONG).show();
	    	  }
	    }
	  });
	 //-------------------------------------------------------------------                 
	    otpnocheck.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	buttInternetcheck = cd.isConnectingToInternet();
	      	  if(buttInternetcheck){
	    		  otpno1= editotpno.getText().toString();
	    		  // Only emptiness is checked for the OTP; any length or characters go to the
	    		  // server.
	    		  if(otpno1.equalsIgnoreCase("")) {
	  				 Toast.makeText(LoginPage.this, "Please enter OTP No!",Toast.LENGTH_LONG).show();
                   }else{
	  				  // The request reuses phoneno and userid1 from the first step, since those
	  				  // fields are disabled after a "1" reply.
	  				  new SendOTPNumber().execute();
	  			   }
	      	  }else{
	      		  Toast.makeText(LoginPage.this, "No Internet Connection", Toast.LENGTH_LONG).show();
	      	  }
	        }
		 });
	    
	//------------------------------------------------------------
	    reset.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// Reset repeats the first step with the same locked values, asking the server
	        	// again; the UI state set after the earlier "1" reply stays as it is.
	        	buttInternetcheck = cd.isConnectingToInternet();
	      	  if(buttInternetcheck){
	      		phoneno= editmobileno.getText().toString();
	    		  userid1=editloginid.getText().toString();
	    		  if(phoneno.equalsIgnoreCase("")) {
	  				 Toast.makeText(LoginPage.this, "Please enter Register Mobile No!",Toast.LENGTH_LONG).show();
                   }else if(userid1.equalsIgnoreCase("")) {
	  				 Toast.makeText(LoginPage.this, "Please enter Login ID!",Toast.LENGTH_LONG).show();	  				 
                  }else{
	     	    	 isValidMobile(phoneno); // Check mobile no Validation.
	  			  }	      		 
	      		 
	      	  }else{
	      		  Toast.makeText(LoginPage.this, "No Internet Connection", Toast.LENGTH_LONG).show();
	      	  }
	        }
		 });
	//------------------------------------------------------------
			helplink.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The label in "WebsiteLink" (Help, FAQ, Facebook, Twitter) is the only thing
					// that differs between the four link handlers.
					itn.setClass(LoginPage.this,WebUrlPage.class);
					itn.putExtra("WebsiteLink", "Help");
					startActivity(itn);
				}
			});
		//------------------------------------------------------------
			faqlink.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itn.setClass(LoginPage.this,WebUrlPage.class);
					itn.putExtra("WebsiteLink", "FAQ");
					startActivity(itn);
				}
			});	
		//------------------------------------------------------------
			facebooklink.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itn.setClass(LoginPage.this,WebUrlPage.class);
					itn.putExtra("WebsiteLink", "Facebook");
					startActivity(itn);
				}
			});
		//------------------------------------------------------------
			twiterlink.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itn.setClass(LoginPage.this,WebUrlPage.class);
					itn.putExtra("WebsiteLink", "Twitter");
					startActivity(itn);
				}
			});
	//------------------------------------------------------------			
   }	    
  	   
 /**
  * Inner class, so it reads the request fields and writes UI state of the activity directly.
  */
 class SendMobileNo extends AsyncTask<Void, Void, Void>{
		
		ProgressDialog pd;
        
		@Override
		protected void onPreExecute() {
			
			pd = new ProgressDialog(LoginPage.this);
			pd.setMessage("Please wait....");
			// Made non-cancelable so Back cannot dismiss it mid-request; it stays up until
			// onPostExecute cancels it.
			pd.show();
			pd.setCancelable(false);
			
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
		 
           // Blocks this worker thread for the whole round trip; results arrive only through
           // statusmsg and respmsg.
           checkMobileNo();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.cancel();
			try{
			  // statusmsg is null when the request or parse failed, because checkMobileNo clears
			  // it first and sets it only from a parsed reply.
			  if(statusmsg!=null){
				// Status "1" locks the mobile and login fields so the OTP step uses the same
				// values, swaps the send button for the OTP button and enables Reset.
				if (statusmsg.equalsIgnoreCase("1")) {
					    Toast.makeText(LoginPage.this, "Please wait for OTP!", Toast.LENGTH_LONG).show();
					    editmobileno.setEnabled(false);
					    editloginid.setEnabled(false);
					    linearOTP.setVisibility(View.VISIBLE);
					    mobilenocheck.setVisibility(View.GONE);
					    otpnocheck.setVisibility(View.VISIBLE);
					    reset.setEnabled(true);
					
				}else if(statusmsg.equalsIgnoreCase("0")){
					
					// "0", "2", "3" and "4" all show the server's response text; any other
					// non-null status shows nothing.
					Toast.makeText(LoginPage.this,respmsg, Toast.LENGTH_LONG).show();
					
				}else if(statusmsg.equalsIgnoreCase("2")){
					
					Toast.makeText(LoginPage.this,respmsg, Toast.LENGTH_LONG).show();
					
				}else if(statusmsg.equalsIgnoreCase("3")){
					
					Toast.makeText(LoginPage.this,respmsg, Toast.LENGTH_LONG).show();
					
				}else if(statusmsg.equalsIgnoreCase("4")){
					
					Toast.makeText(LoginPage.this,respmsg, Toast.LENGTH_LONG).show();
					
				}
			  }else{
				Toast.makeText(LoginPage.this,"Server Not Responding!", Toast.LENGTH_LONG).show();
			  }
			 
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(LoginPage.this,"Server Not Responding!", Toast.LENGTH_LONG).show();
					
			}
		
			
		}
		
	}
 
 /**
  * Sends the OTP with the first step's mobile number and login ID; a "1" status records the login
  * and opens Dashboard.
  */
 class SendOTPNumber extends AsyncTask<Void, Void, Void>{

		ProgressDialog pd;
     
		@Override
		protected void onPreExecute() {
			
			pd = new ProgressDialog(LoginPage.this);
			pd.setMessage("Please wait....");
			pd.show();
			pd.setCancelable(false);
			
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
		 
        	checkOTPNo();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.cancel();
			try{
			 // statusmsgotp is null after a failed request, so this call throws a
			 // NullPointerException that the catch below turns into the "Server Not Responding!"
			 // toast.
			 if (statusmsgotp.equalsIgnoreCase("1")) {
					    Toast.makeText(LoginPage.this, "Login Succesful!", Toast.LENGTH_LONG).show();
                       sharedPreferences = context.getSharedPreferences("in.nic.pmayurban.userlogin",Context.MODE_PRIVATE);
                       editor = sharedPreferences.edit();

                    editor.putString("MobNo",phoneno);
                   editor.putString("OTPNo",new Crypto().encrypt(otpno1,"KEY_PLACEHOLDER_","IV_PLACEHOLDER__"));
                   editor.putString("UserID",userid1);
					// This flag is what onCreate checks on the next launch to skip the form.
					editor.putBoolean("loginaccess",true);
					// apply() writes to disk in the background, but the new values are visible at
					// once to later reads of this preferences file in the same process.
					editor.apply();
					itn.setClass(LoginPage.this,Dashboard.class);
					startActivity(itn);
					finish();									
					
				}else if(statusmsgotp.equalsIgnoreCase("0")){
					
					Toast.makeText(LoginPage.this,respmsgotp, Toast.LENGTH_LONG).show();
					
				}else if(statusmsgotp.equalsIgnoreCase("2")){
					
					// Status "2" shows a fixed message instead of the server's text; "0" and "3"
					// show the server's text, and any other status shows nothing.
					Toast.makeText(LoginPage.this,"Wrong OTP No.", Toast.LENGTH_LONG).show();
					
				}else if(statusmsgotp.equalsIgnoreCase("3")){
					
					Toast.makeText(LoginPage.this,respmsgotp, Toast.LENGTH_LONG).show();
					
				}
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(LoginPage.this,"Server Not Responding!", Toast.LENGTH_LONG).show();
					
			}
		
			
		}
		
	}
 
	/**
	 * Accepts exactly 10 characters of any kind: "98765" (5) sets an error on the field and sends
	 * nothing, while "9876543210" starts SendMobileNo and returns true.
	 */
	private boolean isValidMobile(String phone) {
		boolean check = false;
		if(phone.length()<10||phone.length()>10){
				editmobileno.setError("Not Valid Number");
				check = false;}
		
	    else {
			// The task runs asynchronously, so true means a request was started, not that the
			// number was accepted.
			new SendMobileNo().execute(); // 1st time send button
			       check = true;
		}
		
        return check;
	}
	
	//---------------------------------------------
	
 public void checkMobileNo() {
		// POSTs userID and mobile with Basic authorization and JSON headers, collects the body of
		// a 200 reply into strresult, then parses its "response" and "status" into respmsg and
		// statusmsg; runs on the task's worker thread.
		URL url;
		HttpURLConnection conn;
		OutputStreamWriter wr = null;
		BufferedReader rd = null;
		// A failed request leaves no reply, so the last attempt's status is not shown again.
		strresult = null;
		statusmsg = null;
		
		 try {
            url = new URL(url_mobileno_sent);
            String userCredentials = "<username>:<password>";
            // NO_WRAP keeps the Base64 output free of line breaks, which would otherwise end up
            // inside the Authorization header value.
            byte[] base64AuthByteArray = Base64.encode(userCredentials.getBytes(), Base64.NO_WRAP);
            String plainCredsBase64Encoded = new String(base64AuthByteArray);

            // Both branches set identical headers; they differ only in the cast, and the
            // connection comes from url.openConnection() either way.
            if (url.getProtocol().toLowerCase().equals("https")) {
                conn = (HttpsURLConnection) url.openConnection();
                conn.setRequestProperty("Authorization", "Basic " + plainCredsBase64Encoded);

                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.addRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Connection", "Keep-Alive");
                // The body is written after connect(); getResponseCode() below then completes the
                // request and waits for the reply.
                conn.connect();
            } else {
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Authorization", "Basic " + plainCredsBase64Encoded);

                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.addRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.connect();
            }
            // For example the body becomes {"userID":"abc","mobile":"9876543210"}, built from the
            // fields captured at click time.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userID", userid1);
            jsonObject.put("mobile", phoneno);

            wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(jsonObject.toString());
            wr.flush();

            int HttpResult = conn.getResponseCode();
            Log.d(TAG, "Response code: " + HttpResult);
            Log.d(TAG, "JSON Object: " + jsonObject.toString());

            StringBuilder builder = new StringBuilder();

            // getInputStream() is called before the 200 check, so a 4xx or 5xx reply throws an
            // IOException here and jumps to the catch with strresult still null; a 2xx other than
            // 200 is not read.
            InputStream inputStream = conn.getInputStream();

            if (HttpResult == HttpURLConnection.HTTP_OK) {

                rd = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                // readLine drops line breaks, so a multi-line JSON reply is joined into one
                // string, which JSONObject still parses.
                while ((line = rd.readLine()) != null) {
                    builder.append(line);
                    Log.d("String Buffer Length:-", String.valueOf(builder.length()));
                    if (builder.length() > Integer.MAX_VALUE) {
                        throw new Exception("received data is too long");
                    }

                }
                strresult = builder.toString();
                Log.d(TAG, strresult);
            }
        }catch(Exception e){
            Log.d(TAG, "Exception");
            e.printStackTrace();
        }finally {
            // Errors while closing are only logged, so they cannot stop the parse step below.
            try{
                if (wr != null){
                    wr.close();
                }
                if (rd != null){
                    rd.close();
                }
            }catch (IOException ex){
                Log.d(TAG, "IO Exception");
            }
        }
		
		// Runs even after a failed request; with strresult null the constructor throws, one of the
		// catches runs, and statusmsg stays null for onPostExecute.
		try{
			JSONObject jMainObject = new JSONObject(strresult);
			// If "status" is missing, getString throws after respmsg is set, leaving statusmsg
			// null.
			respmsg = jMainObject.getString("response");
			statusmsg = jMainObject.getString("status");
		}catch(JSONException je){
             Log.d(TAG, "Exception JSON");
		}catch(Exception e){
			Log.d(TAG, "Exception");
			e.printStackTrace();
		}
	
 }
 
	//-------------------------------------------------------------
 public void checkOTPNo() {
		// Same request pattern as checkMobileNo, adding the otp field; the plain HttpURLConnection
		// cast also covers https URLs, since HttpsURLConnection extends it.
		HttpURLConnection conn;
		URL url;
		BufferedReader rd = null;
		OutputStreamWriter wr = null;
		int HttpResult;
		// A failed request leaves no reply, so the last attempt's status is not shown again.
		strresult2 = null;
		statusmsgotp = null;
		
		try{
            url = new URL(url_otpno_sent);
            String userCredentials = "<username>:<password>";
            byte[] base64AuthByteArray = Base64.encode(userCredentials.getBytes(), Base64.NO_WRAP);
            String plainCredsBase64Encoded = new String(base64AuthByteArray);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Authorization", "Basic " + plainCredsBase64Encoded);

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.addRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",phoneno);
        jsonObject.put("userID", userid1);
        jsonObject.put("otp", otpno1);
       
        
        wr = new OutputStreamWriter(conn.getOutputStream());
		wr.write(jsonObject.toString());
		wr.flush();
		// Taking the input stream before the response code means an error reply throws here,
		// skipping to the catch with strresult2 still null.
		InputStream inputStream = conn.getInputStream();
		HttpResult =conn.getResponseCode();
		Log.d(TAG, "Response code: " + HttpResult);

		if(HttpResult ==HttpURLConnection.HTTP_OK){
		rd = new BufferedReader(new InputStreamReader(inputStream));
		 StringBuilder builder = new StringBuilder();
		 String line = "";
		     while ((line = rd.readLine()) != null) {
		     builder.append(line);
		    Log.d("String Buffer Length:-", String.valueOf(builder.length()));
			if (builder.length() > Integer.MAX_VALUE) {
			throw new Exception("received data is too long");
			}
				
			}
			
			strresult2 = builder.toString();	
	        Log.d(TAG, strresult2);
		}	
		}catch(Exception e){
			Log.d(TAG, "Exception");
			e.printStackTrace();
		}finally {
            try{
                if(wr != null){
                    wr.close();
                }
                if(rd != null){
                    rd.close();
                }
            }catch (IOException ex){
                Log.d(TAG, "IO Exception");

            }
        }
		
		// On a null or malformed body, or a missing key, statusmsgotp stays null, which
		// SendOTPNumber reports as "Server Not Responding!".
		try{
			JSONObject jMainObjects = new JSONObject(strresult2);
			respmsgotp = jMainObjects.getString("response");
			statusmsgotp = jMainObjects.getString("status");
		}catch(JSONException je){
			Log.d(TAG, "Exception JSON");
	        }catch(Exception e){
				Log.d(TAG, "Exception");
				e.printStackTrace();
			}		
	}
}
