/*
 * Wraps a private SharedPreferences file named QuizApp behind typed getters and setters for login
 * state, user identity, quiz counters and spin counters. Each call fetches the preferences again
 * from the stored Context. Each write goes through a fresh editor and commit(), which is
 * synchronous, so the value is stored when the method returns. The add methods read the current
 * int with its default, add the argument and commit the sum.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public Context context;

    public AppPrefs(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new editor; nothing is saved unless commit or apply is called on that
     * same editor.
     */
    public final SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    /**
     * The file name is fixed, so separate AppPrefs instances, even built from different contexts
     * of the same app, read and write the same values.
     */
    public final SharedPreferences getPrefs() {
        return context.getSharedPreferences("QuizApp", Context.MODE_PRIVATE);
    }

    /**
     * Falls back to BD when no country is stored; CountryInfoListener writes this key from the
     * geo-IP response.
     */
    public String getCountry() {
        return getPrefs().getString("country", "BD");
    }

    /**
     * Example: with save_quiz_no stored as 4, addQuizNo(1) commits 5; with nothing stored it
     * starts from 0 and commits 1. A negative argument lowers the count.
     */
    public void addQuizNo(int add_value) {
        getEditor().putInt("save_quiz_no", getPrefs().getInt("save_quiz_no", 0) + add_value).commit();
    }

    public int getQuizNo() {
        return getPrefs().getInt("save_quiz_no", 0);
    }

    public void addRightAnswer(int add_value) {
        getEditor().putInt("save_right_answer", getPrefs().getInt("save_right_answer", 0) + add_value).commit();
    }

    /**
     * The score and win rate are stored and returned as text, with "0.21" and "0.01" as defaults
     * when nothing has been saved.
     */
    public String getOfferScore() {
        return getPrefs().getString("save_offer_scor1", "0.21");
    }

    public String getQuizWinRate() {
        return getPrefs().getString("save_quiz_win_rate", "0.01");
    }

    public void addAdditionQuizNo(int add_value) {
        getEditor().putInt("save_addition_quiz_no", getPrefs().getInt("save_addition_quiz_no", 0) + add_value).commit();
    }

    public int getAdditionQuizNo() {
        return getPrefs().getInt("save_addition_quiz_no", 0);
    }

    public String getMathQuiz() {
        return getPrefs().getString("save_math_quiz", "A");
    }

    /**
     * This counter defaults to 1, not 0, and addRevisitTask1 uses the same default, so a first
     * addRevisitTask1(1) stores 2.
     */
    public int getRevisitTask1() {
        return getPrefs().getInt("save_rvisittask1", 1);
    }

    public void addRevisitTask1(int add_value) {
        getEditor().putInt("save_rvisittask1", getPrefs().getInt("save_rvisittask1", 1) + add_value).commit();
    }

    /**
     * The key is spelled spinnong, here and in addSpinning; any other spelling would address a
     * different entry.
     */
    public int getSpinning() {
        return getPrefs().getInt("spinnong", 0);
    }

    public void addSpinning(int add_value) {
        getEditor().putInt("spinnong", getPrefs().getInt("spinnong", 0) + add_value).commit();
    }

    /**
     * Missing values come back as fixed strings rather than null: "no" for hash and "not found"
     * for email.
     */
    public String getHash() {
        return getPrefs().getString("hash", "no");
    }

    public String getEmail() {
        return getPrefs().getString("email", "not found");
    }

    /**
     * Four separate spin-completion counters, each under its own key and each defaulting to 0.
     */
    public int getSpinComplete3() {
        return getPrefs().getInt("save_spin_complete3", 0);
    }

    public int getSpinComplete0() {
        return getPrefs().getInt("save_spin_complete0", 0);
    }

    public int getSpinComplete() {
        return getPrefs().getInt("save_spin_complete", 0);
    }

    public int getSpinComplete2() {
        return getPrefs().getInt("save_spin_complete2", 0);
    }

    public String getTelegram() {
        return getPrefs().getString("telegrame", "http://gogole.com/");
    }

    public void setEmail(String email) {
        getEditor().putString("email", email).commit();
    }

    public void setHash(String hash) {
        getEditor().putString("hash", hash).commit();
    }

    /**
     * The key is spelled youutube and must be used exactly as written to reach this value.
     */
    public void setYoutube(String youtube) {
        getEditor().putString("youutube", youtube).commit();
    }

    public void setSpinWin(String spinwine) {
        getEditor().putString("spinwine", spinwine).commit();
    }

    public void addSpinComplete3(int add_value) {
        getEditor().putInt("save_spin_complete3", getPrefs().getInt("save_spin_complete3", 0) + add_value).commit();
    }

    public void addSpinComplete0(int add_value) {
        getEditor().putInt("save_spin_complete0", getPrefs().getInt("save_spin_complete0", 0) + add_value).commit();
    }

    public void addSpinComplete(int add_value) {
        getEditor().putInt("save_spin_complete", getPrefs().getInt("save_spin_complete", 0) + add_value).commit();
    }

    public void addSpinComplete2(int add_value) {
        getEditor().putInt("save_spin_complete2", getPrefs().getInt("save_spin_complete2", 0) + add_value).commit();
    }

    /**
     * logged_in defaults to false, so the app reads as logged out until setLoggedIn(true) has been
     * committed.
     */
    public void setLoggedIn(boolean login) {
        getEditor().putBoolean("logged_in", login).commit();
    }

    public boolean isLoggedIn() {
        return getPrefs().getBoolean("logged_in", false);
    }
}
