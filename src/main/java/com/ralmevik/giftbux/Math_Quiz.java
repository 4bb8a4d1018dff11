/*
 * Addition quiz that reports points for correct answers to a server and shows StartApp ads at
 * nearly every step. newQuestion draws two numbers from 0 to 19. While the AppPrefs quiz counter
 * is below config.batchSize, a correct sum opens the win dialog; its button starts an 8 second
 * countdown that then posts 10 points through submitPoints and adds one to the counter. Once the
 * counter reaches batchSize, the bonus dialog is shown instead: it resets the counter and posts
 * bonus points after 20 seconds. loadQuizInfo fetches user data and covers the screen with a wait
 * dialog when the server's quiz_addc is not Claim. submitPoints calls loadQuizInfo again after
 * each successful post.
 */
package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.MathQuizExitListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Math_Quiz extends AppCompatActivity {
    /**
     * The two operands of the current question; a submitted answer is correct only if it equals
     * their sum.
     */
    public int firstNumber;
    public int secondNumber;
    public Button submitButton, bonusButton;
    public ProgressDialog loadingDialog;

    public EditText answerInput;
    public TextView firstNumberText;
    public TextView secondNumberText;
    public TextView counterText;
    public AppPrefs user;
    public AppConfig config;
    public StartAppAd startAppAd;

    // load Function
    public void showAd() {
        // Every call requests a fresh StartApp ad and asks to show it at once.
        startAppAd.loadAd();
        startAppAd.showAd();
    }

    /**
     * Behaves the same as showAd; the B branch of the rotation calls this one.
     */
    public void showNextAd() {
        showAd();

    }

    /**
     * Full-screen win_layout dialog. setCancelable(false) blocks back presses and outside taps, so
     * the doubleid button is the only way to close it.
     */
    public void showWinDialog(){
        showAd();
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations=R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt=dialog.findViewById(R.id.wincointext);
        txt.setText(" Congratulation \n you win 10 Point");
        dialog.findViewById(R.id.doubleid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Rotates the save_math_quiz preference from A to B to C and back to A. Any value
                // other than A or B goes back to A. commit() writes the value synchronously, and
                // every branch shows an ad.
                if(user.getMathQuiz().equals("A")){
                    user.getEditor().putString("save_math_quiz", "B").commit();
                    showAd();
                }else  if(user.getMathQuiz().equals("B")){
                    user.getEditor().putString("save_math_quiz", "C").commit();
                    showNextAd();
                }else {
                    user.getEditor().putString("save_math_quiz", "A").commit();
                    showAd();
                }


                // Submit stays disabled while the countdown runs, so no other answer can be scored
                // before the 10 points are posted.
                submitButton.setClickable(false);
                countDownTimer = new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows the whole seconds left, since integer division drops the fraction;
                        // for example, 5400 ms left shows 5.
                        submitButton.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        submitButton.setText(" Submit ");
                        submitButton.setClickable(true);
                        // Points are posted only when the countdown finishes. If the activity is
                        // destroyed first, onDestroy cancels the timer, and nothing is posted or
                        // counted.
                        submitPoints("10","math_quiz");
                        showToast("You Got 10 Poin");
                        // The local counter goes up once the post has been queued, without waiting
                        // for the server to confirm it.
                        user.addQuizNo(1);

                        showAd();
                        // The counter is shown against config.batchSize; for example, 3 answered
                        // with a batch size of 10 reads 3/10.
                        counterText.setText(user.getQuizNo() + "/" + config.batchSize);

                    }
                }.start();
            }
        });
        dialog.setCancelable(false);
        dialog.show();


    }
    // notice
    public void showNotice(String action) {
        // Both buttons close the notice and finish the activity, so either choice leaves the quiz.
        // The notice cannot be cancelled any other way.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage(" "+action);
        builder.setTitle("  Notice !");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }
    /**
     * Holds the latest countdown started by the win or bonus dialog, so that onDestroy can cancel
     * it.
     */
    public CountDownTimer countDownTimer;

    public void showToast(String action) {
        Toast.makeText(this, ""+action, Toast.LENGTH_LONG).show();
    }

    public void closee(View view) {
    finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off StartApp's splash ad; this call comes before StartAppSDK.init below.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_math__quiz);
        user = new AppPrefs(this);
        config = new AppConfig();


        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The loading dialog stays on screen until loadQuizInfo's response or error handler
        // dismisses it.
        loadingDialog.show();
        StartAppSDK.init(this, config.appId, true);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();
        counterText = findViewById(R.id.quizno);
        // Shows the count against a fixed 10 until newQuestion, at the end of onCreate, rewrites
        // it against config.batchSize.
        counterText.setText(user.getQuizNo() + "/10");
        submitButton = findViewById(R.id.submitid);
        bonusButton = findViewById(R.id.bonusid);
        answerInput = findViewById(R.id.textinput);
        firstNumberText = findViewById(R.id.math1);
        secondNumberText = findViewById(R.id.math2);
        loadQuizInfo();
        // When config.isVpnConnected returns false, the notice opens, and either of its buttons
        // finishes the activity.
        if (!config.isVpnConnected(this)){
            showNotice("This Offer Not Available on your Country .Used VPN And Selected US or UK");
        }
        bonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBonusDialog();
                // The bonus button disables itself after one tap, and nothing in this class
                // enables it again.
                bonusButton.setClickable(false);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if answer is empty or wrong result
                String result = answerInput.getText().toString().trim();
                // An empty answer gets an inline error and focus, and the score does not change.
                if (result.isEmpty()) {
                    answerInput.setError(" Entry your Result ");
                    answerInput.requestFocus();
                } else {
                    int ans;
                    try {
                        ans = Integer.parseInt(result);
                    } catch (NumberFormatException e) {
                        ans = -1; // not a whole number: counts as a wrong answer
                    }
                    // Example: with 7 and 12 on screen, only 19 is accepted. Any other value,
                    // including the -1 given to unparsable text, shows the retry toast, because
                    // every sum is at least 0.
                    if (ans == (firstNumber + secondNumber)) {
                        showAd();
                        // If batchSize answers are already counted, a correct answer goes to the
                        // bonus dialog, and no new question is drawn.
                        if(user.getQuizNo()>=config.batchSize){
                            showBonusDialog();

                        }else {
                            // Saves the correct answer through setSpinWin, then clears the input
                            // and draws the next question before the win dialog opens.
                            user.setSpinWin(""+ans);
                            answerInput.setText("");
                            newQuestion();
                            showWinDialog();

                        }



                    } else {
                        showToast("Please try again !");
                    }
                }
            }
        });
        // Draws the first question. It writes to the views looked up above, so it must stay after
        // those findViewById calls.
        newQuestion();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps a pending countdown from running onFinish, which would post points and
        // update views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Bonus flow after a full batch. Its button posts a zero-point add_quizc entry, resets the
     * local counter, and advances the same A/B/C rotation as the win dialog. Twenty seconds later
     * it posts config.bonusPoints under the way label quiz_play_bonus.
     */
    public void showBonusDialog() {
        showAd();
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations=R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt=dialog.findViewById(R.id.wincointext);
        txt.setText("Watch this full video & Complete survey for get bonush ");
        dialog.findViewById(R.id.doubleid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingDialog.show();
                dialog.dismiss();
                submitPoints("0.00","add_quizc");
                // Adding the negated count brings the counter to zero; for example, 10 + (-10) =
                // 0.
                user.addQuizNo(-user.getQuizNo());
                if(user.getMathQuiz().equals("A")){
                    user.getEditor().putString("save_math_quiz", "B").commit();
                    showAd();
                }else  if(user.getMathQuiz().equals("B")){
                    user.getEditor().putString("save_math_quiz", "C").commit();
                    showNextAd();
                }else {
                    user.getEditor().putString("save_math_quiz", "A").commit();
                    showAd();
                }
                // Submit is disabled here, and this timer's onFinish does not enable it again.
                submitButton.setClickable(false);
                countDownTimer = new CountDownTimer(20000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        submitPoints("" + config.bonusPoints,"quiz_play_bonus");
                        // The loading dialog is shown again after the bonus post. When that post
                        // succeeds, submitPoints calls loadQuizInfo, and its response or error
                        // handler dismisses the dialog.
                        loadingDialog.show();

                    }
                }.start();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Posts the saved email and password to config.userDataUrl. If the reply has error false and
     * quiz_addc is anything other than Claim, it shows a non-cancellable waiter_layout dialog
     * whose timer text is that value followed by " Left".
     */
    public void loadQuizInfo() {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, config.userDataUrl, new MathQuizDialogHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing, so a malformed reply still clears
                    // it; the JSONException is only printed.
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                       if(!jsonObject.getString("quiz_addc").equals("Claim")){
                       final Dialog dialog=new Dialog(Math_Quiz.this);
                        dialog.setContentView(R.layout.waiter_layout);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.getWindow().getAttributes().windowAnimations=R.style.Don_to_up;
                        TextView txt=dialog.findViewById(R.id.timer);
                           txt.setText(jsonObject.getString("quiz_addc")+" Left");
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Here "this" is the anonymous MathQuizDialogHandler, so
                        // MathQuizExitListener gets the listener, with its activity field,
                        // together with the dialog. Its close button is the only exit, because the
                        // dialog cannot be cancelled.
                        dialog.findViewById(R.id.closid).setOnClickListener(new MathQuizExitListener(this,dialog));
                           dialog.setCancelable(false);
                           dialog.show();
                       }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                showToast("" + error);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("email", user.getEmail());
                parmas.put("password", user.getHash());
                return parmas;
            }
        };
        // Each call builds a new RequestQueue for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Sets a 50 second timeout, one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * The user-data listener whose wait dialog hands this screen to MathQuizExitListener.
     */
    public abstract class MathQuizDialogHandler implements Response.Listener<String> {
        /**
         * Final reference to the enclosing Math_Quiz, fixed when the listener is created.
         */
        public final Math_Quiz activity = Math_Quiz.this;
    }

    /**
     * Each operand comes from nextInt(20), which returns 0 to 19, so sums range from 0 to 38. The
     * counter text is also refreshed against config.batchSize.
     */
    public void newQuestion() {
        Random random = new Random();
        firstNumber = random.nextInt(20);
        firstNumberText.setText("" + firstNumber);
        // second number
        secondNumber = new Random().nextInt(20);
        secondNumberText.setText("" + secondNumber);
        counterText.setText(user.getQuizNo() + "/" + config.batchSize);
    }

    /**
     * Posts email, password, points, the way label, the saved country as locationa, and
     * config.clientId as FCM_APP_ID to config.rateUpdateUrl. Points travel as text, for example
     * "10" or "0.00". A reply with error false reloads quiz info, which can bring up the wait
     * dialog. A failed request dismisses the loading dialog and shows the error as a toast.
     */
    public final void submitPoints(final String points, final String way) {
        final Request<String> stringRequest = new StringRequest(Request.Method.POST, config.rateUpdateUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                      loadQuizInfo();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                showToast("" + error);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("email", user.getEmail());
                parmas.put("points", points);
                parmas.put("way", way);
                parmas.put("locationa", user.getCountry());
                parmas.put("FCM_APP_ID", config.clientId);
                parmas.put("password", user.getHash());
                return parmas;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }
}
