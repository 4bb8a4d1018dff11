package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Home_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
  
    public TextView pointsText, nameText, emailText;
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public AlertDialog.Builder alertBuilder;
    public AppPrefs session;
    public AppConfig config;

    public boolean offerAvailable = false;

    public int points = 0;
     
    public ImageView coinImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_);
        
        alertBuilder = new AlertDialog.Builder(this);
		
		FirebaseAnalytics.getInstance(this);

        config = new AppConfig();

        session = new AppPrefs(this);

        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        progressDialog.show();

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer);

        menuButton = findViewById(R.id.menu);
        
        menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    drawerLayout.openDrawer(3);
                }
            });

        View view2 = navigationView.getHeaderView(0);

        nameText = view2.findViewById(R.id.nametextid);

        emailText = view2.findViewById(R.id.emailtextid);

        pointsText = findViewById(R.id.cointextid);

        coinImage = findViewById(R.id.coinid);
        
        coinImage.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View p1) {
                 showConvertDialog();
                }
            });
            
            if (session.isLoggedIn()) {

            fetchUserData();
        }

        else {

            loginUser(session.getEmail(), session.getHash());
        }
       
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
                interstitialAd.show();            
            }

            @Override
            public void onAdClicked(Ad ad) {
                
            }

            @Override
            public void onLoggingImpression(Ad ad) {
               
            }
        };

        interstitialAd = new InterstitialAd(this, config.bannerPlacementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).withCacheFlags(CacheFlag.ALL).build());
     }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem p1) {

        switch (p1.getItemId()) {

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
			final Intent intent_1 = new Intent();
	     intent_1.setAction(Intent.ACTION_VIEW);
        intent_1.addCategory(Intent.CATEGORY_BROWSABLE);
        intent_1.setData(Uri.parse(session.getPrefs().getString("youutube", "http://youtube.com/")));
        startActivity(intent_1);
			break;
			
			case R.id.telegram :
			final Intent ale = new Intent();
	    ale.setAction(Intent.ACTION_VIEW);
        ale.addCategory(Intent.CATEGORY_BROWSABLE);
        ale.setData(Uri.parse(session.getTelegram()));
        startActivity(ale);
			break ;
           
        }

        drawerLayout.closeDrawer(8388611);

        return true;
    }

    public void fetchUserData() {

        Request<String> user =

            new StringRequest(1, config.userDataUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String p1) {

                    try {

                        progressDialog.dismiss();

                        //Parsing json object response

                        JSONObject extractedJson = new JSONObject(p1);

                        if (!extractedJson.getBoolean("error")) {

                            pointsText.setText(extractedJson.getString("poin"));
                            
                            nameText.setText("ID : "+ extractedJson.getString("name"));
                            
                            emailText.setText("Refer ID : "+extractedJson.getString("refer_code"));
                        
                         points = extractedJson.getInt("poin");

               if (!extractedJson.getString("User_Stat").equals("1")) {

                 showBlockedNotice();
                }
           
           if (extractedJson.getString("checking").equals("Claim")) {

           setOfferAvailable(true);}
            
            else {
 
          setOfferAvailable(false ) ;}

                }

                        else {

                            Toast.makeText(Home_Activity.this, "" + extractedJson.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    }

                    catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError p1) {

                    progressDialog.dismiss();
                    Toast.makeText(Home_Activity.this, p1+"", Toast.LENGTH_SHORT).show();
                }

            }) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("email", session.getEmail());
                
                params.put("password", session.getHash());

                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);

            user.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1f));

            requestQueue.add(user);

        }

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
		builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
		builder.formListener = new RatingDialog.Builder.FormListener() {
			
			@Override
            public void onFormSubmitted(String suggestion) {
				
			}};

     RatingDialog rateDialog = new RatingDialog(builder.context, builder);
			rateDialog.show();
    }

    public void showReferDialog(final String email, final String password ) {

      final   Dialog referDialog = new Dialog(Home_Activity.this);

        referDialog.setContentView(R.layout.refer_input);

        referDialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;

        referDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

      final   EditText referInput = referDialog.findViewById(R.id.referinput);
        
        View referSubmit = referDialog.findViewById(R.id.submitid);

        referSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View p1) {

                   String refer = referInput.getText().toString().trim();
                    
                    if (refer.isEmpty()) {
					
			referInput.setError(" Entre your Refer Code  ");
			referInput.requestFocus();
			
		}
                
                else {

          signUpUser(email, password, refer);
           progressDialog.show();
            referDialog.dismiss();
            
                  } 
                }

            });

        referDialog.setCancelable(false);

        referDialog.show();
    }

    public final void requestWithdrawal(final String amount, final String way) {

        Request<String> request =

            new StringRequest(1, config.rateUpdateUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String p1) {

                    try {

                        progressDialog.dismiss();

                        //Parsing json object response

                        JSONObject jsonObject = new JSONObject(p1);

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
                public void onErrorResponse(VolleyError p1) {

                    progressDialog.dismiss();
                    Toast.makeText(Home_Activity.this, p1+"", Toast.LENGTH_SHORT).show();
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

    public void invite( View v2 ) {
       
         startActivity(new  Intent ( this , Invite_Activity.class));
     
     overridePendingTransition(R.anim.slide_left , R.anim.slide_right ) ;
         
     } 

    public void mathquiz( View v2 ) {
      
         startActivity(new Intent (this , Math_Quiz.class));
         
     overridePendingTransition(R.anim.slide_left , R.anim.slide_right ) ;
     }

    public void menuid (View v2 ) {
         startActivity(new Intent (this , Menu_Ac.class ));
         overridePendingTransition(R.anim.slide_left , R.anim.slide_right ) ;
     }

    public void notice(View v2 ) {
        
         AlertDialog.Builder a2  = new AlertDialog.Builder(this);
         
         a2.setIcon(R.drawable.bell_ic) ;
         
         a2.setMessage(""+session.getPrefs().getString("save_notice", "this message from admin")) ;
         
         a2.setTitle(" Notice !");
         
         a2.setCancelable(false);
         
         a2.setPositiveButton( "ok", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int v) {
					
						dialog.dismiss();
						
					}
					
				});
         
         a2.show() ;
     }        
				
				public void offerwall (View v2 ) {
                 
                 if (offerAvailable) {
                     
                     setOfferAvailable(false);
                     
                final Intent onOut = new Intent();
        onOut.setAction(Intent.ACTION_VIEW);
        onOut.addCategory(Intent.CATEGORY_BROWSABLE);
          onOut.setData(Uri.parse(session.getPrefs().getString("save_visit" , "https://www.youtube.com/")));
          
          startActivity(onOut  );
          
          showToast("Visit This link at last One Minutes .");
          
          	CountDownTimer timer = new CountDownTimer(10000, 1000 ) {
            		@Override
            		public void onTick(long p1) {
            			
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
				
				public void quiz ( View v2 ) {
                     startActivity (new  Intent( this , Math_Quiz.class));
                     overridePendingTransition(R.anim.slide_left , R.anim.slide_right);
                 }
				
				public void readnews (View v2 ) {
                this.startActivity(new  Intent ( this , Read_News.class));
                overridePendingTransition(R.anim.slide_left , R.anim.slide_right);
                 }
				
				public void redardid (View v2 ) {
                    
                    startActivity(new  Intent ( this , Withdrow.class ));
                    overridePendingTransition( R.anim.slide_left, R.anim.slide_right ) ;

                 }
				
				public void redeemid (View v2 ) {
                  startActivity(new Intent ( this , Withdrow.class ));
                  overridePendingTransition ( R.anim.slide_left , R.anim.slide_right ) ;

                 }
				
				public void scratch (View v2 ) {
                 startActivity(new Intent ( this, Scratch.class )) ;
               overridePendingTransition (R.anim.slide_left, R.anim.slide_right );
                 }
				
				public void spin1 (View v2 ) {
                startActivity(new Intent ( this , Spin1.class));
                overridePendingTransition( R.anim.slide_left, R.anim.slide_right );
                 }
				
				public void spin2 (View v2 ) {
                startActivity( new Intent( this , Spin2.class));
                overridePendingTransition ( R.anim.slide_left, R.anim.slide_right ) ;
                 }
				
				public void spin3 (View v2 ) {
                startActivity(new Intent( this , Spin3.class)) ;
                overridePendingTransition( R.anim.slide_left , R.anim.slide_right ) ;
                 }
				
				public void spin4 (View v2 ) {
                startActivity(new Intent( this, Math_Quiz.class ) ) ;
                overridePendingTransition( R.anim.slide_left, R.anim.slide_right) ;
                 }
				
				public void spinid (View v2 ) {
                startActivity(new Intent( this , Spin1.class ));
               overridePendingTransition ( R.anim.slide_left, R.anim.slide_right ) ;
                 }
				
				public void spinplay (View v2 ) {
                startActivity(new Intent( this , Spin_Task.class));
                overridePendingTransition (R.anim.slide_left , R.anim.slide_right ) ;
                 }
				
				public void telegram (View v2 ) {
					
                final Intent i2 = new Intent ();
                
                i2.setAction(Intent.ACTION_VIEW);
                
                i2.addCategory(Intent.CATEGORY_BROWSABLE ) ;
                
                 i2.setData(Uri.parse(session.getTelegram())) ;
	   				 
	   			startActivity(i2);
                 }
				
				public void wallet (View v2 ) {
                    startActivity(new  Intent( this , Withdrow.class ));
                    overridePendingTransition( R.anim.slide_left , R.anim.slide_right);
                 }
				
				public void watchid (View v2 ) {
                    startActivity(new Intent ( this , Watch_activity.class));
                    overridePendingTransition( R.anim.slide_left , R.anim.slide_right ) ;
                     }
				
				public void whatch (View v2 ) {
                    
                    startActivity ( new Intent ( this , Watch_activity.class));
					
                    overridePendingTransition( R.anim.slide_left , R.anim.slide_right );
                 }
				
              public  boolean setOfferAvailable ( boolean available ) {
			
		 this.offerAvailable = available;

		return this.offerAvailable;}
        
        public void showBlockedNotice() {
            
            AlertDialog.Builder a3  = new AlertDialog.Builder(this);
         
         a3.setIcon(R.drawable.bell_ic) ;
         
         a3.setMessage(" Sorry ! Your Account Has been Blocked ?") ;
         
         a3.setTitle(" Block !");
         
         a3.setCancelable(false);
         
                    a3.setPositiveButton( "ok", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int v) {
					
						finish();
						
					}
					
				});
         
         a3.show() ;
        }
        
        public void showExitDialog (){
		
		AlertDialog.Builder a2  = new AlertDialog.Builder(this);
         
         a2.setIcon(R.drawable.bell_ic) ;
         
         a2.setMessage(" Do you want to you Exit ?") ;
         
         a2.setTitle(" Exit !");
         
         a2.setCancelable(true);
	
				a2.setPositiveButton( "ok", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int v) {
					
						finish();
						
					}
					
				});
				a2.setNegativeButton("Rate us", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface p1, int p2) {

					showRateDialog()
;				}});

				a2.show();
            
            }
          public void showConvertDialog() {
              
                if (points >= 1000) {

                 AlertDialog.Builder a3  = new AlertDialog.Builder(this);
         
         a3.setIcon(R.drawable.bell_ic) ;
         
         a3.setMessage(""+session.getPrefs().getString("get_convnotic" , "https://www.youtube.com/")) ;
         
         a3.setTitle(" Point Convert Notice : ");
         
         a3.setCancelable(true);
	
				a3.setPositiveButton( " Convert  ", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int v) {
					
						requestWithdrawal("0", "coinconvert"  );
                        
                         progressDialog.show();
                        
					}
					
				});
				a3.setNegativeButton( " Not Now !", new DialogInterface.OnClickListener() {
                 
				@Override
				public void onClick( DialogInterface dialog, int v) {
					
						dialog.dismiss();
						
					}
					
				});

				a3.show();
            
               }
                else {
                        showToast("You Need At last 1000"
                                  + " Point For Convert");
					}
            }

    public void loginUser(final String email, final String password) {

        StringRequest login =

            new StringRequest(1, config.loginUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String p1) {

                    try {

                        progressDialog.dismiss();

                        //Parsing json object response

                        JSONObject extractedJson = new JSONObject(p1);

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
                public void onErrorResponse(VolleyError p1) {

                    progressDialog.dismiss();
                    Toast.makeText(Home_Activity.this, p1+"", Toast.LENGTH_SHORT).show();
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

         public void signUpUser(final String email, final String password, final String refer_code) {
            
             String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
             
                Log.v("tag", "1");
                Request<String> signUp =

                new StringRequest(1, config.registerUrl, new HomeDialogHandler() {

                    @Override
                    public void onResponse(String p1) {

                        try {

                            progressDialog.dismiss();

							Log.v("tag" , "2"+p1);
                            //Parsing json object response

                            JSONObject extractedJson = new JSONObject(p1);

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
                    public void onErrorResponse(VolleyError er) {
                         
                        progressDialog.dismiss();
                        Toast.makeText(Home_Activity.this, er+"", Toast.LENGTH_SHORT).show();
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
        public final Home_Activity activity = Home_Activity.this;
    }

    public void showToast(String message) {

        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();
    }

}
