/* Stand-in for the UC game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
