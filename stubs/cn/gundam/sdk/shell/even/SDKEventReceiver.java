/* Stand-in for the UC game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package cn.gundam.sdk.shell.even;

/**
 * A receiver of SDK events: its methods annotated with Subscribe get the events of that number.
 */
public abstract class SDKEventReceiver {
}
