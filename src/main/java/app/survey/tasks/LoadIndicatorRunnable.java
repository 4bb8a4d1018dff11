/*
 * Runnable that builds HTML for the given URL through the controller and loads it into the
 * controller's web view. It then installs a WebChromeClient that copies page-load progress onto
 * the controller's progress bar and recolors the bar; any exception in these steps is swallowed.
 */
package app.survey.tasks;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LoadIndicatorRunnable implements Runnable {

	public final SurveyController.ControllerRef owner;

	public final String url;

	public LoadIndicatorRunnable(SurveyController.ControllerRef ref, String url) {
		this.owner = ref;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String html = owner.controller.buildContent(this.url);
			owner.controller.webView.loadContent(html);
			owner.controller.webView.setWebChromeClient(
					new WebChromeClient() {
						@Override
						public void onProgressChanged(WebView view, int newProgress) {
							if (owner.controller.progressBar != null) {
								owner.controller.progressBar.setProgress(newProgress);

								int accentColor;
								try {
									// At 100, both the track and the progress tint use
									// colorAccent. Below 100, the track uses colorAccent and the
									// progress uses colorSecondary. Tinting applies only on API 21
									// and later. A color string that cannot be parsed skips the
									// tint, but the progress value has already been set.
									if (newProgress == 100) {
										if (owner.controller.surveyView == null) return;
										accentColor = Color.parseColor(owner.controller.surveyView.colorAccent);
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
											try {
												owner.controller.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(accentColor));
												owner.controller.progressBar.setProgressTintList(ColorStateList.valueOf(accentColor));
											} catch (Exception ignored) {
											}
										}
									} else {
										if (owner.controller.surveyView == null) return;
										accentColor = Color.parseColor(owner.controller.surveyView.colorSecondary);
										int progressColor = Color.parseColor(owner.controller.surveyView.colorAccent);
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
											try {
												owner.controller.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(progressColor));
												owner.controller.progressBar.setProgressTintList(ColorStateList.valueOf(accentColor));
											} catch (Exception ignored) {
											}
										}
									}
								} catch (Exception ignored) {

								}
							}
						}
					}
			);
		} catch (Exception ignored) {
		}
	}
}
