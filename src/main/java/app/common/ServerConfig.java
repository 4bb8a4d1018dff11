package app.common;

/**
 * Server settings handed along with queued uploads; the upload itself posts to the URL stored in
 * each queued event, so nothing is read from it yet.
 */
public class ServerConfig {
}
