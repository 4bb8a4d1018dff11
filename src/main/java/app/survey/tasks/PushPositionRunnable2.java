package app.survey.tasks;

/**
 * Pushes null through positionSink when infoOverridden is set, otherwise the view's survey info.
 */
public class PushPositionRunnable2 implements Runnable {

    public final SurveyController.ControllerRef owner;

	public PushPositionRunnable2(SurveyController.ControllerRef ref) {
		this.owner = ref;
	}

    @Override
    public void run() {

	    owner.controller.positionSink.pushSurveyInfo(
			    owner.controller.infoOverridden ? null : owner.controller.surveyView.surveyInfo
	    );
    }
}
