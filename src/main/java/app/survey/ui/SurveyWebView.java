/*
 * WebView subclass adding loadContent, which renders an HTML string, such as the controller's
 * buildContent page, as UTF-8 text/html.
 */
package app.survey.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * Web view that shows the survey page built by the controller.
 */
public class SurveyWebView extends WebView {

	public SurveyWebView(Context context) {
		super(context);
	}

	/**
	 * Loads the given HTML with no base URL, so relative links resolve against about:blank.
	 */
	public void loadContent(String html) {
		loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
