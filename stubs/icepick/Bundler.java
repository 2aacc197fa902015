// Stand-in for Icepick's icepick.Bundler (Icepick's runtime is not served here): writes a value of a type Bundle
// cannot hold by itself, and reads it back.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
