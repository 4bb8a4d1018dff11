/*
 * Holds one news entry: image URL, title and HTML body, all kept as strings.
 */
package app.screens;

public class NewsItem {
    public String imageUrl;
    public String title;
    public String html;

    public NewsItem(String imageUrl, String title, String html) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.html = html;
    }
}
