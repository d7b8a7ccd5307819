/* Stand-in for the UC game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
