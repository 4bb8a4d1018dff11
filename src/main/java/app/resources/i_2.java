package app.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.ralmevik.giftbux.R;

/**
 * The rating dialog: icon, title and stars; a rating at or above the threshold opens the store
 * link, one below it turns the dialog into the feedback form.
 */
public class i_2 extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    public Context context;
    public a_2 builder;
    public ImageView iconImage;
    public TextView titleText, positiveButton, negativeButton, feedbackTitle, submitButton, cancelButton;
    public RatingBar ratingBar;
    public EditText feedbackEdit;
    public View buttonsLayout, feedbackButtonsLayout;

    public i_2(Context context, a_2 builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);

        iconImage = findViewById(ViewIds.dialog_rating_icon);
        titleText = findViewById(ViewIds.dialog_rating_title);
        ratingBar = findViewById(ViewIds.dialog_rating_rating_bar);
        buttonsLayout = findViewById(ViewIds.dialog_rating_buttons);
        positiveButton = findViewById(ViewIds.dialog_rating_button_positive);
        negativeButton = findViewById(ViewIds.dialog_rating_button_negative);
        feedbackTitle = findViewById(ViewIds.dialog_rating_feedback_title);
        feedbackEdit = findViewById(ViewIds.dialog_rating_feedback);
        feedbackButtonsLayout = findViewById(ViewIds.dialog_rating_feedback_buttons);
        submitButton = findViewById(ViewIds.dialog_rating_button_feedback_submit);
        cancelButton = findViewById(ViewIds.dialog_rating_button_feedback_cancel);

        iconImage.setImageDrawable(builder.v);
        titleText.setText(builder.b);
        titleText.setTextColor(ContextCompat.getColor(context, builder.l));
        positiveButton.setText(builder.c);
        positiveButton.setTextColor(ContextCompat.getColor(context, builder.j));
        negativeButton.setText(builder.d_4);
        negativeButton.setTextColor(ContextCompat.getColor(context, builder.k));
        feedbackTitle.setText(builder.f);
        feedbackTitle.setTextColor(ContextCompat.getColor(context, builder.l));
        feedbackEdit.setHint(builder.i);
        submitButton.setText(builder.g);
        submitButton.setTextColor(ContextCompat.getColor(context, builder.j));
        cancelButton.setText(builder.h);
        cancelButton.setTextColor(ContextCompat.getColor(context, builder.k));

        ratingBar.setOnRatingBarChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        if (rating >= builder.x) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.e)));
            dismiss();
        } else {
            titleText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            feedbackTitle.setVisibility(View.VISIBLE);
            feedbackEdit.setVisibility(View.VISIBLE);
            feedbackButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            String suggestion = feedbackEdit.getText().toString().trim();
            if (TextUtils.isEmpty(suggestion)) {
                feedbackEdit.setError(builder.i);
                return;
            }
            builder.t.a(suggestion);
        }
        dismiss();
    }

    public static class a_2 {

        public Context a;
        public Drawable v;
        public float x;
        public String b, c, d_4, e, f, g, h, i;
        public int j, k, l;
        public a_3 t;

        public a_2(Context context) {
            a = context;
        }

        public interface a_3 {
            void a(String suggestion);
        }
    }
}
