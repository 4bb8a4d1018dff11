/*
 * Runs an addition quiz: two random numbers from 0 to 19 are shown, and the typed sum is checked
 * against them. A correct answer loads the next pair at once, then locks the submit button for an
 * 8 s countdown. After the countdown the points are posted, the local counter goes up and the
 * button is released. Each successful points post reloads user data, which refreshes the shown
 * points. When the server's addition state is not "Claim", that reload also resets the counter and
 * shows a wait dialog.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.screens.AdditionExitListener;
import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.TaskRequests;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Addition_Math extends AppCompatActivity {
    /**
     * These are the operands of the question on screen; newQuestion replaces both, and the click
     * handler compares the typed answer with their sum.
     */
    public int firstNumber;
    public int secondNumber;
    public Button submitButton;
    public ProgressDialog loadingDialog;

    public EditText answerInput;
    public TextView firstNumberText;
    public TextView secondNumberText;
    public TextView counterText;
    public TextView pointsText;
    public AppPrefs user;
    public AppConfig config;
    public CountDownTimer countDownTimer;

    public void showToast(String action) {
        Toast.makeText(this, ""+action, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition_math);
        user = new AppPrefs(this);
        config = new AppConfig();

        // The dialog is shown right away and dismissed by the first user-data response.
        loadingDialog = TaskRequests.loadingDialog(this);
        counterText = findViewById(R.id.quizno);
        pointsText = findViewById(R.id.additionpoints);
        submitButton = findViewById(R.id.submitid);
        answerInput = findViewById(R.id.textinput);
        firstNumberText = findViewById(R.id.math1);
        secondNumberText = findViewById(R.id.math2);
        loadAdditionInfo();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if answer is empty or wrong result
                String result = answerInput.getText().toString().trim();
                if (result.isEmpty()) {
                    answerInput.setError(" Entry your Result ");
                    answerInput.requestFocus();
                } else if (Integer.parseInt(result) == (firstNumber + secondNumber)) {
                    answerInput.setText("");
                    newQuestion();
                    // The button stays unclickable until the timer's onFinish, so one correct
                    // answer leads to one points post.
                    submitButton.setClickable(false);
                    countDownTimer = new CountDownTimer(8000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division shows whole seconds left, so 5400 ms shows 5.
                            submitButton.setText("" + millisUntilFinished / 1000);
                        }

                        @Override
                        public void onFinish() {
                            submitButton.setText(" Submit ");
                            submitButton.setClickable(true);
                            // Points go out only after the countdown, not at the moment of the
                            // correct answer.
                            submitPoints("" + config.quizPoints, "addition_quiz");
                            showToast("You Got " + config.quizPoints + " Poin");
                            user.addAdditionQuizNo(1);
                            // The counter text is refreshed here because newQuestion ran before
                            // the counter went up.
                            counterText.setText(user.getAdditionQuizNo() + "/" + config.batchSize);
                        }
                    }.start();
                } else {
                    showToast("Please try again !");
                }
            }
        });
        newQuestion();
    }

    public void loadAdditionInfo() {
        TaskRequests.loadUserData(this, user, config, new AdditionDialogHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        pointsText.setText(jsonObject.getString("poin"));
                        // Any value other than "Claim" closes the batch, and that value is shown
                        // as the time left in the wait dialog.
                        if (!jsonObject.getString("addition_addc").equals("Claim")) {
                            // the server's batch is over: the counter starts again
                            user.addAdditionQuizNo(-user.getAdditionQuizNo());
                            Dialog dialog = TaskRequests.waitDialog(Addition_Math.this, jsonObject.getString("addition_addc"));
                            // Here this is the AdditionDialogHandler, not the activity; the
                            // listener gets the screen through its activity field.
                            dialog.findViewById(R.id.closid).setOnClickListener(new AdditionExitListener(this, dialog));
                            dialog.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The user-data listener whose wait dialog hands this screen to AdditionExitListener.
     */
    public abstract class AdditionDialogHandler implements Response.Listener<String> {
        public final Addition_Math activity = Addition_Math.this;
    }

    public void newQuestion() {
        Random random = new Random();
        // nextInt(20) gives 0 to 19, so the sums range from 0 to 38.
        firstNumber = random.nextInt(20);
        firstNumberText.setText("" + firstNumber);
        secondNumber = random.nextInt(20);
        secondNumberText.setText("" + secondNumber);
        // Shows progress as done/batch, for example 3/10 when batchSize is 10.
        counterText.setText(user.getAdditionQuizNo() + "/" + config.batchSize);
    }

    public final void submitPoints(String points, String way) {
        TaskRequests.submitPoints(this, user, config, points, way, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        // A failed post or an error answer skips the reload, so the shown points
                        // stay as they were.
                        loadAdditionInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
