/*
 * The main screen of the points app. On start it shows a bottom progress dialog. If the session is
 * marked logged in, it fetches the account with the stored email and hash; otherwise it tries a
 * login that falls back to a referral-code sign-up. Every server call is a Volley POST whose JSON
 * reply carries an error flag, and each success path ends in fetchUserData, which fills the header
 * and balance, records points, checks the block status and sets offerAvailable. The shared
 * progressDialog is shown before a request and dismissed by that request's response or error
 * callback. The other methods open screens, dialogs or external links.
 */
package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.RatingDialog;
import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.HomeExitListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the navigation drawer's item listener, registered in onCreate.
 */
public class Home_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
  
    public TextView pointsText, nameText, emailText;
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public AlertDialog.Builder alertBuilder;
    /**
     * Holds the stored email, hash, logged-in flag, country and telegram link, plus keyed strings
     * read through getPrefs().
     */
    public AppPrefs session;
    public AppConfig config;

    /**
     * True when the last fetchUserData saw checking equal to Claim; offerwall resets it to false
     * before opening the link.
     */
    public boolean offerAvailable = false;

    /**
     * Balance parsed from the poin field. It stays 0 until the first successful fetch, so
     * showConvertDialog refuses conversion until then.
     */
    public int points = 0;
     
    public ImageView coinImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_);
        
        alertBuilder = new AlertDialog.Builder(this);
		
		// Called only to create the analytics instance; the result is not kept.
		FirebaseAnalytics.getInstance(this);

        config = new AppConfig();

        session = new AppPrefs(this);

        // Stays up from here until the first login or fetch callback dismisses it. It is
        // non-cancelable, so the screen can't be used while the request is in flight.
        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        // Placed at the bottom on a transparent window background instead of centred.
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.show();

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer);

        menuButton = findViewById(R.id.menu);
        
        menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            });

        // The name and referral labels live in the drawer's first header view, not in the activity
        // layout, so they are looked up there.
        View headerView = navigationView.getHeaderView(0);

        nameText = headerView.findViewById(R.id.nametextid);

        emailText = headerView.findViewById(R.id.emailtextid);

        pointsText = findViewById(R.id.cointextid);

        coinImage = findViewById(R.id.coinid);
        
        // Tapping the coin icon starts the point conversion flow, which is gated on the points
        // balance.
        coinImage.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                 showConvertDialog();
                }
            });
            
            // A stored logged-in flag skips the login call. Otherwise the stored email and hash go
            // through loginUser, which either marks the session logged in or asks for a referral
            // code and signs up.
            if (session.isLoggedIn()) {

            fetchUserData();
        }

        else {

            loginUser(session.getEmail(), session.getHash());
        }
       
         // The ad SDK is initialised before the interstitial is created and loaded.
         AudienceNetworkAds.initialize(this);
        
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
               
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
               
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it finishes loading, with no user action; the other
                // callbacks do nothing.
                interstitialAd.show();            
            }

            @Override
            public void onAdClicked(Ad ad) {
                
            }

            @Override
            public void onLoggingImpression(Ad ad) {
               
            }
        };

        // Loaded with all cache flags, and the listener above is attached through the load config.
        interstitialAd = new InterstitialAd(this, config.bannerPlacementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).withCacheFlags(CacheFlag.ALL).build());
     }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the exit confirmation.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Releases the ad's resources before super.onDestroy runs.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each branch runs its action and then reaches the drawer close below. Unmatched ids only
        // close the drawer, and true is always returned, so every item counts as handled.
        switch (item.getItemId()) {

            case R.id.exit:

               showExitDialog();

                break;
            
            case R.id.rating:
            showRateDialog();
            
                break;
            
            case R.id.refderid : 
			startActivity(new Intent(this, Invite_Activity.class));
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
			break;
			
			case R.id.youtube :
			final Intent youtubeIntent = new Intent();
	     youtubeIntent.setAction(Intent.ACTION_VIEW);
        youtubeIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The link comes from prefs under the key youutube, with a fallback when the key is
        // absent.
        youtubeIntent.setData(Uri.parse(session.getPrefs().getString("youutube", "http://youtube.com/")));
        startActivity(youtubeIntent);
			break;
			
			case R.id.telegram :
			final Intent telegramIntent = new Intent();
	    telegramIntent.setAction(Intent.ACTION_VIEW);
        telegramIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Builds the same browsable view intent from session.getTelegram() as the telegram click
        // method.
        telegramIntent.setData(Uri.parse(session.getTelegram()));
        startActivity(telegramIntent);
			break ;
           
        }

        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Posts the stored email and hash to userDataUrl and applies the JSON reply to the screen. It
     * is the common refresh after login, sign-up and a successful requestWithdrawal.
     */
    public void fetchUserData() {

        Request<String> user =

            new StringRequest(Request.Method.POST, config.userDataUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    try {

                        // Dismissed before parsing, so a malformed reply still unblocks the
                        // screen; a JSONException is only printed.
                        progressDialog.dismiss();

                        //Parsing json object response

                        JSONObject extractedJson = new JSONObject(response);

                        if (!extractedJson.getBoolean("error")) {

                            // poin is read twice: as text for the label and as an int for points.
                            // If it is not numeric, getInt throws after the labels are set, and
                            // the block and offer checks below are skipped.
                            pointsText.setText(extractedJson.getString("poin"));
                            
                            nameText.setText("ID : "+ extractedJson.getString("name"));
                            
                            emailText.setText("Refer ID : "+extractedJson.getString("refer_code"));
                        
                         points = extractedJson.getInt("poin");

               // Any User_Stat other than the string 1 shows a non-cancelable notice whose OK
               // finishes the activity.
               if (!extractedJson.getString("User_Stat").equals("1")) {

                 showBlockedNotice();
                }
           
           // Only the exact value Claim enables the offer and anything else disables it, so every
           // fetch re-decides offerAvailable.
           if (extractedJson.getString("checking").equals("Claim")) {

           setOfferAvailable(true);}
            
            else {
 
          setOfferAvailable(false ) ;}

                }

                        else {

                            // With error true, only the server's message is shown and no field
                            // changes.
                            Toast.makeText(Home_Activity.this, "" + extractedJson.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    }

                    catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    // Network or HTTP failures show the Volley error's text.
                    Toast.makeText(Home_Activity.this, error+"", Toast.LENGTH_SHORT).show();
                }

            }) {

            @Override
            public Map<String, String> getParams() {

                // Volley sends these as form parameters in the POST body.
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", session.getEmail());
                
                params.put("password", session.getHash());

                return params;
            }

        };
        // A new queue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

            // Timeout 50000 ms, one retry, backoff multiplier 1. That allows at most two attempts
            // of 50 s each, about 100 s before onErrorResponse.
            user.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1f));

            requestQueue.add(user);

        }

    /**
     * Sets the RatingDialog builder field by field, then shows the dialog built from it. It is
     * reached from the drawer's rating item and the exit dialog's Rate us button.
     */
    public void showRateDialog() {

     final RatingDialog.Builder builder = new RatingDialog.Builder(Home_Activity.this);

       builder.icon = getDrawable(R.drawable.review_ic);// dialog icon
		builder.threshold = 3.0F;
		builder.title = getString(R.string.rate_dialog_title);// dialog title
		builder.titleTextColor = R.color.black;
		builder.positiveText = getString(R.string.rate_dialog_cancel);
		builder.negativeText = getString(R.string.rate_dialog_no);
		builder.positiveTextColor = R.color.colorPrimaryDark;
		builder.negativeTextColor = R.color.grey_500;
		builder.formTitle = getString(R.string.rate_dialog_suggest);
	   builder.feedbackHint = getString(R.string.rate_dialog_suggestion);
		builder.submitText = getString(R.string.rate_dialog_submit);// form submit button text
		builder.cancelText = getString(R.string.rate_form_cancel);// form cancel button text
		// The store page address is built from this app's package name.
		builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
		builder.formListener = new RatingDialog.Builder.FormListener() {
			
			@Override
            public void onFormSubmitted(String suggestion) {
				
			}};

     // The builder supplies both the context and the settings.
     RatingDialog rateDialog = new RatingDialog(builder.context, builder);
			rateDialog.show();
    }

    /**
     * Shown when loginUser gets error true. It collects a referral code and passes it, with the
     * credentials from that login, to signUpUser.
     */
    public void showReferDialog(final String email, final String password ) {

      final   Dialog referDialog = new Dialog(Home_Activity.this);

        referDialog.setContentView(R.layout.refer_input);

        referDialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;

        referDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      final   EditText referInput = referDialog.findViewById(R.id.referinput);
        
        View referSubmit = referDialog.findViewById(R.id.submitid);

        referSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                   String refer = referInput.getText().toString().trim();
                    
                    // The input is trimmed first, so whitespace-only counts as empty. In that case
                    // the dialog stays open with an error on the field.
                    if (refer.isEmpty()) {
					
			referInput.setError(" Entre your Refer Code  ");
			referInput.requestFocus();
			
		}
                
                else {

          // The sign-up request is queued, then the progress dialog is shown and this dialog
          // closed; the request's callbacks dismiss the progress dialog.
          signUpUser(email, password, refer);
           progressDialog.show();
            referDialog.dismiss();
            
                  } 
                }

            });

        // Not cancelable, so back or outside taps can't skip the code; only a non-empty submit
        // closes it.
        referDialog.setCancelable(false);

        referDialog.show();
    }

    /**
     * Posts the amount and way tag with the email, hash, country and config.clientId to
     * rateUpdateUrl. The convert dialog calls it with 0 and coinconvert; the offer timer calls it
     * with 50 and checking.
     */
    public final void requestWithdrawal(final String amount, final String way) {

        Request<String> request =

            new StringRequest(Request.Method.POST, config.rateUpdateUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    try {

                        progressDialog.dismiss();

                        //Parsing json object response

                        JSONObject jsonObject = new JSONObject(response);

                        // On success, fetchUserData refreshes the balance and offer flag. With
                        // error true nothing is shown beyond the progress dialog closing.
                        if (!jsonObject.getBoolean("error")) {

                            fetchUserData();
                        }
                    }

                    catch (JSONException ex) {

                        ex.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    Toast.makeText(Home_Activity.this, error+"", Toast.LENGTH_SHORT).show();
                }

            }) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("email", session.getEmail());
                params.put("points", amount);
                params.put("way", way);
                params.put("locationa", session.getCountry());
                params.put("FCM_APP_ID",  config.clientId);
                params.put("password", session.getHash());

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);

            request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1f));

            requestQueue.add(request);

        }

    /**
     * Opens the same screen as the drawer's refer item, with the slide animation pair every in-app
     * navigation here uses.
     */
    public void invite( View view ) {
       
         startActivity(new  Intent ( this , Invite_Activity.class));
     
     overridePendingTransition(R.anim.slide_left , R.anim.slide_right ) ;
         
     } 

    /**
     * mathquiz, quiz and spin4 all open Math_Quiz.
     */
    public void mathquiz( View view ) {
      
         startActivity(new Intent (this , Math_Quiz.class));
         
     overridePendingTransition(R.anim.slide_left , R.anim.slide_right ) ;
     }

    public void menuid (View view ) {
         startActivity(new Intent (this , Menu_Ac.class ));
         overridePendingTransition(R.anim.slide_left , R.anim.slide_right ) ;
     }

    /**
     * Shows the text stored under save_notice, or a fallback, in a dialog that closes only through
     * OK.
     */
    public void notice(View view ) {
        
         AlertDialog.Builder builder  = new AlertDialog.Builder(this);
         
         builder.setIcon(R.drawable.bell_ic) ;
         
         builder.setMessage(""+session.getPrefs().getString("save_notice", "this message from admin")) ;
         
         builder.setTitle(" Notice !");
         
         builder.setCancelable(false);
         
         builder.setPositiveButton( "ok", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int which) {
					
						dialog.dismiss();
						
					}
					
				});
         
         builder.show() ;
     }        
				
				/**
				 * Runs only when the last fetch allowed the offer. The flag is cleared first, so
				 * repeated taps before the next fetch get the retry toast.
				 */
				public void offerwall (View view ) {
                 
                 if (offerAvailable) {
                     
                     setOfferAvailable(false);
                     
                final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setData(Uri.parse(session.getPrefs().getString("save_visit" , "https://www.youtube.com/")));
          
          startActivity(intent  );
          
          showToast("Visit This link at last One Minutes .");
          
          	// Counts 10000 ms with 1000 ms ticks, and onTick does nothing. onFinish posts 50 with
          	// way checking; on success that refetches the account, and offerAvailable is reset
          	// from the reply.
          	CountDownTimer timer = new CountDownTimer(10000, 1000 ) {
            		@Override
            		public void onTick(long millisUntilFinished) {
            			
            	        }

            		@Override
            		public void onFinish() {
                        
                         requestWithdrawal("50", "checking" );
            		}
        } ;

		timer.start();
                }
                     
                     else {
                         
                         showToast("Try Again After Some time ..");    }
                }
				
				public void quiz ( View view ) {
                     startActivity (new  Intent( this , Math_Quiz.class));
                     overridePendingTransition(R.anim.slide_left , R.anim.slide_right);
                 }
				
				public void readnews (View view ) {
                this.startActivity(new  Intent ( this , Read_News.class));
                overridePendingTransition(R.anim.slide_left , R.anim.slide_right);
                 }
				
				/**
				 * redardid, redeemid and wallet all open Withdrow.
				 */
				public void redardid (View view ) {
                    
                    startActivity(new  Intent ( this , Withdrow.class ));
                    overridePendingTransition( R.anim.slide_left, R.anim.slide_right ) ;

                 }
				
				public void redeemid (View view ) {
                  startActivity(new Intent ( this , Withdrow.class ));
                  overridePendingTransition ( R.anim.slide_left , R.anim.slide_right ) ;

                 }
				
				public void scratch (View view ) {
                 startActivity(new Intent ( this, Scratch.class )) ;
               overridePendingTransition (R.anim.slide_left, R.anim.slide_right );
                 }
				
				/**
				 * spin1 and spinid both open Spin1, while spin2 and spin3 open their own screens.
				 */
				public void spin1 (View view ) {
                startActivity(new Intent ( this , Spin1.class));
                overridePendingTransition( R.anim.slide_left, R.anim.slide_right );
                 }
				
				public void spin2 (View view ) {
                startActivity( new Intent( this , Spin2.class));
                overridePendingTransition ( R.anim.slide_left, R.anim.slide_right ) ;
                 }
				
				public void spin3 (View view ) {
                startActivity(new Intent( this , Spin3.class)) ;
                overridePendingTransition( R.anim.slide_left , R.anim.slide_right ) ;
                 }
				
				public void spin4 (View view ) {
                startActivity(new Intent( this, Math_Quiz.class ) ) ;
                overridePendingTransition( R.anim.slide_left, R.anim.slide_right) ;
                 }
				
				public void spinid (View view ) {
                startActivity(new Intent( this , Spin1.class ));
               overridePendingTransition ( R.anim.slide_left, R.anim.slide_right ) ;
                 }
				
				/**
				 * Opens Spin_Task with the same slide transition.
				 */
				public void spinplay (View view ) {
                startActivity(new Intent( this , Spin_Task.class));
                overridePendingTransition (R.anim.slide_left , R.anim.slide_right ) ;
                 }
				
				/**
				 * Opens the session's telegram link as a browsable view intent, without the slide
				 * transition used for in-app screens.
				 */
				public void telegram (View view ) {
					
                final Intent intent = new Intent ();
                
                intent.setAction(Intent.ACTION_VIEW);
                
                intent.addCategory(Intent.CATEGORY_BROWSABLE ) ;
                
                 intent.setData(Uri.parse(session.getTelegram())) ;
	   				 
	   			startActivity(intent);
                 }
				
				public void wallet (View view ) {
                    startActivity(new  Intent( this , Withdrow.class ));
                    overridePendingTransition( R.anim.slide_left , R.anim.slide_right);
                 }
				
				/**
				 * watchid and whatch both open Watch_activity.
				 */
				public void watchid (View view ) {
                    startActivity(new Intent ( this , Watch_activity.class));
                    overridePendingTransition( R.anim.slide_left , R.anim.slide_right ) ;
                     }
				
				public void whatch (View view ) {
                    
                    startActivity ( new Intent ( this , Watch_activity.class));
					
                    overridePendingTransition( R.anim.slide_left , R.anim.slide_right );
                 }
				
              /**
               * Returns the value just stored; every caller here ignores it.
               */
              public  boolean setOfferAvailable ( boolean available ) {
			
		 this.offerAvailable = available;

		return this.offerAvailable;}
        
        /**
         * Non-cancelable, so back can't dismiss it; OK finishes this activity.
         */
        public void showBlockedNotice() {
            
            AlertDialog.Builder builder  = new AlertDialog.Builder(this);
         
         builder.setIcon(R.drawable.bell_ic) ;
         
         builder.setMessage(" Sorry ! Your Account Has been Blocked ?") ;
         
         builder.setTitle(" Block !");
         
         builder.setCancelable(false);
         
                    builder.setPositiveButton( "ok", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int which) {
					
						finish();
						
					}
					
				});
         
         builder.show() ;
        }
        
        /**
         * Cancelable. OK finishes the activity, and Rate us opens the rating dialog instead.
         */
        public void showExitDialog (){
		
		AlertDialog.Builder builder  = new AlertDialog.Builder(this);
         
         builder.setIcon(R.drawable.bell_ic) ;
         
         builder.setMessage(" Do you want to you Exit ?") ;
         
         builder.setTitle(" Exit !");
         
         builder.setCancelable(true);
	
				builder.setPositiveButton( "ok", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int which) {
					
						finish();
						
					}
					
				});
				builder.setNegativeButton("Rate us", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					showRateDialog()
;				}});

				builder.show();
            
            }
          /**
           * Requires points of at least 1000: 999 shows the toast and 1000 opens the dialog. The
           * dialog's text comes from the prefs key get_convnotic.
           */
          public void showConvertDialog() {
              
                if (points >= 1000) {

                 AlertDialog.Builder builder  = new AlertDialog.Builder(this);
         
         builder.setIcon(R.drawable.bell_ic) ;
         
         builder.setMessage(""+session.getPrefs().getString("get_convnotic" , "https://www.youtube.com/")) ;
         
         builder.setTitle(" Point Convert Notice : ");
         
         builder.setCancelable(true);
	
				builder.setPositiveButton( " Convert  ", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int which) {
					
						// Sends amount 0 with way coinconvert and shows the progress dialog, which
						// the request's callbacks dismiss.
						requestWithdrawal("0", "coinconvert"  );
                        
                         progressDialog.show();
                        
					}
					
				});
				builder.setNegativeButton( " Not Now !", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int which) {
					
						dialog.dismiss();
						
					}
					
				});

				builder.show();
            
               }
                else {
                        showToast("You Need At last 1000"
                                  + " Point For Convert");
					}
            }

    /**
     * Posts the given email and password to loginUrl. No retry policy is set, so Volley's default
     * applies.
     */
    public void loginUser(final String email, final String password) {

        StringRequest login =

            new StringRequest(Request.Method.POST, config.loginUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    try {

                        progressDialog.dismiss();

                        //Parsing json object response

                        JSONObject extractedJson = new JSONObject(response);

                        // Success refreshes the account and marks the session logged in, so the
                        // next onCreate skips this call. With error true, the referral dialog
                        // opens to sign up with these same credentials.
                        if (!extractedJson.getBoolean("error")) {

                            fetchUserData();

                            session.setLoggedIn(true);

                        }

                        else {

                            showReferDialog(email, password);
                        }

                    }

                    catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    Toast.makeText(Home_Activity.this, error+"", Toast.LENGTH_SHORT).show();
                }

            }) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                params.put("password", password);

                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(login);

    }

         /**
          * Posts the email, password and referral code to registerUrl, along with
          * Settings.Secure.ANDROID_ID as fcmee and the value stored under save_ip (or its default)
          * as ip.
          */
         public void signUpUser(final String email, final String password, final String refer_code) {
            
             String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
             
                Log.v("tag", "1");
                Request<String> signUp =

                new StringRequest(Request.Method.POST, config.registerUrl, new HomeDialogHandler() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            progressDialog.dismiss();

							Log.v("tag" , "2"+response);
                            //Parsing json object response

                            JSONObject extractedJson = new JSONObject(response);

                            // Success mirrors login: the session is marked logged in, then the
                            // account is fetched.
                            if (!extractedJson.getBoolean("error")) {

                                session.setLoggedIn(true);

                                fetchUserData();
								
								Log.v("tag", "3"+extractedJson);

                            }
                            else {
	  Log.v("tag", "4");
		
					alertBuilder.setIcon(R.drawable.bell_ic);
					alertBuilder.setMessage(extractedJson.getString("message"));
					alertBuilder.setTitle(" Oops... !");
					alertBuilder.setCancelable(true);
					// Here this is the anonymous listener, not the activity. HomeExitListener
					// receives it and can reach the screen through its activity field.
					alertBuilder.setPositiveButton("ok", new HomeExitListener(this));
					alertBuilder.show();
		
		}

                        }

                        catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                         
                        progressDialog.dismiss();
                        Toast.makeText(Home_Activity.this, error+"", Toast.LENGTH_SHORT).show();
                    }

                }) {

                    @Override
                    public Map<String, String> getParams() {
                    
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("email", email);
                        params.put("password", password);
                        params.put("fcmee", android_id);
						
						params.put("refer", refer_code );
                         params.put("ip", session.getPrefs().getString("save_ip", "00"));
						
                        return params;
                    }

                };

                RequestQueue requestQueue = Volley.newRequestQueue(this);

                signUp.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1f));

                requestQueue.add(signUp);

            }

    /**
     * The sign-up listener whose error alert hands this screen to HomeExitListener.
     */
    public abstract class HomeDialogHandler implements Response.Listener<String> {
        /**
         * Bound to the enclosing activity when the listener is constructed.
         */
        public final Home_Activity activity = Home_Activity.this;
    }

    /**
     * Long toast. The empty-string prefix turns a null message into the text null rather than
     * passing null.
     */
    public void showToast(String message) {

        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();
    }

}
