// Replacement for the app's REST backend (not the real server): one group of paths it answers.
package stubserver;

import okhttp3.mockwebserver.MockResponse;

public interface Routes {
    /** The response for this request, or null when the path is not one of this group's. */
    MockResponse handle(Req req, Store store);
}
