package app.survey;

/**
 * Survey configuration handed along with queued uploads; nothing is read from it yet.
 */
public class Survey {
}
