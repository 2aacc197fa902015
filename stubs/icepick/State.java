// Stand-in for Icepick's icepick.State (Icepick's runtime is not served here): marks a field that the generated
// <Class>$$Icepick saves into and restores from the instance-state Bundle, optionally through a Bundler.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    Class<? extends Bundler> value() default Bundler.class;
}
