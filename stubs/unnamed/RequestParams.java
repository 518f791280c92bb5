// Stand-in for the ad SDK's ad request parameters (ad services are not rebuilt).
package unnamed;

import android.os.Bundle;

public final class RequestParams {
    public final Bundle networkExtras = new Bundle();
}
