/*
 * Makes the same choice as PushSurveyInfoOrNullRunnable but uses the controller's surveyInfoSink
 * field. That field is null unless the listener implemented SurveyInfoSink when the controller was
 * built.
 */
package app.survey.tasks;

/**
 * Pushes null through surveyInfoSink when infoOverridden is set, otherwise the view's survey info.
 */
public class SinkSurveyInfoOrNullRunnable implements Runnable {

    public final SurveyController.ControllerRef owner;

	public SinkSurveyInfoOrNullRunnable(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

    @Override
    public void run() {

	    owner.controller.surveyInfoSink.pushSurveyInfo(
			    owner.controller.infoOverridden ? null : owner.controller.surveyView.surveyInfo
	    );
    }
}
