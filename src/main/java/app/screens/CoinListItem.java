/*
 * Holds one coin list row: its id, name and coin value as strings.
 */
package app.screens;

public class CoinListItem {
    public String id;
    public String name;
    public String coin;

    public CoinListItem(String id, String name, String coin) {
        this.id = id;
        this.name = name;
        this.coin = coin;
    }
}
