package app.survey.model;

/**
 * Plain holder for survey metrics and reward details; every field is public and mutable.
 */
public class SurveyInfo {

    /*
     * Instance Members
     */
    public int surveyCpa;
    public int surveyIr;
    public int surveyLoi;
    public String surveyClass;
    public String rewardName;
    public int rewardValue;


    /*
     * Constructors
     */

    /**
     * Basic constructor. Creates new SurveyInfo Object by providing the required params.
     */
    public SurveyInfo(int surveyCPA, int surveyIR, int surveyLOI, String surveyClass, String rewardName, int rewardValue) {
        this.surveyCpa = surveyCPA;
        this.surveyIr = surveyIR;
        this.surveyLoi = surveyLOI;
        this.surveyClass = surveyClass;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }


    /*
     * Instance Methods
     */

    /**
     * This method returns a SurveyInfo toString representation.
     */
    @Override
    public String toString() {
        // The labels read surveyCPA, surveyIR and surveyLOI, while the fields are named surveyCpa
        // and so on.
        return "SurveyInfo:"  + " surveyCPA: " + surveyCpa + " surveyIR: " + surveyIr + " surveyLOI: " + surveyLoi + " surveyClass: " + surveyClass + " rewardName: " + rewardName + " rewardValue: " + rewardValue;
    }

}
