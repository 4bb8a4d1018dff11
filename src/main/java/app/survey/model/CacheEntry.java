/*
 * Plain holder for one cached survey file: where it lives, its name, its checksum, the URL path it
 * comes from and an int file type.
 */
package app.survey.model;

/**
 * One file listed in the survey JSON; path is relative to the cache directory.
 */
public class CacheEntry {
	public String path;
	public String fileName;
	public String checksum;
	public String urlPath;
	public int fileType;

	public CacheEntry(String path, String fileName, String checksum, String urlPath, int fileType) {
		this.path = path;
		this.fileName = fileName;
		this.checksum = checksum;
		this.urlPath = urlPath;
		this.fileType = fileType;
	}
}
