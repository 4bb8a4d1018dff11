/*
 * Builds one dialog that holds a horizontal progress bar above a SurveyWebView, and keeps the
 * survey state that the runnables in this package read. The listener passed in is kept untyped and
 * is also stored under each callback interface it implements; runnables reach it through
 * ControllerRef and getListener. showSurvey, showDialog and showProgress toggle the views.
 * onSurveyViewReady records the view whose surveyInfo the runnables later choose between.
 */
package app.survey.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.survey.listener.SurveyInfoSink;
import app.survey.listener.SurveyHost;
import app.survey.listener.SurveyLifecycle;
import app.survey.listener.SurveyStarter;
import app.survey.model.SurveyView;
import app.survey.ui.SurveyWebView;

/**
 * Owns the survey's dialog, progress bar and web view; the runnables in this package act on it.
 */
public class SurveyController {

	/**
	 * Handle the runnables hold; the controller they act on is read when they run.
	 */
	public static class ControllerRef {
		/**
		 * This field is not final, so pointing it at another controller changes what queued
		 * runnables act on.
		 */
		public SurveyController controller;

		public ControllerRef(SurveyController controller) {
			this.controller = controller;
		}
	}

	private final Object listener;

	public SurveyWebView webView;
	public ProgressBar progressBar;
	public Dialog dialog;
	public SurveyView surveyView;
	public boolean infoOverridden;
	public SurveyInfoSink surveyInfoSink;
	public SurveyHost surveyHost;
	public SurveyLifecycle surveyLifecycle;
	public SurveyStarter surveyStarter;

	public boolean surveyShown;
	/**
	 * The last view reported ready and how many ready notices came in.
	 */
	public SurveyView readyView;
	public int readyCount;

	/**
	 * The dialog holds the progress bar above the web view; both start hidden.
	 */
	public SurveyController(Activity activity, Object listener) {
		this.listener = listener;
		// Each cast is guarded by instanceof, so any interface the listener lacks leaves its field
		// null.
		if (listener instanceof SurveyHost) {
			surveyHost = (SurveyHost) listener;
		}
		if (listener instanceof SurveyInfoSink) {
			surveyInfoSink = (SurveyInfoSink) listener;
		}
		if (listener instanceof SurveyStarter) {
			surveyStarter = (SurveyStarter) listener;
		}
		if (listener instanceof SurveyLifecycle) {
			surveyLifecycle = (SurveyLifecycle) listener;
		}

		webView = new SurveyWebView(activity);
		webView.setVisibility(View.GONE);
		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// With a maximum of 100, progress on this bar runs from 0 to 100.
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The bar takes only its own height, and the web view fills the rest of the dialog.
		layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		dialog = new Dialog(activity);
		dialog.setContentView(layout);
	}

	public static Object getListener(SurveyController controller) {
		return controller.listener;
	}

	/**
	 * Page that shows the survey url in a full-size frame.
	 */
	public String buildContent(String url) {
		// The frame fills the whole page because the body margin is 0 and the frame is 100% wide
		// and 100% high.
		return "<html><body style=\"margin:0\"><iframe src=\"" + url
				+ "\" style=\"border:0;width:100%;height:100%\"></iframe></body></html>";
	}

	/**
	 * Shows or hides the web view; with withProgress the progress bar follows it.
	 */
	public void showSurvey(boolean show, boolean withProgress) {
		webView.setVisibility(show ? View.VISIBLE : View.GONE);
		// surveyShown tracks the web view, not the dialog; showDialog never changes it.
		surveyShown = show;
		if (withProgress) {
			showProgress(show);
		}
	}

	public void hideSurvey(boolean withProgress) {
		showSurvey(false, withProgress);
	}

	public void showDialog(boolean show) {
		if (show) {
			dialog.show();
		} else {
			dialog.dismiss();
		}
	}

	public void showProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Called from the indicator download's background thread, so it touches no views.
	 */
	public synchronized void onSurveyViewReady(SurveyView view) {
		// synchronized keeps readyCount exact when several threads report. Two calls give a
		// readyCount of 2 and leave the second view in both surveyView and readyView.
		surveyView = view;
		readyView = view;
		readyCount++;
	}
}
