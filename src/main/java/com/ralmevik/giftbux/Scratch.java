/*
 * Runs a one-card scratch game: onCreate draws a hidden reward, and tapping the card hides it,
 * shows the loading dialog and sends the reward to the server under the name scratch. At start and
 * after every submit answer, loadScratchInfo fetches the user's data, dismisses the loading dialog
 * and shows the point total. Unless scratch_addc reads Claim, it also opens a wait dialog whose
 * close button gets ScratchExitListener. The reward is drawn once per screen instance, so a second
 * scratch needs the screen recreated.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.ScratchExitListener;
import app.screens.TaskRequests;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Scratch extends AppCompatActivity {
    public int reward;
    public View scratchCard;
    public TextView rewardText;
    public TextView pointsText;
    public ProgressDialog loadingDialog;
    public AppPrefs user;
    public AppConfig config;

    public void showToast(String action) {
        Toast.makeText(this, ""+action, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        user = new AppPrefs(this);
        config = new AppConfig();

        loadingDialog = TaskRequests.loadingDialog(this);
        pointsText = findViewById(R.id.scratchpoints);
        rewardText = findViewById(R.id.scratchreward);
        scratchCard = findViewById(R.id.scratchcard);
        // the reward is drawn now and lies under the card until it is scratched
        reward = new Random().nextInt(config.taskPoints) + 1;
        // The draw above gives nextInt(n) a range of 0 to n-1, so with taskPoints 10 the reward is
        // 1 to 10; a taskPoints of zero or less makes nextInt throw.
        rewardText.setText(reward + " Point");
        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the card reveals the reward text and removes the tap target, so the same
                // reward cannot be submitted twice from it.
                scratchCard.setVisibility(View.GONE);
                loadingDialog.show();
                submitPoints(""+reward, "scratch");
            }
        });
        loadScratchInfo();
    }

    public void loadScratchInfo() {
        TaskRequests.loadUserData(this, user, config, new ScratchDialogHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so the loading dialog shown on tap closes even
                    // when the body is not valid JSON.
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        pointsText.setText(jsonObject.getString("poin"));
                        if (!jsonObject.getString("scratch_addc").equals("Claim")) {
                            Dialog dialog = TaskRequests.waitDialog(Scratch.this, jsonObject.getString("scratch_addc"));
                            // Inside the handler, this is the ScratchDialogHandler, whose activity
                            // field is how the exit listener reaches the screen.
                            dialog.findViewById(R.id.closid).setOnClickListener(new ScratchExitListener(this, dialog));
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
     * The user-data listener whose wait dialog hands this screen to ScratchExitListener.
     */
    public abstract class ScratchDialogHandler implements Response.Listener<String> {
        public final Scratch activity = Scratch.this;
    }

    public final void submitPoints(final String points, String way) {
        TaskRequests.submitPoints(this, user, config, points, way, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        showToast("You Got " + points + " Poin");
                    }
                    // Runs whatever the error flag says, so the points and the wait state are
                    // refreshed after every parsed answer.
                    loadScratchInfo();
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
