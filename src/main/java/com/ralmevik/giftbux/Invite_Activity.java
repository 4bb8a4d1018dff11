/*
 * The referral screen. On create it posts the stored email and hash to the same user-data endpoint
 * the home screen uses, then shows the referral code, join count and bonus total from the reply.
 * The code is also kept in referCode, so the share button can append it to a plain-text message
 * sent with ACTION_SEND. Both close and the toolbar home item just finish the screen.
 */
package com.ralmevik.giftbux;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.screens.AppConfig;
import app.screens.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Invite_Activity extends AppCompatActivity {
    public Button referButton ;
    public TextView referCodeText, incomeText, joinText ;
	public AppConfig config;
    public AppPrefs session;
   
   /**
    * Null until loadReferInfo succeeds. A share before then appends the text null to the message.
    */
   public  String referCode;
   
    /**
     * Finishes the screen, just as the action-bar home item does.
     */
    public void close(View v) {
        finish() ;}

   @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite);

        config = new AppConfig();

        session = new AppPrefs(Invite_Activity.this);

        referCodeText = findViewById(R.id.tv_refercode);

        referButton = findViewById(R.id.btn_refernow);
        
        incomeText = findViewById(R.id.referincome);
        
        joinText = findViewById(R.id.joinid);

        // The request is asynchronous, so referCode may still be null when the button is first
        // tapped.
        loadReferInfo();

        referButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    final Intent invite = new Intent();

                    // A plain-text send intent carrying the message, with referCode appended at
                    // the end.
                    invite.setAction(Intent.ACTION_SEND);

                    invite.putExtra(Intent.EXTRA_TEXT, " \ud83d\udd25\ud83d\udd25Earn some respectable pocket money\ud83d\ude0d\n" +

                        "\ud83d\udd25\ud83d\udd25Earn $100-$200 per month \n\n\ud83d\udc49You will receive daily payments every day\n\ud83d\udc49Refer and earn daily 10$\n\ud83d\udc49Daily payment with amazing offers \n\ud83d\udc49Payment Method Paypal,BitCoin,BKash,Pubg UC,FreeFire Diamon \n\n\ud83d\udd25Swim with trend\ud83d\udd25\n\ud83e\udd11Download Now and start earning: https://play.google.com/store/apps/details?id=com.ralmevik.giftbux\n\n\ud83e\udd29 My Refer Code: " + referCode + " (user refer code) ");

                    invite.setType("text/plain");

                    Invite_Activity.this.startActivity(invite);
                }

            });
          }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows no progress dialog. Replies with error true leave the labels as laid out, and failures
     * only show a toast.
     */
    public void loadReferInfo() {
                
                Request<String> info = new StringRequest(Request.Method.POST, config.userDataUrl, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            //Parsing json object response

                            JSONObject extractedJson = new JSONObject(response);

                            if (!extractedJson.getBoolean("error")) {

                                referCodeText.setText("Your Refer Code : " + extractedJson.getString("refer_code"));
                                
                                 joinText.setText("Total Join : "+ extractedJson.getString("t_referral_join"));
                                
                                 incomeText.setText("Total Bonus : "+ extractedJson.getString("t_refer_cradit"));

                                referCode = extractedJson.getString("refer_code");

                            }

                        }

                        catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(Invite_Activity.this, error + "", Toast.LENGTH_SHORT).show();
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

                RequestQueue requestQueue = Volley.newRequestQueue(Invite_Activity.this);

                // The same 50 s timeout with one retry as the home screen's requests.
                info.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1f));

                requestQueue.add(info);
            }
        }
