/*
 * Shows a star-rating dialog whose texts, colors, icon, threshold, store link and feedback
 * listener all come from a Builder that the caller fills before the dialog is shown. onCreate
 * binds the views, copies the Builder values in and registers the dialog itself as the rating and
 * click listener. A rating change either launches the store link and closes the dialog, or swaps
 * the rating views for the feedback views in place. Submitting the form hands the trimmed text to
 * the Builder's FormListener.
 */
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
public class RatingDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    public Context context;
    public Builder builder;
    public ImageView iconImage;
    public TextView titleText, positiveButton, negativeButton, feedbackTitle, submitButton, cancelButton;
    public RatingBar ratingBar;
    public EditText feedbackEdit;
    public View buttonsLayout, feedbackButtonsLayout;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this order is required.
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

        // The Builder is read only here, at creation, so later changes to it do not reach a dialog
        // that is already built.
        iconImage.setImageDrawable(builder.icon);
        titleText.setText(builder.title);
        // The color fields hold color resource ids, which ContextCompat turns into color values.
        titleText.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        positiveButton.setText(builder.positiveText);
        positiveButton.setTextColor(ContextCompat.getColor(context, builder.positiveTextColor));
        negativeButton.setText(builder.negativeText);
        negativeButton.setTextColor(ContextCompat.getColor(context, builder.negativeTextColor));
        feedbackTitle.setText(builder.formTitle);
        // The feedback views reuse the main colors: the title color for the form title, positive
        // for submit and negative for cancel.
        feedbackTitle.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        feedbackEdit.setHint(builder.feedbackHint);
        submitButton.setText(builder.submitText);
        submitButton.setTextColor(ContextCompat.getColor(context, builder.positiveTextColor));
        cancelButton.setText(builder.cancelText);
        cancelButton.setTextColor(ContextCompat.getColor(context, builder.negativeTextColor));

        ratingBar.setOnRatingBarChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // fromUser is not checked, so every rating change lands here. With threshold 4, a rating
        // of 4.0 or 4.5 opens storeUrl, while 3.5 shows the form.
        if (rating >= builder.threshold) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeUrl)));
            dismiss();
        } else {
            // Hides the rating views and shows the form inside the same dialog.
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
        // Whitespace-only input trims to empty, so it counts as no input: the hint appears as the
        // field's error and the dialog stays open.
        if (view == submitButton) {
            String suggestion = feedbackEdit.getText().toString().trim();
            if (TextUtils.isEmpty(suggestion)) {
                feedbackEdit.setError(builder.feedbackHint);
                return;
            }
            // formListener is called without a null check, so it must be set whenever the form can
            // be reached.
            builder.formListener.onFormSubmitted(suggestion);
        }
        // The positive, negative and cancel buttons all end here and just close the dialog; submit
        // reaches this line only after the listener has run.
        dismiss();
    }

    public static class Builder {

        public Context context;
        public Drawable icon;
        public float threshold;
        public String title, positiveText, negativeText, storeUrl, formTitle, submitText, cancelText, feedbackHint;
        public int positiveTextColor, negativeTextColor, titleTextColor;
        public FormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public interface FormListener {
            void onFormSubmitted(String suggestion);
        }
    }
}
