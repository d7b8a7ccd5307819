/* Stand-in for the UC game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
